/*
 * View contract driven by the login flow: it gets success or failure results and shows dialogs
 * built from text, button labels and button type codes.
 */
package com.m3839.sdk.login;

import com.m3839.sdk.common.interfaces.IBaseView;

public interface ILoginView extends IBaseView {

    void onLoginSuccess(LoginResponse loginResponse);

    void showLoginDialog(String content, String cancel, int cancelType, String confirm, int confirmType);

    void onLoginFailure(int errorCode, String errorMsg);

    void showLoginError(String content, String cancel, int cancelType, String confirm, int confirmType);

}
