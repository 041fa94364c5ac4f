/*
 * Singleton login coordinator that picks a login route and serves as the presenter's view. login
 * checks the activity, network, double taps and SDK init. It then reads credentials from a content
 * provider, opens an external app's authorization through LoginActivityFragment, or shows
 * LoginWebDialog. Once credentials are obtained, each route calls LoginPresenter.requestLogin,
 * which answers through onLoginSuccess, onLoginFailure, showLoginError or showLoginDialog. Each
 * login call overwrites the shared activity and loginCallback fields, so the latest caller
 * receives the results.
 */
package com.m3839.sdk.login;

import android.app.Activity;
import android.app.FragmentManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.base.AbstractManager;
import com.m3839.sdk.common.bean.CommonRespCodeBean;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.FastClickUtils;
import com.m3839.sdk.common.util.LogUtils;
import com.m3839.sdk.common.util.NetworkUtils;
import com.m3839.sdk.common.util.SharedDataUtil;
import com.m3839.sdk.login.bean.HykbUser;

public class LoginManager extends AbstractManager implements ILoginView {

    /**
     * Created on the first web login and then reused, keeping its bridge listener.
     */
    public LoginWebDialog webDialog;
    /**
     * Reused across refusals; its click listeners are replaced on every show.
     */
    public LoginLimitDialog tipDialog;
    public ILoginPresenter presenter;
    public CommonCallback loginCallback;
    /**
     * Rebuilt from the cached user state on success, and cleared on refusal and on reset.
     */
    public HykbUser currentUser;

    /**
     * The presenter gets this manager as its view, so results come back through the ILoginView
     * methods here.
     */
    public LoginManager() {
        presenter = new LoginPresenter(this);
    }

    /**
     * Holder idiom: Java creates the instance on first access to INSTANCE. LoginLimitDialog and
     * onLoginSuccess use it directly.
     */
    public static class InstanceHolder {
        public static final LoginManager INSTANCE = new LoginManager();
    }

    public void login(Activity activity, CommonCallback loginCallback) {
        this.activity = activity;
        this.loginCallback = loginCallback;
        // 1.检查Activity有效性
        if (this.activity == null) {
            //Activity参数异常
            loginCallback.onSuccess(CommonRespCodeBean.errorParam());
            return;
        }
        // 2.检查网络
        if (!NetworkUtils.isConnected(activity)) {
            // The network error is reported to the callback right away; the dialog's confirm
            // button separately reports exit game and kills the processes.
            showNetworkBadDialog();
            //网络不可用
            loginCallback.onSuccess(CommonRespCodeBean.errorNetwork());
            return;
        }
        // 3.判断防重复点击
        if (FastClickUtils.isFastDoubleClick()) {
            // A fast repeat returns without notifying loginCallback.
            LogUtils.i(TAG, "isFastDoubleClick == true");
            return;
        }
        // 4.判断sdk是否初始化过
        if (!CommonMananger.getInstance().isInitOk()) {
            //SDK未初始化
            loginCallback.onSuccess(CommonRespCodeBean.errorInitNot());
            return;
        }
        // 5.登录
        // 如果是快游戏都走这里登录
        if (AppUtils.checkHykbTollVersionCode(activity)
                && AppUtils.isQuickPlayRuntime(activity)) {
            //通过ContentProvider获取登录用户数据
            Uri uri = Uri.parse("content://com.hykb.cloudgame/getAuth");
            // The provider's bundle uses the same four keys that the authorization activity
            // returns in its result intent.
            Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
            Bundle bundle = cursor.getExtras();
            String uid = bundle.getString("user_info_sdk_id");
            String token = bundle.getString("user_info_sdk_token");
            String type = bundle.getString("user_info_sdk_type");
            String nick = bundle.getString("user_info_sdk_nick");
            ((LoginPresenter) presenter).requestLogin(uid, nick, type, token);
            cursor.close();
        } else if (AppUtils.checkHykbVersionCode(activity)) {
            // 打开快爆App授权页面
            FragmentManager fragmentManager = activity.getFragmentManager();
            // The tag finds a fragment left from an earlier login so it is reused instead of
            // stacking duplicates.
            LoginActivityFragment fragment = (LoginActivityFragment) fragmentManager.
                    findFragmentByTag("com.hykb.sdk:login");
            if (fragment == null) {
                fragment = new LoginActivityFragment();
                fragmentManager.
                        beginTransaction().
                        add(fragment, "com.hykb.sdk:login").
                        commitAllowingStateLoss();
                // resultCallback is assigned after the commit is queued; onActivityResult drops
                // results while it is still null.
                fragment.resultCallback = new LoginFragmentListenerBridge(this);
            } else {
                // A reused fragment does not run onCreate again, so authorization is restarted
                // explicitly.
                fragment.startAuthorize();
            }
        } else {
            // 打开H5到登录页面
            if (webDialog == null) {
                webDialog = new LoginWebDialog();
                webDialog.listener = new LoginWebListenerBridge(this);
            }
            // Later web logins show the same dialog instance again.
            webDialog.show(activity);
        }
    }

