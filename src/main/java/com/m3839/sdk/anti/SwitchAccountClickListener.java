/*
 * Click handler for the tip dialog's switch-account link. It reads the dialog's current entry at
 * click time and calls onAntiSwitchLoginListener only when that entry still asks for the button
 * and a listener is set. It does not close the dialog.
 */
package com.m3839.sdk.anti;

import android.view.View;

/**
 * 切换账号点击
 */
public class SwitchAccountClickListener
    implements View.OnClickListener {

    public final AntiTipDialog dialog;

    public SwitchAccountClickListener(AntiTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The check is repeated here because updatePopInfo may have replaced currentPopInfo after
        // this listener was attached.
        boolean showSwitchButton = dialog.currentPopInfo.switchAccountButton != null &&
                dialog.currentPopInfo.switchAccountButton.show;
        if (showSwitchButton) {
            if (dialog.listener != null) {
                AntiManagerDialogListener l = (AntiManagerDialogListener) dialog.listener;
                if (l.antiManager.listener != null)
                    l.antiManager.listener.onAntiSwitchLoginListener();
            }
        }
    }
}
