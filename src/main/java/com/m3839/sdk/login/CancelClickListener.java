/*
 * Click handler for a login limit dialog's cancel button. It passes the action code fixed at
 * construction to LoginLimitDialog.handleAction, which decides what the click does.
 */
package com.m3839.sdk.login;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final LoginLimitDialog dialog;
    public final int action;
    public CancelClickListener(LoginLimitDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        LoginLimitDialog.handleAction(dialog, action);
    }
}
