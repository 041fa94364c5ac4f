/*
 * Online-test environment. The SDK and archive services use production hosts, tagged with a
 * deployment=online-test header. The hykb API uses its OT host. H5, the anti hosts and the web
 * templates use production constants. apiAntiHost sends ptid 1020, the same value name used for
 * production.
 */
package com.m3839.sdk.common.env;

import android.util.Pair;

public class ApiConfigOnlineTest extends IApiConfig {
    @Override
    public EnvConfig apiSDK3839Host() {
        String host = SDK_3839_HOST;
        EnvConfig config = new EnvConfig();
        config.url = host;
        // The header pair is copied into request headers by IApiConfig.checkHeader.
        config.envHeader = new Pair<>(KEY_DEPLOYMENT, VALUE_OT);
        return config;
    }

    @Override
    public EnvConfig apiSDKArchiveHost() {
        String host = SDK_ARCHIVE_HOST;
        EnvConfig config = new EnvConfig();
        config.url = host;
        config.envHeader =  new Pair<>(KEY_DEPLOYMENT, VALUE_OT);
        return config;
    }

    @Override
    public EnvConfig apiHykbHost() {
        String host = SDK_HYKB_HOST_OT;
        EnvConfig config = new EnvConfig();
        config.url = host;
        return config;
    }

    @Override
    public EnvConfig apiHykbH5Host() {
        String host = SDK_HYKB_H5_HOST;
        EnvConfig config = new EnvConfig();
        config.url = host;
        return config;
    }

    @Override
    public EnvConfig apiAntiHost() {
        String host = SDK_ANTI_HOST;
        EnvConfig config = new EnvConfig();
        config.url = host;
        // ptid value "1020", in contrast to "20" in the dev config.
        config.envParam = new Pair<>(KET_PTID, VALUE_PTID);
        return config;
    }

    @Override
    public EnvConfig apiHykbAntiHost() {
        String host = SDK_HYKB_ANTI_HOST;
        EnvConfig config = new EnvConfig();
        config.url = host;
        return config;
    }

    @Override
    public String webLoginUrl() {
        return HYKB_LOGIN_WEB;
    }

    @Override
    public String webRealNameUrl() {
        return HYKB_REAL_NAME_WEB;
    }
}
