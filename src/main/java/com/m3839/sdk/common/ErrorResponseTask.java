/*
 * Reports a non-200 HTTP result to the request listener; HttpManagerImpl.handleResponse builds it
 * on the worker thread and hands it to HandlerUtils.runOnMainThread.
 */
package com.m3839.sdk.common;

import com.m3839.sdk.common.http.listener.OnHttpRequestListener;

import java.io.IOException;
import java.net.HttpURLConnection;

public class ErrorResponseTask implements Runnable {

    public final OnHttpRequestListener listener;
    public final int responseCode;
    public final HttpURLConnection connection;

    public ErrorResponseTask(HttpManagerImpl httpManager, OnHttpRequestListener listener, int responseCode, HttpURLConnection connection) {
        this.listener = listener;
        this.responseCode = responseCode;
        this.connection = connection;
    }

    @Override
    public void run() {
        if (listener != null) {
            // An IOException while reading the status message is swallowed, so in that case the
            // listener receives no call at all.
            try {
                listener.onResponseError(responseCode, connection.getResponseMessage());
            } catch (IOException ignored) {
            }
        }
    }
}
