/*
 * Holds the token string carried as the data of an authorization response.
 */
package com.m3839.sdk.login;

public class AuthToken {
    public String token;
}
