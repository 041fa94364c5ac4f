/*
 * Endpoint holder; BASE_URL is read from GlobalManager's API config once, when FcmApi is first
 * loaded.
 */
package com.m3839.sdk.single;

import com.m3839.sdk.common.GlobalManager;

/**
 * FCM API
 */
public class FcmApi implements FcmModel {
    public static final String BASE_URL = GlobalManager.getInstance().getApiConfig().apiSDK3839Host().url;
    public static final String LOGIN_SWITCH_URL = BASE_URL + "game/init/loginSwitch";

}