    // 使用外部传入的用户信息直接登录
    public void loginWithParams(Activity activity, String uid, String nick, String type, String token,
                       CommonCallback loginCallback) {
        // Skips the network, double-tap and init checks and sends the supplied credentials
        // straight to the presenter.
        this.activity = activity;
        this.loginCallback = loginCallback;
        ((LoginPresenter) presenter).requestLogin(uid, nick, type, token);
    }

    @Override
    public void onLoginSuccess(LoginResponse loginResponse) {
        // Closes any open login UI before the user is rebuilt.
        if (webDialog != null) {
            webDialog.dismiss();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // The presenter writes the user state just before calling this method. Here it is split on
        // '|' and combined with the cached nick to rebuild currentUser.
        String state = SharedDataUtil.getUserState();
        if (!TextUtils.isEmpty(state)) {
            String[] userinfo = state.split("\\|");
            if (userinfo != null && userinfo.length > 0) {
                currentUser = new HykbUser(
                        userinfo[0],
                        SharedDataUtil.getUserNick(),
                        userinfo[1],
                        userinfo[2]);
                // The access token comes from the singleton's presenter, which matches this
                // presenter when login ran on the singleton.
                ILoginPresenter presenter = InstanceHolder.INSTANCE.presenter;
                currentUser.setAccessToken(presenter == null ? null :
                        ((LoginPresenter) presenter).accessToken);
            }
        }
        // Success is delivered through onFailure with the errorLoginSuccess code and message;
        // SwitchUserCallback.onFailure depends on this to report a completed switch.
        if (loginCallback != null) {
            CommonRespCodeBean respCodeBean = CommonRespCodeBean.errorLoginSuccess();
            loginCallback.onFailure(respCodeBean.getCode(), respCodeBean.getMsg());
        }
    }

    @Override
    public void onLoginFailure(int code, String msg) {
        LogUtils.i(TAG, "onLoginFailure code:" + code + ",msg:" + msg);
        // The failure is wrapped into a CommonRespCodeBean and delivered through onSuccess, the
        // same channel the pre-check errors in login use.
        CommonRespCodeBean respCodeBean = new CommonRespCodeBean(code, msg);
        if (loginCallback != null) {
            loginCallback.onSuccess(respCodeBean);
        }
    }


    @Override
    public void showLoginError(String content, String cancel, int cancelType,
                               String confirm, int confirmType) {
        // Both refusal paths wipe the cached user before showing the dialog, so a refused user is
        // not restored.
        clearUserCache(activity);
        showLoginLimitDialog(content, cancel, cancelType, confirm, confirmType);
    }

    @Override
    public void showLoginDialog(String content, String cancel, int cancelType,
                                String confirm, int confirmType) {
        clearUserCache(activity);
        showLoginLimitDialog(content, cancel, cancelType, confirm, confirmType);
    }

    /**
     * Clears the persisted login data and the in-memory user together.
     */
    public void clearUserCache(Activity activity) {
        SharedDataUtil.clearCache(activity);
        currentUser = null;
    }

    public void showLoginLimitDialog(String content, String cancel, int cancelType,
                              String confirm, int confirmType) {
        LogUtils.i(TAG, "showLoginLimitDialog");
        if (tipDialog == null) {
            tipDialog = new LoginLimitDialog();
        }

        // Fresh listeners bind the cancel and confirm buttons to this show's action codes.
        tipDialog.setOnCancelClickListener(new CancelClickListener(tipDialog, cancelType));
        tipDialog.setOnConfirmClickListener(new ConfirmClickListener(tipDialog, confirmType));

        tipDialog.setContent(content)
                .setCancel(cancel)
                .setConfirm(confirm)
                .show(activity);
    }


    @Override
    public void showNetworkBadDialog() {
        // A new dialog is created on each call; in the filtered package it stays hidden.
        FilteredNetworkBadDialog dialog = new FilteredNetworkBadDialog();
        dialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming reports exit game to the current loginCallback, then kills the app's
                // processes.
                if (loginCallback != null) {
                    loginCallback.onSuccess(CommonRespCodeBean.errorExitGame());
                }
                AppUtils.killAllProcess(activity);
            }
        });
        dialog.show(activity);
    }

    /**
     * Drops the activity, callback and user references; the dialogs and the presenter are kept.
     */
    public void reset() {
        activity = null;
        loginCallback = null;
        currentUser = null;
    }
}
