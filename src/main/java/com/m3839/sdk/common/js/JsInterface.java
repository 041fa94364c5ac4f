/*
 * Bridge object exposed to web page script. Each @JavascriptInterface method forwards its
 * arguments to the JsListener through HandlerUtils.runOnMainThread. WebView calls such methods on
 * its own background thread, so the forward is posted to the main looper and listener code may
 * touch views. When the caller is already on the main thread, as in the example test's direct
 * loginCallback call, the listener runs before the method returns.
 */
package com.m3839.sdk.common.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.m3839.sdk.common.util.HandlerUtils;

/**
 * H5 页面调用的 js 接口（注册名 HykbJsInterface），回调在主线程交给 JsListener
 */
public class JsInterface {
    public Activity activity;
    public JsListener listener;

    public interface JsListener {
        void onLoginClose();

        void onLoginCallback(String token, int code, String msg);

        void onRealNameClose(int code, String msg);

        void onRealNameCallback(int code, String msg);
    }

    public JsInterface(Activity activity, JsListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @JavascriptInterface
    public void loginClose() {
        // The listener is read when the runnable runs, not when the page makes the call, so it
        // must be non-null by then.
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onLoginClose();
            }
        });
    }

    @JavascriptInterface
    public void loginCallback(final String token, final int code, final String msg) {
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onLoginCallback(token, code, msg);
            }
        });
    }

    @JavascriptInterface
    public void realNameClose(final int code, final String msg) {
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onRealNameClose(code, msg);
            }
        });
    }

    @JavascriptInterface
    public void realNameCallback(final int code, final String msg) {
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onRealNameCallback(code, msg);
            }
        });
    }
}
