/*
 * Static Android helpers for the SDK. They read the app's own name, version and signing
 * fingerprint, query whether other packages are installed and at what version code, check whether
 * an activity or intent is usable, and open URLs in an external viewer. The code-based version
 * checks reduce to getVersionCode, which yields -1 when a package cannot be read, so a missing
 * package fails any threshold of zero or more. Many lookups swallow exceptions and fall back to an
 * empty string, -1, null or false instead of throwing.
 */
package com.m3839.sdk.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.m3839.sdk.common.Constant;
import com.m3839.sdk.common.helper.URLHelper;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

@SuppressWarnings("unused")
public class AppUtils {

    /**
     * 获取当前应用程序名
     *
     * @param context context
     * @return String
     */
    public static String getAppName(Context context) {
        // Loads the label of this app's own package; any failure prints a stack trace and yields
        // an empty string.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            String name = packageInfo.applicationInfo.loadLabel(pm).toString();
            Log.i("AppUtils", "name = " + name);
            return name;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Starts from true and clears it only on positive evidence. Above API 20 it looks for a
     * process with foreground importance whose package list contains this app's package. On older
     * releases it compares the package of the top activity in the single top task.
     */
    public static boolean isAppIsInBackground(Context context) {
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo runningProcess : runningProcesses) {
                if (runningProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String pkgList : runningProcess.pkgList) {
                        if (pkgList.equals(context.getPackageName())) {
                            isInBackground = false;
                        }
                    }
                }
            }
        } else {
            List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
            // Relies on getRunningTasks returning at least one entry.
            ComponentName componentName = taskList.get(0).topActivity;
            if (componentName.getPackageName().equals(context.getPackageName())) {
                isInBackground = false;
            }
        }

        return isInBackground;
    }

    /**
     * 判断是否正在快玩快玩体验中
     *
     * @param ctx ctx
     * @return true,是
     */
    public static boolean isQuickPlayRuntime(Context ctx) {
        // Reflectively fetches the wifi service from the hidden ServiceManager and inspects the
        // text of the returned object's class loader. A match on either listed package name means
        // true, and any reflection failure means false.
        try {
            ClassLoader classLoader = ctx.getClassLoader();
            Class aClass = classLoader.loadClass("android.os.ServiceManager");
            Method getService = aClass.getDeclaredMethod("getService", String.class);
            getService.setAccessible(true);
            Object invoke = getService.invoke(aClass, Context.WIFI_SERVICE);
            String loaderStr = invoke.getClass().getClassLoader().toString();
            return loaderStr.contains("com.hykb.yuanshenmap") || loaderStr.contains("com.xmcy.hykb");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Uses the long version code from API 28 on and the int versionCode before that. Returns -1 if
     * the lookup throws, and NoSuchMethodError is caught too.
     */
    public static long getAppVersionCode(Context context) {
        long code = -1;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                code = packageInfo.getLongVersionCode();
            } else {
                code = packageInfo.versionCode;
            }
        } catch (Exception | NoSuchMethodError ignored) {
        }
        return code;
    }

    /**
     * Returns null when the package is not installed or the lookup fails.
     */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            PackageManager manager = context.getPackageManager();
            return manager.getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns an empty string when the package cannot be read.
     */
    public static String getVersionName(Context context, String packageName) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            return info.versionName;
        } catch (Exception e) {
        }
        return "";
    }

    public static long getHykbVersionCode(Context context) {
        return getVersionCode(context, "com.xmcy.hykb");
    }

    /**
     * Same rule as getAppVersionCode but for any package, so an absent package yields -1.
     */
    public static long getVersionCode(Context context, String packageName) {
        long code = -1;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                code = packageInfo.getLongVersionCode();
            } else {
                code = packageInfo.versionCode;
            }
        } catch (Exception | NoSuchMethodError ignored) {
        }
        return code;
    }


    public static String getHykbVersionName(Context context) {
        return getVersionName(context, "com.xmcy.hykb");
    }

    /**
     * Compares version names as plain strings, character by character, so for example 1.10 sorts
     * before 1.9 and fails against it; an unreadable package gives false.
     */
    @Deprecated
    public static boolean checkVersion(Context context, String packageName, String version) {
        boolean isCompliance = false;
        String localVersion = getVersionName(context, packageName);
        if (!TextUtils.isEmpty(localVersion)) {
            int compareResult = localVersion.compareTo(version);
            isCompliance = compareResult >= 0;
        }
        return isCompliance;
    }

    /**
     * Example: an installed code of 120 checked against 100 passes; an absent package gives -1 and
     * passes only a threshold of -1 or less.
     */
    public static boolean checkVersionCode(Context context, String packageName, long code) {
        boolean isCompliance = false;
        long localCode = getVersionCode(context, packageName);
        isCompliance = localCode >= code;
        return isCompliance;
    }

    public static boolean checkHykbVersionCode(Context context) {
        return checkHykbVersionCode(context, Constant.HYKB_SUPPORT_LOW_VERSION);
    }

    public static boolean checkHykbVersionCode(Context context, long code) {
        return getHykbVersionCode(context) >= code;
    }

    public static boolean checkHykbTollVersionCode(Context context) {
        boolean isCompliance = false;
        long minVersionCode = Constant.HYKB_TOOL_SUPPROT_LOW_VERSION;
        isCompliance = checkVersionCode(context, "com.hykb.yuanshenmap", minVersionCode);
        return isCompliance;
    }

    /**
     * 遍历已安装应用，判断指定包名是否存在
     */
    public static boolean checkInstallPackageExist(Context ctx, String packageName) {
        // Scans the full installed list rather than looking the name up directly as
        // hasInstallPackage does; an empty name gives false.
        if (TextUtils.isEmpty(packageName)) return false;
        List<PackageInfo> installedPackages = ctx.getPackageManager().getInstalledPackages(0);
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                if (installedPackages.get(i).packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断微信是否安装
     */
    public static boolean isWeChatAvailable(Context ctx) {
        return hasInstallPackage(ctx, "com.tencent.mm");
    }

    /**
     * 是否安装了指定应用
     */
    public static boolean hasInstallPackage(Context ctx, String packageName) {
        if (TextUtils.isEmpty(packageName)) return false;
        PackageInfo packageInfo;
        try {
            // A missing package throws NameNotFoundException, which becomes false through the null
            // check below.
            packageInfo = ctx.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        return packageInfo != null;
    }

    /**
     * 判断一个activity是否有效活跃
     *
     * @param activity activity
     * @return true，有效可用
     */
    public static boolean isValidActivity(Activity activity) {
        // isDestroyed exists only from API 17, so older releases can check only isFinishing; a
        // null activity is invalid either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return false;
            }
        } else {
            if (activity == null || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断Intent是否可用
     */
    public static boolean isValidIntent(Context ctx, Intent intent) {
        // Only activities that match the default category count, which is the set an implicit
        // startActivity would consider.
        return ctx.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null;
    }


    /**
     * Kill all app processes running in the system, leaving only the current
     * process
     *
     * @param activity activity
     */
    public static void killAllProcess(Activity activity) {
        // Finishes the activity, then sends a kill to each listed running process except the
        // current one, so the current process itself keeps running.
        if (activity == null)
            return;
        final Context context = activity.getApplicationContext();
        activity.finish();
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procList = am
                .getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcInfo : procList) {
            if (appProcInfo.pid != Process.myPid()) {
                Process.killProcess(appProcInfo.pid);// 杀掉当前进程之外的所有进程
            }
        }
    }

    /**
     * get app sign
     *
     * @param context context
     * @return String
     */
    public static String getSignInfo(Context context) {
        // Takes only the first signing certificate and returns its SHA1 digest as 40 lowercase hex
        // characters.
        Signature[] sigs = getSignatures(context, context.getApplicationContext().getPackageName());
        Signature appSign = sigs[0];
        return getSignatureString(appSign, SHA1);
    }

    /**
     * get Signatures
     *
     * @param context     context
     * @param packageName package name
     * @return Signature[]
     */
    public static Signature[] getSignatures(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // A missing package makes this return null rather than throw.
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return packageInfo.signatures;
    }

    /**
     * Algorithm name that getSignInfo passes to MessageDigest.
     */
    public final static String SHA1 = "SHA1";

    /**
     * get signature from byte[]
     *
     * @param sig       sig
     * @param algorithm algorithm
     * @return signature string
     */
    public static String getSignatureString(Signature sig, String algorithm) {
        byte[] hexBytes = sig.toByteArray();
        // Returned unchanged when the digest algorithm is unavailable.
        String fingerprint = "error!";
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            if (digest != null) {
                byte[] digestBytes = digest.digest(hexBytes);
                StringBuilder sb = new StringBuilder();
                for (byte digestByte : digestBytes) {
                    // OR-ing 0x100 forces three hex digits so that each byte keeps its leading
                    // zero: 0x0a gives 10a and then 0a, and -1 masks to 0xff, gives 1ff and then
                    // ff.
                    sb.append(Integer.toHexString((digestByte & 0xFF) | 0x100).substring(1, 3));
                }
                fingerprint = sb.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return fingerprint;
    }

    /**
     * Returns the API level as an integer, not the release name.
     */
    public static int getOsVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getDevice() {
        return Build.MODEL;
    }

    /**
     * 前往浏览器打开地址
     *
     * @param ctx ctx
     * @param url url
     */
    public static void openUrl(Context ctx, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // Without a resolvable handler the URL is silently ignored, which avoids
        // ActivityNotFoundException.
        if (isValidIntent(ctx, intent)) {
            ctx.startActivity(intent);
        }
    }

    /**
     * 前往浏览器打开App下载地址
     *
     * @param ctx ctx
     */
    public static void openDownloadHykbApp(Context ctx) {
        // The address comes from URLHelper and goes through the same handler check as openUrl.
        String url = URLHelper.getHelper().downloadHykbApp();
        AppUtils.openUrl(ctx, url);
    }

}
