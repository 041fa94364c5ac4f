/*
 * Full-screen transparent dialog that loads getUrl into a WebView. It exposes a JsInterface to the
 * page as HykbJsInterface, with this dialog as its JsListener. initView finds the WebView, initUI
 * configures and loads it, and onDestroy clears its data and cache. The listener callbacks are
 * empty hooks for subclasses.
 */
package com.m3839.sdk.common.dialog;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.m3839.sdk.common.R;
import com.m3839.sdk.common.js.JsInterface;
import com.m3839.sdk.common.util.LogUtils;
import com.m3839.sdk.common.util.WebUtils;

public abstract class AbstractWebDialog extends AbstractBlankDialog implements JsInterface.JsListener {
    public WebView webView;

    @Override
    public int getBackground() {
        // Returning 0 makes the base skip setBackgroundResource, leaving the web layout's own
        // background.
        return 0;
    }

    @Override
    public int getBlankLayoutId() {
        return R.layout.hykb_common_dialog_abstract_web;
    }

    @Override
    public void onStart() {
        // Runs after the base onStart, so MATCH_PARENT in both directions replaces the base width
        // and wrap-content height.
        super.onStart();
        if (getDialog() != null) {
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void setSystemUi() {
        getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    @Override
    public void initUI() {
        super.initUI();

        WebUtils.setWebSettings(webView);
        webView.setBackgroundColor(0); //设置背景色 不设置,webView的背景色默认为白色
        webView.getBackground().setAlpha(0); //设置填充透明度
        // Both overrides only pass through to super.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.i(TAG, "onPageFinished url:" + url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                String error_message = "网页加载失败";
                if (error != null) {
                    error_message = error.toString();
                }
                LogUtils.i(TAG, "onReceivedError：" + error_message);
            }

            // Any SSL error cancels the load instead of proceeding.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

        });
        // Built with getActivity(), the attached host, whereas getContext returns the Activity
        // handed to show.
        JsInterface jsInterface = new JsInterface(getActivity(), this);
        webView.addJavascriptInterface(jsInterface, "HykbJsInterface");
        String url = getUrl();
        LogUtils.i(TAG, "url:" + url);

        // Loading comes last, after the clients and JS interface are installed, so the first page
        // already has them.
        webView.loadUrl(url);
    }

    public abstract String getUrl();

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        webView = findViewById(R.id.common_dialog_web_webView);

    }

    @Override
    public void onDestroy() {
        // The WebView's data and cache are cleared before the fragment's own teardown.
        WebUtils.clearDataAndCache(webView);
        super.onDestroy();
    }

    /**
     * The JsListener callbacks do nothing here; subclasses override the ones they need.
     */
    @Override
    public void onLoginClose() {

    }

    @Override
    public void onLoginCallback(String token, int code, String msg) {

    }

    @Override
    public void onRealNameClose(int code, String msg) {

    }

    @Override
    public void onRealNameCallback(int code, String msg) {

    }
}
