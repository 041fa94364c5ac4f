/*
 * Repeating main-looper timer that calls every registered Callback once per BEAT_INTERVAL (60 000
 * ms) between restart() and stop(). restart() drops any pending beat and posts one to run at once;
 * each beat then re-posts itself unless stopped. Both methods set the running and stopped flags
 * together.
 */
package com.m3839.sdk.anti;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 定时校验账号状态
 */
public class AntiCheckManager {
    // 校验间隔
    public static final long BEAT_INTERVAL = 60 * 1000;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<Callback> listeners = new ArrayList<>();
    public boolean running = false;
    public boolean stopped = true;

    public interface Callback {
        void onBeat();
    }

    public static class InstanceHolder {
        public static final AntiCheckManager INSTANCE = new AntiCheckManager();
    }

    public static AntiCheckManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Checks stopped both before and after notifying, so a listener that calls stop() inside
     * onBeat prevents the next post. It iterates over a copy, so listeners may be added during a
     * beat.
     */
    public final Runnable beatTask = new Runnable() {
        @Override
        public void run() {
            if (stopped) {
                return;
            }
            for (Callback listener : new ArrayList<>(listeners)) {
                listener.onBeat();
            }
            if (!stopped) {
                handler.postDelayed(this, BEAT_INTERVAL);
            }
        }
    };

    /**
     * Duplicates are ignored, so a callback is notified at most once per beat.
     */
    public void addListener(Callback callback) {
        if (!listeners.contains(callback)) {
            listeners.add(callback);
        }
    }

    /**
     * 重新开始校验
     */
    public void restart() {
        // Removing the pending beat first keeps at most one chain scheduled, even when restart()
        // is called several times.
        handler.removeCallbacks(beatTask);
        running = true;
        stopped = false;
        handler.post(beatTask);
    }

    /**
     * 停止校验
     */
    public void stop() {
        handler.removeCallbacks(beatTask);
        running = false;
        stopped = true;
    }
}
