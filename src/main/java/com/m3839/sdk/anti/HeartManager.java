/*
 * Singleton one-second timer that drives the play-time heartbeat. Every intervalSeconds ticks it
 * calls onTick so the listener can upload play time, it counts remainingTime down and fires
 * onCountdownPop when a popup's moment is reached, and it stops when time runs out unless status
 * is 200. startHeart, setPause and stop switch it by way of the running and paused flags, and the
 * tick posts itself again each second on a main-thread Handler.
 */
package com.m3839.sdk.anti;

import android.os.Handler;

import com.m3839.sdk.common.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class HeartManager {
    public final String TAG = HeartManager.class.getSimpleName();
    /**
     * Static and shared: BeforeStartCountdown posts its ticks on this same Handler.
     */
    public static final Handler handler = new Handler();
    public HeartListener listener;
    public boolean paused = false;
    public int intervalSeconds; // 上报间隔秒数
    public int currentSecond = 0; // 当前秒数
    /**
     * Decremented on every tick and compared with each popup's moment, so callers must set it
     * before starting; startHeart does not reset it or currentSecond.
     */
    public int remainingTime = -1; // 剩余可玩时间
    public int status; //  为 200 时剩余时间到也不结束计时
    public List<PopInfo> popInfos = new ArrayList<>();
    public boolean running = false;

    public static class SingletonHolder {
        public static final HeartManager INSTANCE = new HeartManager();
    }

    public static HeartManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Example with intervalSeconds 60 and remainingTime 60: on the 60th tick remainingTime becomes
     * 0, so the interval branch skips onTick, and the end branch calls onTick(60) once and stops
     * the timer. Only the first popup whose moment equals remainingTime fires in a tick.
     */
    public Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            // A zero interval or a cleared running flag ends the chain here, with no counting and
            // no callbacks.
            if (intervalSeconds <= 0 || !running) {
                handler.removeCallbacks(tickTask);
                paused = true; // 停止处理
                return;
            }
            currentSecond++;
            remainingTime--;

            if (currentSecond >= intervalSeconds && currentSecond % intervalSeconds == 0) {
                if (remainingTime != 0) {
                    if (listener != null) {
                        LogUtils.i(TAG, "currentSecond = " + currentSecond + ", interval= " + intervalSeconds);
                        listener.onTick(currentSecond);
                    }

                }
            }

            // 处理倒计时弹窗值
            for (int i = 0; i < popInfos.size(); i++) {
                PopInfo popInfo = popInfos.get(i);
                if (popInfo == null) continue;
                if (popInfo.moment == remainingTime && listener != null) {
                    LogUtils.i(TAG, "倒计时 -->" + remainingTime);
                    listener.onCountdownPop(popInfo);
                    break;
                }
            }

            // 结束条件
            if (remainingTime <= 0 && listener != null) {
                if (status != 200) {
                    LogUtils.i(TAG, "remainingTime = " + remainingTime);
                    paused = true;
                    running = false;
                    listener.onTick(currentSecond);
                    handler.removeCallbacks(tickTask);
                }
            }
            LogUtils.i(TAG, "currentSecond = " + currentSecond + "," + "remainingTime" + " = " + remainingTime);
            // setPause(true) takes effect here, because the next tick is simply not posted.
            if (!paused) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * 停止上传
     */
    public void stop() {
        running = false;
        handler.removeCallbacks(tickTask);
    }

    /**
     * 暂停上传
     *
     * @param isPause true=停止 false=继续上传
     */
    public void setPause(boolean isPause) {
        LogUtils.i(TAG, "setPause isPause:" + isPause);
        paused = isPause;
        if (!isPause) {
            handler.removeCallbacks(tickTask); // 只保留一个计时任务
            handler.post(tickTask); // 如果要继续上传则重新开始任务
        }
    }

    /**
     * 设置监听
     *
     * @param listener 心跳计时回调
     */
    public void setListener(HeartListener listener) {
        this.listener = listener;
    }

    /**
     * 开始上传心跳
     *
     * @param intervalSeconds 上传间隔时间
     */
    public void startHeart(int intervalSeconds) {

        LogUtils.i(TAG, "startHeart isPause" + paused + ",isRunning:" + running);
        running = running && !paused; // 暂停后计时任务不再继续，需要重新开始
        paused = false;
        this.intervalSeconds = intervalSeconds;
        if (running) {
            return;
        }
        // 延迟0.8秒
        handler.removeCallbacks(tickTask);
        handler.postDelayed(tickTask, 1000 - 200);
        running = true;
    }


    // 心跳计时回调
    public interface HeartListener {
        // 定时后请求心跳接口上传游戏时长
        void onTick(long second);

        // 倒计时到达弹窗时刻，弹出提示
        void onCountdownPop(PopInfo pop);

    }

}
