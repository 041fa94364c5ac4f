/*
 * Fallback listener that only logs: response bodies, and error codes with their messages, both go
 * to the info log under its own tag.
 */
package com.m3839.sdk.common.http.listener;

import com.m3839.sdk.common.util.LogUtils;

public class DefaultHttpRequestListener extends SimpleHttpRequestListener {
    private static final String TAG = "DefaultHttpRequestListener";
    @Override
    public void onResult(String response) throws Exception {
        LogUtils.i(TAG, "response = " + response);
    }

    @Override
    public void onError(int code, String message) {
        LogUtils.i(TAG, "code = " + code + ", message" + message);
    }
}
