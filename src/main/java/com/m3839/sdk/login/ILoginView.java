package com.m3839.sdk.login;

import com.m3839.sdk.common.interfaces.IBaseView;

public interface ILoginView extends IBaseView {

    void onLoginSuccess(LoginResponse loginResponse);

    void showLoginDialog(String title, String message, int type, String screenName, int rid);

    void onLoginFailure(int errorCode, String errorMsg);

    void showLoginError(String msg, String mobile, int errorCode, String tipText, int rid);

}
