/*
 * Immutable user record: all four fields are final, set once in the constructor and read only
 * through getters.
 */
package com.m3839.sdk.single;

/**
 * 通过防沉迷的用户
 */
public class UnionFcmUser {
    private final String userId;
    private final String nick;
    private final String type;
    private final String accessToken;

    /**
     * No argument is checked, so any field may hold null.
     */
    public UnionFcmUser(String userId, String nick, String type, String accessToken) {
        this.userId = userId;
        this.nick = nick;
        this.type = type;
        this.accessToken = accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getNick() {
        return nick;
    }

    public String getType() {
        return type;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
