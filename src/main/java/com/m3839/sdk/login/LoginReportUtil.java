/*
 * Sends authorization failures to the log service. The body holds the error code, the message, a
 * fixed action, the business type and the SDK version. The headers carry the host package name and
 * the SDK version.
 */
package com.m3839.sdk.login;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.GlobalManager;
import com.m3839.sdk.common.helper.LogReportHelper;

import java.util.HashMap;
import java.util.Map;

public class LoginReportUtil {
    public static void reportAuthFailure(int errorCode, String errorMsg) {
        Map<String, Object> param = new HashMap<>();
        param.put("requestUrl", "");
        param.put("errorCode", errorCode);
        param.put("errorMsg", errorMsg);
        param.put("action", "快爆app授权失败");
        param.put("bizType", "login");
        param.put("sdkVersion", "1.2.0.0");
        LogReportHelper.reportLog(param, buildCommonHeaders(), null);
    }

    public static Map<String, String> buildCommonHeaders() {
        Map<String, String> header = new HashMap<>();
        header.put("packageName", CommonMananger.getInstance().getContext().getPackageName());
        header.put("sdkVersion", "1.2.0.0");
        // GlobalManager adds its own API headers to the same map before it is returned.
        GlobalManager.getInstance().handlerApiHeader(header);
        return header;
    }
}
