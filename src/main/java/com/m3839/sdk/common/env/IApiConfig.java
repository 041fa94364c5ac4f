/*
 * Base class for per-environment endpoint configs. Each subclass returns one EnvConfig per service
 * and the web page templates. The static helpers then adapt a request: buildSdkUrl joins host and
 * path. checkHeader and checkParam copy an environment's optional pair into caller-owned maps. The
 * constants are shared by every environment subclass.
 */
package com.m3839.sdk.common.env;

import android.util.Pair;

import java.util.Map;

/**
 * url 环境配置说明
 */
public abstract class IApiConfig {

    public static final String SDK_HYKB_HOST = "https://api.app-host.example/";
    public static final String SDK_HYKB_HOST_OT = "http://ot.newsapp.example/";
    public static final String SDK_HYKB_HOST_TEST = "http://t.newsapp.example/";

    public static final String SDK_3839_HOST = "https://sdk.app-host.example/";
    public static final String SDK_3839_HOST_TEST = "http://t.sdk.app-host.example/";

    public static final String SDK_HYKB_H5_HOST = "https://www.h5.example/";
    public static final String SDK_HYKB_H5_HOST_TEST = "http://t.h5.example/";

    public static final String SDK_ARCHIVE_HOST = "https://archive.sdk-host.example/";
    public static final String SDK_ARCHIVE_HOST_TEST = "http://t.archive.sdk-host.example/";

    public static final String SDK_ANTI_HOST = "https://anti.sdk-host.example/";
    public static final String SDK_ANTI_HOST_TEST = "https://apps.test-host.example/";

    public static final String SDK_HYKB_ANTI_HOST = "https://sc-anti.app-host.example/";

    /**
     * Four %s placeholders, filled in order: orientation, game id, key and version.
     */
    public static final String HYKB_LOGIN_WEB = "https://www.h5.example/sdk/login.php?orientaion=%s&gid=%s&key=%s&version=%s";
    /**
     * Five %s placeholders, filled in order: orientation, game id, uid, type and token.
     */
    public static final String HYKB_REAL_NAME_WEB = "https://www.h5.example/sdk/idcard.php?orientaion=%s&gameId=%s&uid=%s&type=%s&token=%s";
    public static final String HYKB_LOGIN_WEB_TEST = "http://t.h5.example/sdk/login.php?orientaion=%s&gid=%s&key=%s&version=%s";
    public static final String HYKB_REAL_NAME_WEB_TEST = "http://t.h5.example/sdk/idcard.php?orientaion=%s&gameId=%s&uid=%s&type=%s&token=%s";

    public static final String KEY_HOST = "KBU";
    public static final String KEY_SDK_VERSION = "sdkVersion";
    public static final String KEY_PACKAGE_NAME = "packageName";

    /**
     * ptid values: "20" is used by the dev config and "1020" by online-test.
     */
    public static final String KET_PTID = "ptid";
    public static final String VALUE_PTIP_TEST = "20";
    public static final String VALUE_PTID = "1020";
    public static final String VALUE_PTID_FCM = "1030";

    /**
     * Header key and value that the online-test config attaches to the SDK and archive hosts.
     */
    public static final String KEY_DEPLOYMENT = "deployment";
    public static final String VALUE_OT = "online-test";


    public abstract EnvConfig apiAntiHost();

    public abstract EnvConfig apiHykbAntiHost();

    public abstract EnvConfig apiSDK3839Host();

    public abstract EnvConfig apiSDKArchiveHost();

    public abstract EnvConfig apiHykbHost();

    public abstract EnvConfig apiHykbH5Host();

    public abstract String webLoginUrl();

    public abstract String webRealNameUrl();


    /*
     * ---------------------------- 适配区域 ----------------------------
     */
    public static String buildSdkUrl(EnvConfig envConfig, String param) {
        // Plain concatenation with no slash handling. Every host constant ends in '/', so param
        // must not start with one, or the URL gets '//'.
        return envConfig.url + param;
    }

    /**
     * 检查 header
     */
    public static void checkHeader(EnvConfig envConfig, Map<String, Object> header) {
        // A null pair leaves the map unchanged. Otherwise put overwrites any entry with the same
        // key, so the map must be mutable.
        if (envConfig.envHeader != null)
            header.put(envConfig.envHeader.first, envConfig.envHeader.second);
    }

    /**
     * 检查参数
     */
    public static void checkParam(EnvConfig envConfig, Map<String, Object> param) {
        // Same rule as checkHeader, applied to the query-parameter map.
        if (envConfig.envParam != null)
            param.put(envConfig.envParam.first, envConfig.envParam.second);
    }
}
