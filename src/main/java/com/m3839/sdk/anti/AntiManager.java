/*
 * Singleton that runs the anti-addiction flow for one activity. checkAnti stores the activity and
 * listener, registers as HeartManager's listener, resets the token and asks the presenter for the
 * first heartbeat. The presenter reports back through the AntiView methods; depending on the case
 * the manager stops the heart, copies the remaining time and countdown pops into HeartManager,
 * shows the configured dialog and restarts the heart at the returned interval. HeartManager ticks
 * return through onTick to the presenter, countdown pops become a floating window, and a dialog
 * pop with beforeStart starts BeforeStartCountdown, whose end asks for a new heartbeat.
 */
package com.m3839.sdk.anti;

import android.app.Activity;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.m3839.sdk.anti.listener.AntiListener;
import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.base.AbstractManager;
import com.m3839.sdk.common.enumerate.AntiEnvEnum;
import com.m3839.sdk.common.util.LogUtils;

import java.util.List;

/**
 * 防沉迷管理：心跳、倒计时、防沉迷弹窗、实名认证
 */
public class AntiManager extends AbstractManager
    implements AntiView, HeartManager.HeartListener, BeforeStartCountdown.BeforeStartListener {

    /**
     * Built once in the private constructor with this manager as its view; every heartbeat request
     * goes through it.
     */
    public final AntiHeartbeatPresenter presenter;
    public AntiListener listener;
    /**
     * Replaced or updated by showPopConfig and set to null by dismissAntiDialog.
     */
    public AntiTipDialog antiDialog;
    public RealNameDialog realNameDialog;
    public PopupWindow floatPop;
    // 202: 本地倒计时只取第一次返回的数据
    public boolean localCountdown;

    public static class InstanceHolder {
        public static final AntiManager INSTANCE = new AntiManager();
    }

    public static AntiManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private AntiManager() {
        presenter = new AntiHeartbeatPresenter(this);
    }

    /**
     * 开始防沉迷检测：重置token，请求第一次心跳
     */
    public void checkAnti(Activity activity, AntiListener listener) {
        this.activity = activity;
        this.listener = listener;
        HeartManager.getInstance().setListener(this);
        // The token is reset before the first tick so the presenter begins a fresh check; the tick
        // carries HeartManager's current second.
        resetAntiToken();
        presenter.onTick(HeartManager.getInstance().currentSecond);
    }

    public void resetAntiToken() {
        presenter.startCheck();
        // Clearing the flag lets the next local-countdown result copy its data again.
        localCountdown = false;
    }

    /**
     * 是否为付费业务
     */
    public boolean isPaidBiz() {
        return CommonMananger.getInstance().getAntiEnvEnum() == AntiEnvEnum.PAY;
    }

    @Override
    public void onAntiLoadSuccess() {
        LogUtils.i(TAG, "status:" + HeartManager.getInstance().status);
    }

    @Override
    public void onAntiPlayGame() {
        HeartManager.getInstance().stop();
        dismissAntiDialog();
    }

    @Override
    public void onAntiPlayGameByHeart(PopConfig popConfig) {
        setCountdown(popConfig);
        startHeart(popConfig);
    }

    @Override
    public void onAntiPlayGameByHeartAndRemoteCountDown(PopConfig popConfig) {
        setCountdown(popConfig);
        startHeart(popConfig);
    }

    @Override
    public void onAntiPlayGameByHeartAndLocalCountDown(PopConfig config) {
        // Only the first local-countdown response sets the remaining time and pops; later ones
        // only refresh the dialog and the heart. Example: a first response with timeRemaining 300
        // sets 300, and a later one with 240 is ignored until resetAntiToken.
        if (!localCountdown) {
            localCountdown = true;
            setCountdown(config);
        }
        startHeart(config);
    }

    /**
     * 剩余可玩时长和倒计时弹窗交给 HeartManager
     */
    public void setCountdown(PopConfig config) {
        HeartManager heart = HeartManager.getInstance();
        heart.remainingTime = config.timeRemaining;
        heart.popInfos.clear();
        if (config.countdownConfigs != null) {
            heart.popInfos.addAll(config.countdownConfigs);
        }
    }

    @Override
    public void onAntiBanGame(PopConfig popConfig) {
        // The heart is stopped before the dialog is shown, so no further heartbeat follows a ban.
        HeartManager.getInstance().stop();
        showPopConfig(popConfig);
    }

    public void startHeart(PopConfig config) {
        // Shows the dialog first, then starts the heart with the interval from the same config.
        showPopConfig(config);
        HeartManager.getInstance().startHeart(config.interval);
    }

    /**
     * 显示后台下发的弹窗配置：type 1 为弹窗，type 2 留给关闭弹窗后的浮窗
     */
    public void showPopConfig(PopConfig config) {
        List<PopInfo> pops = config.popConfigs;
        // With no pops, or while the activity is finishing, nothing is shown and no before-start
        // countdown begins.
        if (pops == null || pops.isEmpty() || isFinishing()) {
            return;
        }
        // When a dialog is already showing, its pops are updated in place and its currentPopInfo
        // stays the same.
        if (antiDialog != null && antiDialog.isShowing()) {
            antiDialog.updatePopInfo(pops);
        } else {
            // Otherwise the old dialog and its countdown are closed and a new dialog is built. The
            // last type 1 pop becomes the main pop and the last type 2 pop the second one; pops of
            // other types only go into popInfoList.
            dismissAntiDialog();
            antiDialog = new AntiTipDialog();
            antiDialog.listener = new AntiManagerDialogListener(this);
            antiDialog.popInfoList.addAll(pops);
            for (PopInfo info : pops) {
                if (info.type == 1) {
                    antiDialog.currentPopInfo = info;
                } else if (info.type == 2) {
                    antiDialog.secondPopInfo = info;
                }
            }
            // Without a type 1 pop the dialog is not shown and no countdown starts, while
            // antiDialog still refers to the new, unshown dialog.
            if (antiDialog.currentPopInfo == null) {
                return;
            }
            antiDialog.show(activity);
        }
        PopInfo current = antiDialog.currentPopInfo;
        // A beforeStart above zero restarts the shared countdown: it is stopped first so only one
        // runs, and then tickTask is posted on HeartManager's handler. Example: beforeStart 5 sets
        // remainingSeconds to 5.
        if (current != null && current.beforeStart > 0) {
            BeforeStartCountdown countdown = BeforeStartCountdown.SingletonHolder.INSTANCE;
            countdown.stop();
            countdown.listener = this;
            countdown.remainingSeconds = current.beforeStart;
            countdown.stopped = false;
            countdown.running = true;
            HeartManager.handler.post(countdown.tickTask);
        }
    }

    public void dismissAntiDialog() {
        // The before-start countdown is stopped as well, so its ticks no longer update a closed
        // dialog.
        BeforeStartCountdown.SingletonHolder.INSTANCE.stop();
        if (antiDialog != null) {
            antiDialog.dismiss();
            antiDialog = null;
        }
    }

    /**
     * 打开实名认证页面
     */
    public void doRealName() {
        // Each call creates a new dialog, whose callback receives the listener current at that
        // moment.
        realNameDialog = new RealNameDialog();
        realNameDialog.callback = new AntiManagerRealNameCallback(this, listener);
        realNameDialog.show(activity);
    }

    /**
     * 游戏上方的浮窗提示
     */
    public void showAntiFloat(PopInfo info) {
        if (info == null || isFinishing()) {
            return;
        }
        // Only one floating window is kept; the previous one is dismissed first.
        if (floatPop != null) {
            floatPop.dismiss();
        }
        TextView view = (TextView) View.inflate(activity, R.layout.hykb_anti_float_pop, null);
        // The content is rendered as HTML, and a tap on the window dismisses it.
        view.setText(Html.fromHtml(info.content));
        floatPop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floatPop.dismiss();
            }
        });
        floatPop.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onTick(long second) {
        presenter.onTick(second);
    }

    @Override
    public void onCountdownPop(PopInfo pop) {
        showAntiFloat(pop);
    }

    @Override
    public void onBeforeStartTick(boolean isRestart, int beforeStart) {
        if (antiDialog != null) {
            antiDialog.updateRemainingSeconds(beforeStart);
        }
        if (isRestart) {
            // 倒计时结束，重新请求心跳
            presenter.onTick(HeartManager.getInstance().currentSecond);
        }
    }

    @Override
    public void handleExitGameCallback(int code, String msg) {
        if (listener != null) {
            listener.onAntiExitGameListener();
        }
    }
}
