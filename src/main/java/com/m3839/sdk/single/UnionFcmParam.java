/*
 * Immutable launch parameters, a game id and a screen orientation, built through the nested
 * Builder; unset fields stay null and 0.
 */
package com.m3839.sdk.single;

public class UnionFcmParam {
    private String gameId;
    private int orientation;

    /**
     * Private, so build() is the only way to create one; values are copied from the builder at
     * that moment.
     */
    private UnionFcmParam(Builder builder) {
        gameId = builder.gameId;
        orientation = builder.orientation;
    }

    public String getGameId() {
        return gameId;
    }

    public int getOrientation() {
        return orientation;
    }

    public static class Builder {

        public String gameId;

        public int orientation;

        public Builder setGameId(String gameId){
            this.gameId = gameId;
            return this;
        }

        public Builder setOrientation(int orientation){
            this.orientation = orientation;
            return this;
        }

        public UnionFcmParam build(){
            return new UnionFcmParam(this);
        }
    }
}
