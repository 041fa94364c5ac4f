/*
 * Supplies the production set of endpoints for IApiConfig. Each host method builds a new EnvConfig
 * that holds a base URL. The two web methods return format templates whose %s slots callers fill
 * in order. GlobalManager installs an instance of this class in its constructor, so these hosts
 * are used unless a test mode replaces the config.
 */
package com.m3839.sdk.common;

import android.util.Pair;

import com.m3839.sdk.common.env.EnvConfig;
import com.m3839.sdk.common.env.IApiConfig;

/**
 * 正式环境
 */
public class ApiConfigOfficial extends IApiConfig {
    @Override
    public EnvConfig apiSDK3839Host() {
        EnvConfig entity = new EnvConfig();
        entity.url = "https://sdk.appservice.example/";
        return entity;
    }

    /**
     * 归档数据
     */
    @Override
    public EnvConfig apiSDKArchiveHost() {
        EnvConfig entity = new EnvConfig();
        entity.url = "https://archive.gamecloud.example/";
        return entity;
    }


    @Override
    public EnvConfig apiHykbAntiHost() {
        EnvConfig entity = new EnvConfig();
        entity.url = "https://yxsc.appservice.example/";
        return entity;
    }
    
    /**
     * 防沉迷接口域名
     */
    @Override
    public EnvConfig apiAntiHost() {
        EnvConfig entity = new EnvConfig();
        entity.url = "https://fcm.gamecloud.example/";
        // Of the host methods here, only the anti-addiction host sets an envParam name/value pair;
        // the others set only the URL.
        entity.envParam= new Pair<>("ptid","1020");
        return entity;
    }


    @Override
    public EnvConfig apiHykbHost() {
        EnvConfig entity = new EnvConfig();
        entity.url = "https://api.appservice.example/";
        return entity;
    }

    @Override
    public EnvConfig apiHykbH5Host() {
        EnvConfig entity = new EnvConfig();
        entity.url = "https://www.webportal.example/";
        return entity;
    }
    
    @Override
    public String webLoginUrl() {
        // The template has four %s slots, filled in order for the orientaion, gid, key and version
        // query parameters.
        return "https://www.webportal.example/sdk/login.php?orientaion=%s&gid=%s&key=%s&version=%s";
    }

    /**
     * 实名认证页面地址
     */
    @Override
    public String webRealNameUrl() {
        return "https://www.webportal.example/sdk/idcard.php?orientaion=%s&gameId=%s&uid=%s&type=%s&token=%s";
    }
}
