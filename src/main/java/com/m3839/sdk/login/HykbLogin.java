/*
 * Static entry point that wires login to the anti-addiction checks. initSdk stores the game
 * settings in CommonMananger, runs InitManager and, when a user id is cached in SharedDataUtil,
 * logs in again with the cached fields. When a login reaches its success branch, startCheck resets
 * the anti token and runs AntiManager.checkAnti and UserManager's status check, and the current
 * user goes to the caller. Exit requests from either check become onInitError on the stored init
 * listener, using CommonRespCodeBean.errorExitGame. releaseSDK undoes the checks, the dialog and
 * the login state.
 */
package com.m3839.sdk.login;

import android.app.Activity;
import android.text.TextUtils;

import com.m3839.sdk.anti.AntiManager;
import com.m3839.sdk.anti.HeartManager;
import com.m3839.sdk.anti.listener.AntiListener;
import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.bean.CommonRespCodeBean;
import com.m3839.sdk.common.util.SharedDataUtil;
import com.m3839.sdk.login.bean.HykbUser;
import com.m3839.sdk.login.listener.HykbInitListener;
import com.m3839.sdk.login.listener.HykbLoginListener;
import com.m3839.sdk.user.UserManager;
import com.m3839.sdk.user.listener.UserListener;

/**
 * 快爆登录入口
 */
public class HykbLogin {
    /**
     * Kept static so the exit and switch-account flows can report later; only initSdk sets it, so
     * exitGame does nothing before init.
     */
    public static HykbInitListener initListener;

    /**
     * 初始化：请求游戏配置，有缓存的登录时直接重新登录
     */
    public static void initSdk(final Activity activity, String gameId, int orientation, final HykbInitListener listener) {
        // Stored before the asynchronous init, because later flows read it through
        // getInitListener.
        initListener = listener;
        CommonMananger.getInstance().setGameId(gameId);
        CommonMananger.getInstance().setOrientation(orientation);
        CommonMananger.getInstance().setContext(activity);
        InitManager.InstanceHolder.INSTANCE.init(activity, new InitListener() {
            @Override
            public void onInitSuccess(GameConfig config) {
                String uid = SharedDataUtil.getUserId();
                // With no cached user id, init reports success with a null user and starts no
                // checks; the game must call login itself.
                if (TextUtils.isEmpty(uid)) {
                    listener.onInitSuccess(null);
                    return;
                }
                // Logs in again with the cached nick, type and token instead of showing the login
                // page.
                LoginManager.InstanceHolder.INSTANCE.loginWithParams(activity, uid, SharedDataUtil.getUserNick(),
                        SharedDataUtil.getType(), SharedDataUtil.getToken(), new CommonCallback() {
                            @Override
                            public void onSuccess(CommonRespCodeBean data) {
                                // The cached login was rejected: the game gets onInitError with
                                // the response code and message, and no checks start.
                                listener.onInitError(data.getCode(), data.getMsg());
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                // Checks start before the game is told, so anti-addiction is
                                // already running when it receives the user.
                                startCheck(activity);
                                listener.onInitSuccess(getUser());
                            }
                        });
            }

            // A maintenance result triggers no call on the game's listener.
            @Override
            public void onInitMaintenance(GameConfig config) {
            }

            @Override
            public void onInitFailure(CommonRespCodeBean resp) {
                listener.onInitError(resp.getCode(), resp.getMsg());
            }
        });
    }

    /**
     * 登录（LoginManager 的约定：onFailure 为成功 100，onSuccess 为失败）
     */
    public static void login(final Activity activity, final HykbLoginListener listener) {
        LoginManager.InstanceHolder.INSTANCE.login(activity, new CommonCallback() {
            @Override
            public void onSuccess(CommonRespCodeBean data) {
                // A failed login reports a null user together with the response code.
                listener.onLoginFinished(false, data.getCode(), null);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Checks start before onLoginFinished, and the code is passed on as received.
                startCheck(activity);
                listener.onLoginFinished(true, code, getUser());
            }
        });
    }

    /**
     * 登录成功后开始防沉迷和账号校验
     */
    public static void startCheck(Activity activity) {
        // Order: token reset, anti check, then the account status check.
        AntiManager.getInstance().resetAntiToken();
        checkAnti(activity);
        userStatusCheck(activity);
    }

    public static HykbUser getUser() {
        return LoginManager.InstanceHolder.INSTANCE.currentUser;
    }

    public static HykbInitListener getInitListener() {
        return initListener;
    }

    /**
     * Exit requests from the anti flow end the game through exitGame; dialog-close and real-name
     * results are ignored here.
     */
    public static void checkAnti(final Activity activity) {
        AntiManager.getInstance().checkAnti(activity, new AntiListener() {
            @Override
            public void onAntiExitGameListener() {
                exitGame();
            }

            @Override
            public void onAntiCloseDialogListener() {
            }

            @Override
            public void onAntiSwitchLoginListener() {
                // The anti dialog is closed before a new login starts, which uses
                // SwitchUserCallback with the stored init listener and this activity.
                AntiManager.getInstance().dismissAntiDialog();
                LoginManager.InstanceHolder.INSTANCE.login(activity,
                        new SwitchUserCallback(LoginManager.InstanceHolder.INSTANCE, getInitListener(), activity));
            }

            @Override
            public void onAntiRealNameListener(int code, String msg) {
            }
        });
    }

    /**
     * Status errors are ignored; only a game-exit request reaches exitGame.
     */
    public static void userStatusCheck(Activity activity) {
        UserManager.getInstance().start(activity, new UserListener() {
            @Override
            public void onUserStatusError() {
            }

            @Override
            public void onGameExit() {
                exitGame();
            }
        });
    }

    public static void exitGame() {
        if (initListener != null) {
            CommonRespCodeBean resp = CommonRespCodeBean.errorExitGame();
            initListener.onInitError(resp.getCode(), resp.getMsg());
        }
    }

    /**
     * 释放：停止心跳和账号校验，关闭弹窗，清除登录用户
     */
    public static void releaseSDK() {
        // The heart is stopped first so no heartbeat result arrives while the dialog closes and
        // the user and login state are reset.
        HeartManager.getInstance().stop();
        AntiManager.getInstance().dismissAntiDialog();
        UserManager.getInstance().release();
        LoginManager.InstanceHolder.INSTANCE.reset();
    }
}
