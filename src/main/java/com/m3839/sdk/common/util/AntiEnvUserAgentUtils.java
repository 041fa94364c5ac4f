/*
 * Adds an environment-tagged User-Agent to a header map. The development config prefixes the
 * default user agent with the lct marker, and the online-test config prefixes it with the ott
 * marker. Any other config leaves the map untouched.
 */
package com.m3839.sdk.common.util;

import android.content.Context;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.GlobalManager;
import com.m3839.sdk.common.env.ApiConfigDev;
import com.m3839.sdk.common.env.ApiConfigOnlineTest;

import java.util.Map;

/**
 * 按接口环境设置User-Agent
 */
public class AntiEnvUserAgentUtils {
    public static final String USER_AGENT_TEST = "Environment:lct;";
    public static final String USER_AGENT_OT = "Environment:ott;";

    /**
     * Overwrites any User-Agent already in the map when one of the two configs matches.
     */
    public static void setAntiEnvUA(Map<String, String> headMapParams) {
        Context context = CommonMananger.getInstance().getContext();
        if (GlobalManager.getInstance().getApiConfig() instanceof ApiConfigDev) {
            headMapParams.put("User-Agent", USER_AGENT_TEST + UserAgentUtils.getDefaultUserAgent(context));
        } else if (GlobalManager.getInstance().getApiConfig() instanceof ApiConfigOnlineTest) {
            headMapParams.put("User-Agent", USER_AGENT_OT + UserAgentUtils.getDefaultUserAgent(context));
        }
    }
}
