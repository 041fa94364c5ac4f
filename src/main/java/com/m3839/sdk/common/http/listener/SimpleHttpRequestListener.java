/*
 * Base listener that turns the raw callbacks into onResult and onError. Errors are logged and then
 * forwarded, an empty body becomes error -1, and any exception thrown by onResult is also routed
 * to onError with code -1.
 */
package com.m3839.sdk.common.http.listener;

import android.text.TextUtils;

import com.m3839.sdk.common.util.LogUtils;

public abstract class SimpleHttpRequestListener implements OnHttpRequestListener {

    private static final String TAG = "HttpRequest";

    @Override
    public void onResponseError(int code, String message) {
        LogUtils.e(TAG, errorTextFormat(code, message));
        onError(code, message);
    }

    private String errorTextFormat(int code, String message) {
        return "请求错误：" + "code = " + code + ", " + "message = " + message;
    }

    @Override
    public void onResponseSuccess(String response) throws Exception {
        try {
            // A null or empty body is treated as a server fault with the fixed message rather than
            // passed to onResult.
            if (TextUtils.isEmpty(response)) {
                onResponseError(HYKB_CODE_SERVER_EXCEPTION, ERR_MSG_SERVER_EXCEPTION);
                return;
            }
            LogUtils.i(TAG, "响应数据：" + response);
            onResult(response);
        } catch (Exception e) {
            // The exception message may be null, and in that case null reaches onError as the
            // message.
            onResponseError(HYKB_CODE_SERVER_EXCEPTION, e.getMessage());
        }
    }

    /**
     * 网络请求出错时码
     */
    public static final int HYKB_CODE_SERVER_EXCEPTION = -1;

    /**
     * 网络请求出错时的提示消息
     */
    public static final String ERR_MSG_SERVER_EXCEPTION = "服务端异常";

    /**
     * 成功
     */
    public abstract void onResult(String response) throws Exception;

    /**
     * 错误
     *
     * @param code    错误码
     * @param message 错误信息
     */
    public abstract void onError(int code, String message);
}
