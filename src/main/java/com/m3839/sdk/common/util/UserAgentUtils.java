/*
 * Returns WebView's default user agent string.
 */
package com.m3839.sdk.common.util;

import android.content.Context;
import android.webkit.WebSettings;

public class UserAgentUtils {

    /**
     * 获取系统默认的 User-Agent
     */
    public static String getDefaultUserAgent(Context context) {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            // When WebSettings throws, for example where no WebView is available, the JVM
            // http.agent property is used instead, which may be null.
            return System.getProperty("http.agent");
        }
    }
}
