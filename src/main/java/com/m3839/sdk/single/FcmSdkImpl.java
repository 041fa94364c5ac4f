/*
 * Drives the single-game anti-addiction start-up as one shared instance reached through Holder.
 * initFcm stores the activity, parameters and listener, checks for the asset config file, then
 * posts a signed login-switch request. The response flows through PolicyRequestListener into
 * PolicyCallback, which either calls initLogin directly or shows the login-policy dialog.
 * initLogin runs HykbLogin and reports every outcome through notifyResult, with 100 meaning logged
 * in. The public fields are shared state that the callbacks read and write, so initFcm must run
 * before initLogin or any callback.
 */
package com.m3839.sdk.single;

import android.app.Activity;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.Constant;
import com.m3839.sdk.common.GlobalManager;
import com.m3839.sdk.common.dialog.NetworkBadDialog;
import com.m3839.sdk.common.enumerate.AntiEnvEnum;
import com.m3839.sdk.common.http.IHttpManager;
import com.m3839.sdk.common.util.AssetsUtils;
import com.m3839.sdk.common.util.ToastUtil;
import com.m3839.sdk.common.util.VerifyUtils;
import com.m3839.sdk.login.HykbLogin;
import com.m3839.sdk.login.bean.HykbUser;
import com.m3839.sdk.login.listener.HykbInitListener;
import com.m3839.sdk.single.ui.FcmLoginPolicyDialogFragment;

import java.util.HashMap;

public class FcmSdkImpl implements FcmView {
    public final FcmPresenter presenter;

    public Activity activity;
    public UnionFcmParam param;

    public UnionFcmListener listener;
    public NetworkBadDialog networkBadDialog;

    public FcmLoginPolicyDialogFragment loginPolicyFragment;
    public FcmPolicyInfo policyInfo;

    /**
     * Creating the presenter also creates FcmApi, which is what reads BASE_URL from GlobalManager.
     */
    public FcmSdkImpl() {
        presenter = new FcmPresenterImpl(this);
    }

    /**
     * Without hykb_anti.ini the method only shows a toast and returns, so the listener is never
     * called in that case.
     */
    public void initFcm(Activity activity, UnionFcmParam param, final UnionFcmListener listener) {
        this.activity = activity;
        this.param = param;
        this.listener = listener;
        CommonMananger.getInstance().setGameId(param.getGameId());
        CommonMananger.getInstance().setContext(activity.getApplicationContext());
        boolean hasConfigFile = AssetsUtils.hasConfig(activity, "hykb_anti.ini");
        if (!hasConfigFile) {
            ToastUtil.showToast(Constant.MSG_CONFIG_TIP);
            return;
        }
        // 请求登录方式
        String gameId = param.getGameId();
        FcmPresenterImpl presenterImpl = (FcmPresenterImpl) presenter;
        FcmApi api = (FcmApi) presenterImpl.model;
        PolicyCallback callback = new PolicyCallback(presenterImpl);
        IHttpManager httpManager = GlobalManager.getInstance().getHttpManager();
        String url = FcmApi.LOGIN_SWITCH_URL;
        long time = System.currentTimeMillis();
        // The same time value goes into both the sign and the body, so the signed fields match
        // what is sent.
        String sign = VerifyUtils.getVerifySign(gameId, "0", "game/init/loginSwitch", String.valueOf(time), "YOUR_SIGN_KEY");
        HashMap<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("gameId", gameId);
        bodyMap.put("time", time);
        bodyMap.put("sign", sign);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("packageName", CommonMananger.getInstance().getContext().getPackageName());
        headers.put("sdkVersion", "1.2.0.0");
        // GlobalManager gets the header map after the local entries are added, so it sees
        // packageName and sdkVersion.
        GlobalManager.getInstance().handlerApiHeader(headers);
        httpManager.requestPost(url,
                bodyMap,
                headers,
                new PolicyRequestListener(api, callback));
    }

    /**
     * Uses the activity and param stored by initFcm, so it must not be called before that.
     */
    public void initLogin() {
        CommonMananger.getInstance().setAntiEnvEnum(AntiEnvEnum.SINGLE);
        HykbLogin.initSdk(activity,
                param.getGameId(),
                param.getOrientation(),
                new HykbInitListener() {

                    @Override
                    public void onInitSuccess(HykbUser user) {
                        // A null user means no saved session, so an interactive login starts;
                        // otherwise the existing user counts as logged in and any policy dialog is
                        // closed.
                        if (user == null) {
                            HykbLogin.login(activity, new FcmLoginCallback(FcmSdkImpl.this));
                        } else {
                            notifyResult(100, "Login Success");
                            if (loginPolicyFragment != null) {
                                loginPolicyFragment.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onInitError(int code, String msg) {
                        // Both the maintenance code and the exit code are reported to the caller
                        // as the exit-game code.
                        if (Constant.HYKB_CODE_GAME_MAINTENANCE == code || Constant.HYKB_CODE_LOGIN_EXIT_GAME == code) {
                            // 防沉迷弹窗，游戏退出
                            notifyResult(Constant.HYKB_CODE_LOGIN_EXIT_GAME, "Exit Game");
                            return;
                        }
                        if (Constant.HYKB_CODE_LOGIN_AGAIN == code) {
                            // 重新登录
                            HykbLogin.login(activity, new FcmLoginCallback(FcmSdkImpl.this));
                            return;
                        }
                        if (listener != null) {
                            listener.onFcm(code, msg);
                        }
                    }

                    @Override
                    public void onSwitchUser(boolean logout, int code, HykbUser hykbUser) {
                        // Reports success for every switch event, whatever the logout flag and
                        // code are.
                        notifyResult(100, "Login Success");
                    }
                });
    }

    /**
     * All results funnel through here, and the null check makes a missing listener a no-op.
     */
    public void notifyResult(int codeId, String msg) {
        if (listener != null) {
            listener.onFcm(codeId, msg);
        }
    }

    @Override
    public boolean isFinishing() {
        return false;
    }

    @Override
    public void showNetworkBadDialog() {
    }

    /**
     * 登录政策弹窗“去认证”：交给显示弹窗的 FcmSdkImpl 登录
     */
    public static class LoginPolicyHandler {
        public final FcmSdkImpl callback;

        public LoginPolicyHandler(FcmSdkImpl callback) {
            this.callback = callback;
        }
    }

    /**
     * Holder class for the lazily created shared instance, built on first access to INSTANCE.
     */
    public static class Holder {
        public static final FcmSdkImpl INSTANCE = new FcmSdkImpl();
    }
}
