/*
 * Main-thread helpers built on one shared Handler bound to the main looper.
 */
package com.m3839.sdk.common.util;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtils {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 在主线程执行：已在主线程时直接执行，否则投递到主线程
     */
    public static void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs before this call returns; from any other thread it
        // is queued, so callers cannot assume it has already run.
        if (isMainThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static boolean isMainThread() {
        // A thread without a looper gets null here, which counts as not the main thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
