/*
 * Callback pair reporting a common response bean or an error code with message.
 */
package com.m3839.sdk.login;

import com.m3839.sdk.common.bean.CommonRespCodeBean;

public interface CommonCallback {
    void onSuccess(CommonRespCodeBean data);
    void onFailure(int errorCode, String msg);
}
