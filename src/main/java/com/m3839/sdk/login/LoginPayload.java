/*
 * Login response data: the message shown for a banned user, and the access token.
 */
package com.m3839.sdk.login;

/**
 * @desc 登录返回的信息帮助类
 */
public class LoginPayload {
    public String message;
    public String accessToken;
}
