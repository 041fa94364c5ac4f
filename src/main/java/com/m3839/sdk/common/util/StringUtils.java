/*
 * String checks: null or zero length counts as empty.
 */
package com.m3839.sdk.common.util;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 是否为 http/https 链接
     */
    public static boolean isValidHttpUrl(String url) {
        return !isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
