/*
 * Real-name dialog callback: on close it dismisses AntiManager's current realNameDialog, then
 * passes the code and message to the AntiListener captured when doRealName created it. With a null
 * listener it only dismisses the dialog.
 */
package com.m3839.sdk.anti;

import com.m3839.sdk.anti.listener.AntiListener;

public class AntiManagerRealNameCallback implements RealNameDialog.RealNameCallback {
    public final AntiManager antiManager;
    public final AntiListener realNameListener;

    public AntiManagerRealNameCallback(AntiManager antiManager, AntiListener realNameListener) {
        this.antiManager = antiManager;
        this.realNameListener = realNameListener;
    }

    /**
     * 关闭实名认证页面
     */
    public void onDialogClose(int code, String msg) {
        // realNameDialog is set by doRealName before the dialog is shown.
        antiManager.realNameDialog.dismiss();
        if (realNameListener != null) {
            realNameListener.onAntiRealNameListener(code, msg);
        }
    }
}
