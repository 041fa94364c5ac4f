/*
 * Lazily created singleton that builds page addresses. The two page methods read the current API
 * config's host on every call, so they follow whichever environment is active, while the download
 * address is a fixed string.
 */
package com.m3839.sdk.common.helper;

import com.m3839.sdk.common.GlobalManager;

@SuppressWarnings({"AlibabaServiceOrDaoClassShouldEndWithImpl", "FieldCanBeLocal", "unused"})
public class URLHelper {

    private static volatile URLHelper helper;

    private URLHelper() {
    }

    public static URLHelper getHelper() {
        // Double-checked locking; the volatile field makes the constructed instance visible to
        // other threads.
        if (helper == null) {
            synchronized (URLHelper.class) {
                if (helper == null) {
                    helper = new URLHelper();
                }
            }
        }
        return helper;
    }

    /**
     * 登录页面地址
     */
    public String loginH5() {
        return GlobalManager.getInstance().getApiConfig().apiHykbH5Host().url + "sdk/login.php";
    }


    /**
     * 实名认证页面地址
     */
    public String realNameH5() {
        return GlobalManager.getInstance().getApiConfig().apiHykbH5Host().url + "sdk/idcard.php";
    }

    /**
     * App下载地址
     */
    public String downloadHykbApp() {
        return "https://m.sdk-portal.example/qd-pay.html";
    }


}
