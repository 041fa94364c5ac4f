/*
 * Request callbacks that also carry the URL and parameters, letting a handler tell which call
 * succeeded or failed.
 */
package com.m3839.sdk.common.http.listener;

import java.util.Map;

public interface OnLogHttpRequestListener {
    /**
     * 网络请求错误
     */
    void onResponseError(String url, Map<String, Object> params, int code, String message);

    void onResponseSuccess(String url, Map<String, Object> params, String response) throws Exception;
}
