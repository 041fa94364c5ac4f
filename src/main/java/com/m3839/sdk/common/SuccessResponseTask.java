/*
 * Delivers a 200 response body to the listener's onResponseSuccess; handleResponse schedules it
 * through HandlerUtils.runOnMainThread.
 */
package com.m3839.sdk.common;

import com.m3839.sdk.common.http.listener.OnHttpRequestListener;

public class SuccessResponseTask implements Runnable {

    public final OnHttpRequestListener listener;
    public final String data;

    public SuccessResponseTask(HttpManagerImpl httpManager, OnHttpRequestListener listener, String data) {
        this.listener = listener;
        this.data = data;
    }

    @Override
    public void run() {
        if (listener != null) {
            // Any exception thrown by the listener is swallowed, so it never reaches the posting
            // thread.
            try {
                listener.onResponseSuccess(data);
            } catch (Exception ignored) {
            }
        }
    }
}
