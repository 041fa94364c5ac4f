/*
 * Links the web dialog's listener to a LoginManager so dialog events reach that manager.
 */
package com.m3839.sdk.login;

public class LoginWebListenerBridge implements LoginWebDialog.WebDialogListener {
    public final LoginManager manager;
    public LoginWebListenerBridge(LoginManager manager) {
        this.manager = manager;
    }
}
