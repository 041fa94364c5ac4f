package com.m3839.sdk.anti;

/**
 * Dialog listener holding the AntiManager it was made for; showPopConfig attaches a new one to
 * each AntiTipDialog it creates.
 */
public class AntiManagerDialogListener implements AntiTipDialog.AntiDialogListener {
    public final AntiManager antiManager;

    public AntiManagerDialogListener(AntiManager antiManager) {
        this.antiManager = antiManager;
    }
}
