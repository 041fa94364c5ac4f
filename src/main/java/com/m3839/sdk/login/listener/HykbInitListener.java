/*
 * Init outcomes, where an error carries a numeric code and message instead of a user.
 */
package com.m3839.sdk.login.listener;

import com.m3839.sdk.login.bean.HykbUser;

/**
 * 初始化回调
 */
public interface HykbInitListener {
    // 初始化成功，有缓存登录时 user 为登录用户，否则为 null
    void onInitSuccess(HykbUser user);

    void onInitError(int code, String msg);

    // 切换账号
    void onSwitchUser(boolean logout, int code, HykbUser user);
}
