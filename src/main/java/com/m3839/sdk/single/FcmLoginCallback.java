/*
 * Handles the result of a HykbLogin.login call started by FcmSdkImpl. On success it closes any
 * login-policy dialog and forwards the login code. On code 2003 it opens the login-policy dialog,
 * and on any other failure it reports the code. The dialog is read from and written to the shared
 * loginPolicyFragment field, so the success path and FcmSdkImpl can find and dismiss it later.
 */
package com.m3839.sdk.single;

import android.os.Bundle;

import com.m3839.sdk.login.bean.HykbUser;
import com.m3839.sdk.login.listener.HykbLoginListener;
import com.m3839.sdk.single.ui.FcmLoginPolicyDialogFragment;

public class FcmLoginCallback implements HykbLoginListener {
    public final FcmSdkImpl manager;

    public FcmLoginCallback(FcmSdkImpl manager) {
        this.manager = manager;
    }

    @Override
    public void onLoginFinished(boolean isSuccess, int code, HykbUser user) {
        if (isSuccess) {
            if (manager.loginPolicyFragment != null) {
                manager.loginPolicyFragment.dismiss();
            }
            manager.listener.onFcm(code, "login success");
            return;
        }
        // The isAdded check keeps a second login attempt from stacking another dialog on one that
        // is still showing.
        if (2003 == code) {
            // 显示登录协议弹窗，已显示则跳过
            if (manager.loginPolicyFragment != null && manager.loginPolicyFragment.isAdded()) {
                return;
            }
            manager.loginPolicyFragment = new FcmLoginPolicyDialogFragment();
            manager.loginPolicyFragment.handler = new FcmSdkImpl.LoginPolicyHandler(manager);
            Bundle bundle = new Bundle();
            // The text comes from policyInfo, so this needs PolicyCallback.loadSuccess to have run
            // first; the tag matches the one PolicyCallback uses.
            bundle.putString("content", manager.policyInfo.contentNet);
            manager.loginPolicyFragment.setArguments(bundle);
            manager.loginPolicyFragment.show(manager.activity.getFragmentManager(), "com.fcm.sdk:login.policy");
        } else {
            manager.listener.onFcm(code, "login failed");
        }
    }

}
