/*
 * Holds a logged-in user's id, nick, type and login token, plus an access token added after
 * construction.
 */
package com.m3839.sdk.login.bean;

/**
 * 快爆登录用户
 */
public class HykbUser {
    public String userId;
    public String nick;
    public String type;
    public String token;
    /**
     * The constructor leaves this null until setAccessToken is called; token, unlike it, has no
     * getter.
     */
    public String accessToken;

    public HykbUser(String userId, String nick, String type, String token) {
        this.userId = userId;
        this.nick = nick;
        this.type = type;
        this.token = token;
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

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
