/*
 * Saves each uncaught exception to a local file, then passes it to the handler that was the
 * default before this one, so normal crash handling still follows. CommonMananger.setContext
 * creates the single instance and fills its public fields.
 */
package com.m3839.sdk.common;

import android.content.Context;

import com.m3839.sdk.common.util.CrashFileUtils;

/**
 * 搜集未捕获的异常日志并保存到本地
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static CrashHandler instance;
    public Context context;
    public Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler() {
    }

    /**
     * 程序崩溃时调用的方法
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // A throwable with no localized message is not saved, but defaultHandler still receives
        // it.
        if (e != null && e.getLocalizedMessage()!=null){
            e.printStackTrace();
            CrashFileUtils.saveCrashInfoInFile(context, e);
        }
        if (defaultHandler!=null){
            defaultHandler.uncaughtException(t, e);
        }
    }
}
