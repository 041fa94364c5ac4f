/*
 * Lazily created singleton that holds the active IApiConfig set of endpoints and the IHttpManager
 * used for requests. Its constructor installs the production config and the shared HttpManagerImpl
 * instance. The setApi methods switch the config by replacing the field.
 */
package com.m3839.sdk.common;

import android.util.Pair;

import com.m3839.sdk.common.env.ApiConfigDev;
import com.m3839.sdk.common.env.ApiConfigOnlineTest;
import com.m3839.sdk.common.env.IApiConfig;
import com.m3839.sdk.common.http.IHttpManager;

import java.util.Map;

/**
 * 存放http对象和通用配置的地方
 */
public class GlobalManager {
    // 静态内部类持有单例
    public static class InstanceHolder {
        public static final GlobalManager instance = new GlobalManager();
    }

    private GlobalManager() {
        setApiOnlineOfficial();
        init();
    }

    public static GlobalManager getInstance() {
        return InstanceHolder.instance;
    }

    //网络请求的环境域名地址配置
    private IApiConfig config;
    //网络请求框架
    private IHttpManager httpManager;

    public IApiConfig getApiConfig() {
        return config;
    }

    public IHttpManager getHttpManager() {
        return httpManager;
    }

    /**
     * 处理在线测试环境时，增加的请求头字段标示
     */
    public void handlerApiHeader(Map<String, String> header) {
        if (header == null) return;
        // Only in online-test mode is the envHeader pair from apiSDK3839Host copied into the map,
        // with its value turned into a string by String.valueOf; other configs leave the headers
        // unchanged.
        if (GlobalManager.getInstance().getApiConfig() instanceof ApiConfigOnlineTest) {
            //在线测试环境的情况，增加一个请求头
            Pair<String, Object> envParam = GlobalManager.getInstance().getApiConfig().apiSDK3839Host().envHeader;
            header.put(envParam.first, String.valueOf(envParam.second));
        }
    }

    public void init() {
        httpManager = HttpManagerImpl.instance;
    }

    public void setApiOnlineOfficial() {
        config = new ApiConfigOfficial();
    }

    public void setApiOnlineTestMode() {
        config = new ApiConfigOnlineTest();
    }

    public void setApiTestMode() {
        config = new ApiConfigDev();
    }
}
