/*
 * Reports whether the active network is connected.
 */
package com.m3839.sdk.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * 判断网络状态
     */
    public static boolean isConnected(Context context) {
        // Without a context the check is skipped and the network is treated as available. A
        // missing service or no active network returns false.
        if (context == null || context.getApplicationContext() == null)
            return true;

        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
