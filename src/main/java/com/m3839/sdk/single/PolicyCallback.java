/*
 * Receives the login-policy request result for FcmSdkImpl through the presenter's view. A failure
 * shows either a config-error dialog or a reusable network dialog whose confirm button exits the
 * game. A success stores the policy and decides whether a cached session inside its validity
 * window may skip the policy dialog. Otherwise it shows that dialog.
 */
package com.m3839.sdk.single;

import android.os.Bundle;

import com.m3839.sdk.common.dialog.NetworkBadDialog;
import com.m3839.sdk.common.interfaces.OnRequestListener;
import com.m3839.sdk.common.util.LogUtils;
import com.m3839.sdk.common.util.PreferencesUtils;
import com.m3839.sdk.single.ui.ConfigErrorDialogFragment;
import com.m3839.sdk.single.ui.FcmLoginPolicyDialogFragment;

public class PolicyCallback implements OnRequestListener {
    public final FcmPresenterImpl presenter;

    public PolicyCallback(FcmPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadFailure(int codeId, String msg) {
        FcmView view = presenter.view;
        if (view != null) {
            FcmSdkImpl fcmSdkImpl = (FcmSdkImpl) view;
            // Code 1101 means a config error; every other code counts as a network or server
            // error.
            if (codeId == 1101) {
                // 配置文件错误
                ConfigErrorDialogFragment configErrorDialogFragment = new ConfigErrorDialogFragment();
                configErrorDialogFragment.show(fcmSdkImpl.activity.getFragmentManager(), "com.fcm.sdk:config.error");
            } else {
                // 网络错误或者 Server 错误
                if (fcmSdkImpl.networkBadDialog == null) {
                    fcmSdkImpl.networkBadDialog = new NetworkBadDialog();
                    fcmSdkImpl.networkBadDialog.setOnConfirmClickListener(new ExitClickListener(fcmSdkImpl));
                }
                fcmSdkImpl.networkBadDialog.show(fcmSdkImpl.activity);
            }
        }
    }

    @Override
    public void loadSuccess(Object data) {
        FcmPolicyInfo info = (FcmPolicyInfo) data;
        FcmView view = presenter.view;
        if (view != null) {
            FcmSdkImpl fcmSdkImpl = (FcmSdkImpl) view;
            fcmSdkImpl.policyInfo = info;

            // A validity of 0 or less skips the cache check and always shows the policy dialog.
            if (info.validity > 0) {
                long firstTime = PreferencesUtils.getFirstTime(fcmSdkImpl.activity);
                // firstTime and expireTime are in seconds, so validity days become seconds, e.g.
                // validity 7 and firstTime 1,000,000 give 1,000,000 + 604,800 = 1,604,800.
                long expireTime = firstTime + (long) info.validity * 24 * 60 * 60;
                long currentTime = System.currentTimeMillis();
                String userState = PreferencesUtils.getUserState(fcmSdkImpl.activity);
                String[] infos = userState.split("\\|");
                LogUtils.i("m3839", "info = " + infos + ", expireTime = " + expireTime
                        + ",currentTime = " + currentTime + ", firstTime = " + firstTime);
                // Both seconds values are scaled by 1000 to compare with the millisecond clock;
                // the cache counts only when firstTime is set and now lies between firstTime and
                // expireTime.
                if (firstTime > 0
                        && expireTime * 1000 > currentTime
                        && firstTime * 1000 < currentTime) {
                    if (infos.length > 0) {
                        String userId = infos[0];
                        int realNameStatus = PreferencesUtils.getRealNameStatus(fcmSdkImpl.activity, userId);
                        // The first "|"-separated field of the stored user state is used as the
                        // user id; any real-name status other than 3 goes straight to login with
                        // no dialog.
                        if (realNameStatus != 3) {
                            fcmSdkImpl.initLogin();
                            return;
                        }
                    }
                } else {
                    // Outside the window the cache is cleared and the code falls through to the
                    // dialog below.
                    PreferencesUtils.clearCache(fcmSdkImpl.activity);
                }
            }
            // Reached when validity is 0 or less, when the cache was expired, or when the cached
            // status is 3.
            fcmSdkImpl.loginPolicyFragment = new FcmLoginPolicyDialogFragment();
            fcmSdkImpl.loginPolicyFragment.handler = new FcmSdkImpl.LoginPolicyHandler(fcmSdkImpl);
            Bundle bundle = new Bundle();
            bundle.putString("content", info.contentNet);
            fcmSdkImpl.loginPolicyFragment.setArguments(bundle);
            fcmSdkImpl.loginPolicyFragment.show(fcmSdkImpl.activity.getFragmentManager(), "com.fcm.sdk:login.policy");
        }
    }

}
