package com.m3839.sdk.anti.listener;

/**
 * 防沉迷结果回调
 */
public interface AntiListener {
    // 退出游戏
    void onAntiExitGameListener();

    // 关闭防沉迷弹窗
    void onAntiCloseDialogListener();

    // 切换账号
    void onAntiSwitchLoginListener();

    // 实名认证结果
    void onAntiRealNameListener(int code, String msg);
}
