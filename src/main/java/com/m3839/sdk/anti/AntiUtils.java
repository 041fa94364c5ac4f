/*
 * Static helpers for the anti-addiction requests: one tags the User-Agent header in test
 * environments, and one sends a failed request's details to the shared log report.
 */
package com.m3839.sdk.anti;

import android.content.Context;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.EncryptHelper;
import com.m3839.sdk.common.GlobalManager;
import com.m3839.sdk.common.env.ApiConfigDev;
import com.m3839.sdk.common.env.ApiConfigOnlineTest;
import com.m3839.sdk.common.helper.LogReportHelper;
import com.m3839.sdk.common.util.SharedDataUtil;
import com.m3839.sdk.common.util.UserAgentUtils;

import java.util.HashMap;
import java.util.Map;

public class AntiUtils {
    public static void addUserAgent(Map<String, String> headers) {
        Context context = CommonMananger.getInstance().getContext();
        // Only the dev and online-test configs add a header, each with its own tag in front of the
        // default User-Agent; for any other config the map is left unchanged.
        if (GlobalManager.getInstance().getApiConfig() instanceof ApiConfigDev) {
            String environmentTag = "lct;";
            String userAgent = "Environment:" + environmentTag + UserAgentUtils.getDefaultUserAgent(context);
            headers.put("User-Agent", userAgent);
        } else if (GlobalManager.getInstance().getApiConfig() instanceof ApiConfigOnlineTest) {
            String environmentTag = "ott;";
            String userAgent = "Environment:" + environmentTag + UserAgentUtils.getDefaultUserAgent(context);
            headers.put("User-Agent", userAgent);
        }
    }

    /**
     * The body carries the failing URL, its code and message, fixed action and business labels and
     * the SDK version; the URL parameters add the package name and the saved user state in Base64,
     * and LogReportHelper sends them.
     */
    public static void reportError(String url, int code, String error) {
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("requestUrl", url);
        postParams.put("errorCode", code);
        postParams.put("errorMsg", error);
        postParams.put("action", "防沉迷接口请求");
        postParams.put("bizType", "anti");
        postParams.put("sdkVersion", "1.1.0.0");
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("packageName", CommonMananger.getInstance().getContext().getPackageName());
        urlParams.put("sdkVersion", "1.1.0.0");
        urlParams.put("KBU", EncryptHelper.b64Encode(SharedDataUtil.getUserState()));
        LogReportHelper.reportLog(postParams, urlParams, null);
    }
}
