/*
 * Counts down the seconds before play may start, one tick per second on HeartManager's shared
 * handler, and passes each value to a BeforeStartListener until it reaches zero.
 */
package com.m3839.sdk.anti;

import com.m3839.sdk.common.util.LogUtils;

public class BeforeStartCountdown {

    public final String TAG = BeforeStartCountdown.class.getSimpleName();
    public BeforeStartListener listener;
    public boolean stopped = false;
    /**
     * 倒计时剩余时间(秒)
     */
    public int remainingSeconds = -1;
    public boolean running = false;

    public static class SingletonHolder {
        public static final BeforeStartCountdown INSTANCE = new BeforeStartCountdown();
    }

    /**
     * While seconds remain, it reports the value and then decrements it; at zero it reports (true,
     * value) and stops. With 2 left, the first run reports (false, 2); the second reports (false,
     * 1), drops to 0 and then also reports (true, 0). isRestart is also true when exactly 3600
     * remain.
     */
    public final Runnable tickTask = new Runnable() {
        @Override
        public void run() {

            LogUtils.i(TAG, "beforeStart = " + remainingSeconds);
            if (remainingSeconds > 0 && listener != null) {
                boolean isNeedDelete = remainingSeconds == 60 * 60;
                listener.onBeforeStartTick(isNeedDelete, remainingSeconds);
                remainingSeconds--;

            }
            if (remainingSeconds <= 0 && listener != null) {
                LogUtils.i(TAG, "beforeStart = 0 " + "倒计时结束，进入可玩阶段，重新请求心跳接口");
                listener.onBeforeStartTick(true, remainingSeconds);
                HeartManager.handler.removeCallbacks(this);
                stopped = true;
            }

            if (!stopped) {
                HeartManager.handler.postDelayed(tickTask, 1000);
            }
        }
    };


    /**
     * Setting stopped keeps a run that is already executing from posting the next tick.
     */
    public void stop() {
        HeartManager.handler.removeCallbacks(tickTask);
        running = false;
        stopped = true;
    }

    public interface BeforeStartListener {
        // 游戏启动前的倒计时回调
        void onBeforeStartTick(boolean isRestart, int beforeStart);
    }


}
