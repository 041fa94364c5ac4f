/*
 * Login result, given as a success flag, a result code and the user in one call.
 */
package com.m3839.sdk.login.listener;

import com.m3839.sdk.login.bean.HykbUser;

/**
 * 登录回调
 */
public interface HykbLoginListener {
    void onLoginFinished(boolean isSuccess, int code, HykbUser user);
}
