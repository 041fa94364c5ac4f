/*
 * Public entry point that forwards start-up to the shared FcmSdkImpl instance. A null param is
 * replaced by an empty built one. init adapts the older code-and-message callback to the
 * succeed/fail listener, treating code 100 as success. getUser and releaseSDK delegate to
 * HykbLogin.
 */
package com.m3839.sdk.single;

import android.app.Activity;

import com.m3839.sdk.common.util.LogUtils;
import com.m3839.sdk.login.HykbLogin;
import com.m3839.sdk.login.bean.HykbUser;

public class UnionFcmSDK {

    @Deprecated
    public static void initSDK(final Activity activity, UnionFcmParam param, final UnionFcmListener listener) {
        // An empty param has a null game id and orientation 0, and these are passed on as they
        // are.
        if (param == null) {
            param = new UnionFcmParam.Builder().build();
        }
        FcmSdkImpl.Holder.INSTANCE.initFcm(activity, param, listener);
    }

    public static void setDebug(boolean debug) {
        LogUtils.setDebug(debug);
    }

    public static void init(final Activity activity, UnionFcmParam param, final UnionV2FcmListener listener) {
        if (param == null) {
            param = new UnionFcmParam.Builder().build();
        }
        // The older callback is wrapped so that code 100 becomes onSucceed with the current user,
        // and any other code becomes onFailed.
        FcmSdkImpl.Holder.INSTANCE.initFcm(activity, param, new UnionFcmListener() {

            @Override
            public void onFcm(int codeId, String msg) {
                if (codeId == 100) {
                    UnionFcmUser user = getUser();
                    if (listener != null) {
                        listener.onSucceed(user);
                    }
                } else {
                    if (listener != null) {
                        listener.onFailed(codeId, msg);
                    }
                }
            }
        });
    }

    /**
     * 获取用户信息
     *
     * @return 用户信息
     */
    public static UnionFcmUser getUser() {
        HykbUser user = HykbLogin.getUser();
        // Returns null when HykbLogin has no user, so onSucceed can receive null.
        if (user == null) {
            return null;
        }
        return new UnionFcmUser(user.getUserId(), user.getNick(), user.getType(), user.getAccessToken());
    }

    public static void releaseSDK() {
        HykbLogin.releaseSDK();
    }
}
