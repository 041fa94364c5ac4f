/*
 * Posts SDK log reports, throttled per action value. A report is sent only when more than three
 * seconds have passed since the last one sent for the same action; otherwise it is dropped without
 * calling the listener. Before sending, the game id, user id, OS level and device model are
 * written into the caller's own params map.
 */
package com.m3839.sdk.common.helper;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.GlobalManager;
import com.m3839.sdk.common.http.listener.OnHttpRequestListener;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.SharedDataUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 日志上报
 */
public class LogReportHelper {
    private final static long COOLING_TIME = 3000;// 上报冷却时间3s
    private final static Map<String, Long> lastTimeMap = new ConcurrentHashMap<>();
    private final static String SDK_LOG_PATH = "sdkLog/";
    /**
     * Fixed when the class is first loaded, so the API config must be in place before the first
     * report.
     */
    private final static String SDK_LOG_URL = GlobalManager.getInstance().getApiConfig().apiSDK3839Host().url + SDK_LOG_PATH;
    public static final String ACTION = "action";// 日志类型
    public static final String BIZ_TYPE = "bizType";
    public static final String REQUEST_URL = "requestUrl";// 错误触发的请求地址
    public static final String ERROR_CODE = "errorCode";// 错误代码
    public static final String ERROR_MSG = "errorMsg";// * 错误信息描述
    public static final String SDK_VERSION = "sdkVersion";// * SDK版本号
    public static final String OS_VERSION = "osVersion";// 系统版本号
    public static final String DEVICE = "device";// 手机型号

    public static void reportLog(Map<String, Object> params, Map<String, String> headers, OnHttpRequestListener listener) {
        // params must hold a non-null ACTION, since ConcurrentHashMap rejects null keys.
        String action = (String) params.get(ACTION);
        Long lastTime = lastTimeMap.get(action);
        long time = lastTime != null ? lastTime : 0;
        long now = System.currentTimeMillis();
        // Example: last send at 10000 ms and now 12500 gives 9500 > 10000, which fails, so the
        // report is skipped; at 13001 it passes. A first report compares against 0 and is sent.
        if (now - COOLING_TIME > time) {
            lastTimeMap.put(action, now);// 更新请求时间
            params.put("gameId", "" + CommonMananger.getInstance().getGameId());
            params.put("userId", SharedDataUtil.getUserId() + "");
            params.put(OS_VERSION, AppUtils.getOsVersion());
            params.put(DEVICE, AppUtils.getDevice());
            GlobalManager.getInstance().getHttpManager().requestPost(SDK_LOG_URL, params, headers, listener);
        }
    }
}
