/*
 * Ties the fragment's result callback to a LoginManager so results reach that manager's presenter.
 */
package com.m3839.sdk.login;

public class LoginFragmentListenerBridge implements LoginActivityFragment.ResultCallback {
    public final LoginManager manager;
    public LoginFragmentListenerBridge(LoginManager manager) {
        this.manager = manager;
    }
}
