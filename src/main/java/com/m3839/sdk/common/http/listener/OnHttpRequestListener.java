package com.m3839.sdk.common.http.listener;

public interface OnHttpRequestListener {
    /**
     * 网络请求错误
     *
     * @param code    错误码
     * @param message 错误信息
     */
    void onResponseError(int code, String message);

    /**
     * May throw. SimpleHttpRequestListener turns such exceptions into onResponseError.
     */
    void onResponseSuccess(String response) throws Exception;
}
