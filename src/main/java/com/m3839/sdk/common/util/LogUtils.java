/*
 * Appends timestamped log lines to one text file per day under the app's external "logs"
 * directory, and can echo them to Logcat. The same files can be read back, emptied, exported with
 * per-line AES decoding, or deleted once old. Every operation first checks the static enabled
 * switch. File names come from getLogFileName, which caches the name for the last formatted date
 * in shared static fields. I/O errors in the write, clear and export blocks are swallowed, while
 * reading returns them as text.
 */
package com.m3839.sdk.common.util;

import android.content.Context;
import android.util.Log;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.EncryptHelper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogUtils {

    /**
     * Controls only the Logcat echo; writing to the file depends on enabled alone.
     */
    public static boolean debug; // 是否输出日志到控制台
    public static boolean enabled = true; // 是否开启日志
    /**
     * Both formats are shared statics, and SimpleDateFormat is not thread-safe. writeLog,
     * clearLogText, exportLog(Date) and getLogText are synchronized on the class, which serializes
     * their use of these formats.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()); // 记录时间格式
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()); // 文件名时间格式
    public static String lastDateText;
    public static String logFileName;

    public static void i(String tag, String msg) {
        writeLog("INFO", tag, msg);
        // Only the Logcat tag gets the "Hykb_" prefix; the file line keeps the bare tag.
        if (debug) Log.i("Hykb_" + tag, msg);
    }

    public static void e(String tag, String msg) {
        writeLog("ERROR", tag, msg);
        if (debug) Log.e("Hykb_" + tag, msg);
    }

    /**
     * write log in current file
     */
    public synchronized static void writeLog(String type, String tag, String msg) {
        if (!enabled) return;
        Date curDate = new Date();
        Context context = CommonMananger.getInstance().getContext();
        String curFileName = getLogFileName(context, curDate);
        FileOutputStream fos = null;
        try {
            File dir = getLogDir(context);
            if (dir != null) {
                // The second argument opens the file in append mode, so each call adds one line
                // such as "INFO 09:30:05 Login ok" to the day's file. With no context or storage
                // directory, nothing is written.
                fos = new FileOutputStream(dir + "/" + curFileName, true);
                StringBuilder content = new StringBuilder();
                content.append(type).append(" ")
                        .append(timeFormat.format(curDate)).append(" ")
                        .append(tag).append(" ").append(msg);
                content.append("\n");
                fos.write(content.toString().getBytes());
                fos.flush();
            }
        } catch (Exception e) {
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static void clearExpired() {
        if (!enabled) return;

        // The directory scan is handed to ThreadPoolUtil.execute, and any exception inside it is
        // ignored.
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Context context = CommonMananger.getInstance().getContext();
                    if (context != null) {
                        File dir = getLogDir(context);
                        File[] files = dir.listFiles();
                        if (files != null) {
                            // 20 days in milliseconds is 1,728,000,000, and the trailing L makes
                            // the product a long. Files named with the package prefix, including
                            // the "_data.txt" exports, are deleted if last modified before that
                            // point.
                            long threshold = System.currentTimeMillis() - 20 * 24 * 60 * 60 * 1000L;
                            for (File file : files) {
                                String fileName = file.getName();
                                if (fileName.startsWith(context.getPackageName())) {
                                    if (file.lastModified() < threshold) file.delete();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    public synchronized static void clearLogText(Date date) {
        if (!enabled) return;

        File file = getLogDir(CommonMananger.getInstance().getContext());
        String fileName = getLogFileName(CommonMananger.getInstance().getContext(), date);
        FileOutputStream fos = null;
        try {
            // Opening without append truncates the file, so the day's log is emptied; a file that
            // does not exist is created empty.
            fos = new FileOutputStream(file + "/" + fileName);
            fos.write("".getBytes());
            fos.flush();
        } catch (Exception e) {
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public synchronized static void exportLog(Date date) {
        if (!enabled) return;

        File file = getLogDir(CommonMananger.getInstance().getContext());
        String fileName = getLogFileName(CommonMananger.getInstance().getContext(), date);
        exportLog(file, fileName);
    }

    public synchronized static String getLogText(Date date) {
        if (!enabled) return "";

        File dir = getLogDir(CommonMananger.getInstance().getContext());
        String fileName = getLogFileName(CommonMananger.getInstance().getContext(), date);
        Log.i("getLogText", "getLogText fileName:" + fileName);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(dir + "/" + fileName);
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader br = new BufferedReader(isr);
            StringBuilder text = new StringBuilder();
            // Lines are read while the reader reports data ready and are joined again with "\n". A
            // missing file returns a fixed message, and any other error returns its stack trace as
            // text, so callers always get a string.
            while (br.ready()) {
                text.append(br.readLine()).append("\n");
            }
            fis.close();
            br.close();
            isr.close();
            return text.toString();
        } catch (FileNotFoundException e) {
            return "未找到对应的日志文件";
        } catch (Exception e) {
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer, true));
            return writer.toString();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static void setDebug(boolean debug) {
        LogUtils.debug = debug;
    }

    public static void setLog(boolean enabled) {
        LogUtils.enabled = enabled;
    }

    public static String getLogFileName(Context context, Date date) {
        String dateText = dateFormat.format(date);
        // The name is rebuilt only when the formatted day differs from the cached one, giving
        // "<package>_anti_<yyyyMMdd>.txt". Calls on the same day reuse logFileName.
        if (!dateText.equals(lastDateText)) {
            lastDateText = dateText;
            StringBuilder sb = new StringBuilder();
            sb.append(context.getPackageName())
                    .append("_anti_")
                    .append(dateText)
                    .append(".txt");
            logFileName = sb.toString();
        }
        return logFileName;
    }

    public static File getLogDir(Context context) {
        if (context == null) return null;
        File dir = context.getExternalFilesDir("logs");
        if (dir == null) return null;
        // Returns null when there is no context or external storage is unavailable, and writeLog
        // then skips writing.
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    public static void exportLog(File dir, String fileName) {
        if (!enabled) return;

        // The output sits next to the source as "<name>.txt_data.txt" and is overwritten on each
        // export.
        String outFileName = fileName + "_data.txt";
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(dir + "/" + fileName);
            fos = new FileOutputStream(dir + "/" + outFileName);
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader br = new BufferedReader(isr);
            OutputStreamWriter osw = new OutputStreamWriter(fos);
            BufferedWriter bw = new BufferedWriter(osw);
            while (br.ready()) {
                String line = br.readLine();
                // Each line is decoded on its own with the fixed key and IV, so encrypted and
                // plain lines can be mixed in one file.
                String decryptedText = EncryptHelper.aesDecode(
                        "<AES_KEY>",
                        "<AES_IV>",
                        line);
                bw.write(decryptedText == null ? line : decryptedText); // 明文记录的行原样导出
                bw.newLine();
            }
            bw.flush();
            fis.close();
            br.close();
            isr.close();
            fos.close();
            bw.close();
            osw.close();
        } catch (FileNotFoundException e) {
        } catch (Exception e) {
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
