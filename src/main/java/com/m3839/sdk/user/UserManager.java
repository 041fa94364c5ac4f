/*
 * Single shared object that watches whether the user's account is still online and closes the game
 * when it is not. start sets the Activity used for dialogs and restarts the AntiCheckManager
 * heartbeat. Each onBeat asks the presenter's model to check that the user is alive. When the
 * result reports offline, it stops the heartbeat, tells the listener, and shows a dialog whose
 * confirm button ends the app.
 */
package com.m3839.sdk.user;

import android.app.Activity;
import android.view.View;

import com.m3839.sdk.anti.AntiCheckManager;
import com.m3839.sdk.anti.AntiCheckPresenter;
import com.m3839.sdk.anti.AntiCheckView;
import com.m3839.sdk.anti.AntiModelContract;
import com.m3839.sdk.anti.AntiPresenterContract;
import com.m3839.sdk.anti.CheckUserResponseListener;
import com.m3839.sdk.common.dialog.TipDialog;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.user.listener.UserListener;

public class UserManager implements AntiCheckView, AntiCheckManager.Callback {

    private Activity activity;
    public UserListener listener;
    private AntiPresenterContract presenter;
    private TipDialog tipDialog;

    /**
     * The holder class delays creating the single instance until getInstance first runs, and class
     * loading makes that creation happen once.
     */
    public static class InstanceHolder {
        public static final UserManager INSTANCE = new UserManager();
    }

    public static UserManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The constructor builds the presenter with this object as its view and registers it with
     * AntiCheckManager. So both happen once, when the instance is created.
     */
    private UserManager() {
        presenter = new AntiCheckPresenter(this);
        AntiCheckManager.getInstance().addListener(this);
    }

    public void start(Activity activity) {
        this.activity = activity;
        AntiCheckManager.InstanceHolder.INSTANCE.restart();
    }

    /**
     * The listener is stored before start runs, so it is already in place for any result that
     * follows the restart.
     */
    public void start(Activity activity, UserListener listener) {
        this.listener = listener;
        start(activity);
    }

    public void release() {
        AntiCheckManager.InstanceHolder.INSTANCE.stop();
    }

    @Override
    public void onBeat() {
        // The cast assumes presenter is the AntiCheckPresenter built in the constructor. Any
        // exception from the cast or the call is printed and that beat is skipped.
        AntiCheckPresenter checkPresenter = (AntiCheckPresenter) presenter;
        try {
            AntiModelContract model = checkPresenter.api;
            CheckUserResponseListener responseListener = new CheckUserResponseListener(checkPresenter);
            model.checkAlive(responseListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckUserResult(boolean isOnline) {
        // Only an offline result acts. The heartbeat is stopped first so that no further checks
        // are made while the exit dialog is showing.
        if (!isOnline) {
            AntiCheckManager.InstanceHolder.INSTANCE.stop();
            if (listener != null) {
                listener.onUserStatusError();
            }
            showUserExceptionDialog();
        }
    }

    @Override
    public boolean isFinishing() {
        return false;
    }

    @Override
    public void onCheckUserFailed(int errorCode, String errorMessage) {

    }

    @Override
    public void showNetworkBadDialog() {

    }

    /**
     * The dialog is built once and kept. Later calls only show it again if it is not already
     * visible, so repeated offline results do not stack dialogs.
     */
    private void showUserExceptionDialog() {
        if (tipDialog == null) {
            tipDialog = new TipDialog();
            tipDialog.setTitle("提示")
                    .setContent("账号已在新设备登录，点击确定退出游戏")
                    .setConfirm("确定")
                    .setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onGameExit();
                            }
                            // listener.onGameExit runs before the processes are ended, giving the
                            // game a last chance to react.
                            AppUtils.killAllProcess(activity);
                        }
                    }).show(activity);
            return;
        }

        if (!tipDialog.isVisible()) {
            tipDialog.show(activity);
        }
    }

}
