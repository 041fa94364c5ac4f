/*
 * Heartbeat request used when AntiManager reports a paid business. It uses the same anti host and
 * heartbeat path as the non-paid request, and its parameters hold the package name, a fixed SDK
 * version and the user-agent entry added by AntiUtils.
 */
package com.m3839.sdk.anti;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.GlobalManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 付费心跳请求
 */
public class PaidHeartbeatRequest implements HeartbeatRequest {

    public PaidHeartbeatRequest() {
    }

    @Override
    public String getHeartbeatUrl() {
        return GlobalManager.getInstance().getApiConfig().apiAntiHost().url + "hykb/heartbeat";
    }

    @Override
    public Map<String, String> getHeartbeatParams() {
        // A new map is built on each call, so callers may change it without affecting later
        // requests.
        Map<String, String> params = new HashMap<>();
        params.put("packageName", CommonMananger.getInstance().getContext().getPackageName());
        params.put("sdkVersion", "1.1.0.0");
        AntiUtils.addUserAgent(params);
        return params;
    }
}
