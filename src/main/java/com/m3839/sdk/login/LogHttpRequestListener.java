/*
 * Adapts a plain HTTP listener to a logging listener by keeping the request url and params and
 * passing them along with each result. Both callbacks do nothing when no log listener was given.
 */
package com.m3839.sdk.login;

import com.m3839.sdk.common.http.listener.OnHttpRequestListener;
import com.m3839.sdk.common.http.listener.OnLogHttpRequestListener;

import java.util.Map;

public class LogHttpRequestListener implements OnHttpRequestListener {

    public final OnLogHttpRequestListener logListener;
    public final String requestUrl;
    /**
     * The map is held by reference, so later changes to it show up in what the log listener
     * receives.
     */
    public final Map requestParams;

    public LogHttpRequestListener(OnLogHttpRequestListener logListener, String requestUrl,
                                  Map requestParams) {
        this.logListener = logListener;
        this.requestUrl = requestUrl;
        this.requestParams = requestParams;
    }

    @Override
    public void onResponseError(int errorCode, String errorMsg) {
        if (null != logListener) {
            logListener.onResponseError(requestUrl, requestParams, errorCode, errorMsg);
        }
    }

    @Override
    public void onResponseSuccess(String result) throws Exception {
        if (null != logListener) {
            logListener.onResponseSuccess(requestUrl, requestParams, result);
        }
    }
}
