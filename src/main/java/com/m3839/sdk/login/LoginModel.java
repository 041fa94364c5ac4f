/*
 * Model contract that sends a login request with uid, nick, type and token and reports back a
 * LoginResponse.
 */
package com.m3839.sdk.login;

import com.m3839.sdk.common.interfaces.IBaseModel;
import com.m3839.sdk.common.interfaces.OnRequestListener;

public interface LoginModel extends IBaseModel {

    void requestLogin(String uid, String nick, String type, String token, final OnRequestListener<LoginResponse> listener);
}
