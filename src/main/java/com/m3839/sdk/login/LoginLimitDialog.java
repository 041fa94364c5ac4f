/*
 * Tip dialog shown when login is refused; the static handleAction maps its button action codes to
 * outcomes. The exit action dismisses the dialog, reports an exit error to the init listener and
 * kills the app's processes. Switch account starts a fresh login on the singleton LoginManager
 * with a SwitchUserCallback. Login again only reports a login-robbed error.
 */
package com.m3839.sdk.login;

import android.app.Activity;

import com.m3839.sdk.common.Constant;
import com.m3839.sdk.common.bean.CommonRespCodeBean;
import com.m3839.sdk.common.dialog.TipDialog;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.FastClickUtils;
import com.m3839.sdk.common.util.LogUtils;
import com.m3839.sdk.login.listener.HykbInitListener;

/**
 * @desc LoginLimitDialog
 */
public class LoginLimitDialog extends TipDialog {

    /**
     * Action codes outside the three cases are logged and otherwise ignored.
     */
    public static void handleAction(LoginLimitDialog dialog, int action) {
        LogUtils.i(dialog.TAG, "handleAction action:" + action);
        // 20003: 退出游戏, 20004: 切换账号/重新登录, 20005: 登录被抢占
        switch (action) {
            case Constant.HYKB_ACTION_TIP_NEGATIVE_EXIT_GAME:
                // A rapid second tap is ignored, so the exit sequence runs once per burst of taps.
                if (FastClickUtils.isFastDoubleClick()) {
                    return;
                }
                dialog.dismiss();
                HykbInitListener listener = HykbLogin.getInitListener();
                if (listener != null) {
                    CommonRespCodeBean resp = CommonRespCodeBean.errorExitGame();
                    listener.onInitError(resp.getCode(), resp.getMsg());
                }
                AppUtils.killAllProcess(dialog.activity);
                break;
            case Constant.HYKB_ACTION_TIP_POSITIVE_SWITCH_ACCOUNT:
                LoginManager.InstanceHolder.INSTANCE.login(dialog.activity,
                        new SwitchUserCallback(LoginManager.InstanceHolder.INSTANCE,
                                HykbLogin.getInitListener(), dialog.activity));
                break;
            // This case neither dismisses the dialog nor starts a login; it only notifies the init
            // listener.
            case Constant.HYKB_ACTION_TIP_POSITIVE_LOGIN_AGAIN:
                if (HykbLogin.getInitListener() != null) {
                    CommonRespCodeBean resp = CommonRespCodeBean.errorLoginRobbed();
                    HykbLogin.getInitListener().onInitError(resp.getCode(), resp.getMsg());
                }
                break;
        }

    }

}
