/*
 * Heartbeat request for non-paid businesses, using the same URL as the paid one. Its parameters
 * add the stored user state, Base64-encoded under KBU, to the package name, the fixed SDK version
 * and the user agent.
 */
package com.m3839.sdk.anti;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.EncryptHelper;
import com.m3839.sdk.common.GlobalManager;
import com.m3839.sdk.common.util.SharedDataUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 非付费业务的心跳请求
 */
public class StateHeartbeatRequest implements HeartbeatRequest {

    public StateHeartbeatRequest() {
    }

    @Override
    public String getHeartbeatUrl() {
        return GlobalManager.getInstance().getApiConfig().apiAntiHost().url + "hykb/heartbeat";

    }

    @Override
    public Map<String, String> getHeartbeatParams() {
        Map<String, String> params = new HashMap<>();
        params.put("packageName", CommonMananger.getInstance().getContext().getPackageName());
        params.put("sdkVersion", "1.1.0.0");
        // The stored user state is encoded with EncryptHelper.b64Encode so it travels as a text
        // parameter.
        String kbu = EncryptHelper.b64Encode(SharedDataUtil.getUserState());
        params.put("KBU", kbu);
        AntiUtils.addUserAgent(params);
        return params;
    }
}
