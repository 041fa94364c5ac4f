/*
 * Login callback used by the switch-account action; it turns login outcomes into onSwitchUser
 * events on the init listener. LoginManager delivers success through onFailure and failures
 * through onSuccess. So onFailure reports a completed switch with the current user, then resets
 * the anti token and reruns the anti and user-status checks.
 */
package com.m3839.sdk.login;

import android.app.Activity;

import com.m3839.sdk.anti.AntiManager;
import com.m3839.sdk.common.bean.CommonRespCodeBean;
import com.m3839.sdk.login.listener.HykbInitListener;

public class SwitchUserCallback implements CommonCallback {
    public final HykbInitListener listener;
    public final Activity activity;

    public SwitchUserCallback(LoginManager manager, HykbInitListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onSuccess(CommonRespCodeBean commonRespCodeBean) {
        if (listener != null) {
            // Reports not switched, with the failure code and no user.
            listener.onSwitchUser(false, commonRespCodeBean.getCode(), null);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        if (listener != null) {
            listener.onSwitchUser(true, code, HykbLogin.getUser());
        }
        // The anti token is reset before the anti and user-status checks run for the new user.
        AntiManager.getInstance().resetAntiToken();
        HykbLogin.checkAnti(activity);
        HykbLogin.userStatusCheck(activity);
    }
}
