/*
 * Saves a throwable's stack trace, preceded by the current time from DateUtils, to a new file
 * named crash_ plus the current milliseconds plus .txt, in the app's files/crash folder, which is
 * created when absent.
 */
package com.m3839.sdk.common.util;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * 崩溃日志保存到应用目录
 */
public class CrashFileUtils {

    public static File getCrashDir(Context context) {
        File dir = new File(context.getFilesDir(), "crash");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    public static void saveCrashInfoInFile(Context context, Throwable e) {
        // A null context or throwable writes nothing.
        if (context == null || e == null) return;
        File file = new File(getCrashDir(context), "crash_" + System.currentTimeMillis() + ".txt");
        // Write failures are caught and ignored, so saving a crash never throws to the caller.
        try {
            PrintWriter writer = new PrintWriter(new FileWriter(file));
            writer.println(DateUtils.getCurrentTime());
            e.printStackTrace(writer);
            writer.close();
        } catch (Exception ignored) {
        }
    }
}
