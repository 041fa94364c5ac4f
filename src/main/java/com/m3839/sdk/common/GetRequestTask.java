/*
 * Performs one HTTP GET on a worker thread: params are merged into the URL, optional headers are
 * applied, and the response goes to HttpManagerImpl.handleResponse, which schedules the success or
 * error callback. Any exception along the way becomes onResponseError with code -4000 and the
 * exception message. The finally block hands the connection to closeConnection whether or not the
 * request got that far.
 */
package com.m3839.sdk.common;

import com.m3839.sdk.common.http.listener.OnHttpRequestListener;
import com.m3839.sdk.common.util.HandlerUtils;
import com.m3839.sdk.common.util.LogUtils;
import com.m3839.sdk.common.util.UrlUtils;

import java.net.HttpURLConnection;
import java.util.Map;
import java.util.Set;

public class GetRequestTask implements Runnable {

    public final HttpManagerImpl httpManager;
    public final String url;
    public final Map params;
    public final Map headers;
    public final OnHttpRequestListener listener;

    public GetRequestTask(HttpManagerImpl httpManager, String url, Map params, Map headers, OnHttpRequestListener listener) {
        this.httpManager = httpManager;
        this.url = url;
        this.params = params;
        this.headers = headers;
        this.listener = listener;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            // UrlUtils.getUrl builds the final URL from params before any connection exists, and
            // the logged URL is this merged form.
            final String urls = UrlUtils.getUrl(url, params);

            LogUtils.i(httpManager.TAG, "requestGet url:" + urls);

            connection = HttpManagerImpl.createConnection(httpManager, urls);

            //param header
            if (headers != null && !headers.isEmpty()) {
                // Headers must be set before connect(). Each value is cast to String, so a
                // non-String value throws ClassCastException and ends as a -4000 error.
                Set<String> keySet = headers.keySet();
                for (String key : keySet) {
                    connection.setRequestProperty(key, (String) headers.get(key));
                }
            }
            connection.setRequestMethod("GET");
            connection.connect();
            HttpManagerImpl.handleResponse(httpManager, connection, listener);
        } catch (final Exception e) {
            HandlerUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onResponseError(-4000, e.getMessage());
                    }
                }
            });
        } finally {
            HttpManagerImpl.closeConnection(httpManager, connection);
        }
    }
}
