/*
 * Sends a form-style POST on a worker thread: optional headers are set and logged with their
 * values, params are encoded by UrlUtils.buildParams into the request body, and the response is
 * passed to HttpManagerImpl.handleResponse. Failures are split into two listener codes: -4001 with
 * a fixed network-error message, and -4000 with the exception message. The finally block hands the
 * connection to closeConnection.
 */
package com.m3839.sdk.common;

import com.m3839.sdk.common.http.listener.OnHttpRequestListener;
import com.m3839.sdk.common.util.HandlerUtils;
import com.m3839.sdk.common.util.LogUtils;
import com.m3839.sdk.common.util.UrlUtils;

import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

public class PostFormTask implements Runnable {

    public final HttpManagerImpl httpManager;
    public final String url;
    public final Map headers;
    public final Map params;
    public final OnHttpRequestListener listener;

    public PostFormTask(HttpManagerImpl httpManager, String url, Map headers, Map params, OnHttpRequestListener listener) {
        this.httpManager = httpManager;
        this.url = url;
        this.headers = headers;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            LogUtils.i(httpManager.TAG, "requestPost url:" + url);
            connection = HttpManagerImpl.createConnection(httpManager, url);

            //param header
            if (headers != null && !headers.isEmpty()) {
                Set<String> keySet = headers.keySet();
                for (String key : keySet) {
                    LogUtils.i(httpManager.TAG, "param key:" + key + ",value:" + (String) headers.get(key));
                    connection.setRequestProperty(key, (String) headers.get(key));
                }
            }

            // The method and the output flag must be set before getOutputStream, which opens the
            // connection; after that point headers can no longer change.
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            String parms = UrlUtils.buildParams(params);
            DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
            // getBytes uses the platform default charset, so the server receives the form in that
            // encoding; any Content-Type has to come from headers.
            dos.write(parms.getBytes());
            dos.flush();
            dos.close();

            // The body stream is closed before the response is read, so the whole form is sent
            // first.
            HttpManagerImpl.handleResponse(httpManager, connection, listener);
        } catch (final Exception e) {
            HandlerUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        // IOException already covers UnknownHostException, ConnectException,
                        // ProtocolException, EOFException and both SSL types, so in effect any
                        // IOException or a TimeoutException maps to -4001. A ClassCastException
                        // from a non-String header value, for example, falls to -4000.
                        if (e instanceof UnknownHostException || e instanceof ConnectException || e instanceof TimeoutException || e instanceof ProtocolException
                                || e instanceof IOException || e instanceof EOFException || e instanceof SSLException || e instanceof SSLHandshakeException) {
                            LogUtils.i(httpManager.TAG, "网络连接异常:" + e.getMessage());
                            listener.onResponseError(-4001, "网络连接异常");
                        } else {
                            listener.onResponseError(-4000, e.getMessage());
                        }
                    }
                }
            });
        } finally {
            HttpManagerImpl.closeConnection(httpManager, connection);
        }
    }
}
