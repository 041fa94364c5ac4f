/*
 * Adapts an OnHttpRequestListener to an OnLogHttpRequestListener by attaching the URL and
 * parameters captured at construction to each outcome, so the log listener can tell which request
 * the result belongs to. With a null listener both callbacks do nothing.
 */
package com.m3839.sdk.anti;

import com.m3839.sdk.common.http.listener.OnHttpRequestListener;
import com.m3839.sdk.common.http.listener.OnLogHttpRequestListener;

import java.util.Map;

public class LogHttpRequestWrapper implements OnHttpRequestListener {
    public final OnLogHttpRequestListener listener;
    public final String url;
    public final Map params;

    public LogHttpRequestWrapper(OnLogHttpRequestListener listener, String url, Map params) {
        this.listener = listener;
        this.url = url;
        this.params = params;
    }

    @Override
    public void onResponseError(int code, String error) {
        if (listener != null) {
            listener.onResponseError(url, params, code, error);
        }
    }

    @Override
    public void onResponseSuccess(String response) throws Exception {
        if (listener != null) {
            listener.onResponseSuccess(url, params, response);
        }
    }
}
