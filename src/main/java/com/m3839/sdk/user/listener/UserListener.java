package com.m3839.sdk.user.listener;

/**
 * 账号状态回调
 */
public interface UserListener {
    // 账号已在其他设备登录
    void onUserStatusError();

    // 退出游戏
    void onGameExit();
}
