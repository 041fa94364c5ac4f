/*
 * Gives WebView helpers for clearing a view's cache, form data and history, and for opening a link
 * in an external browser. setWebSettings applies one fixed set of scrolling, JavaScript, storage,
 * file access and cache settings. It returns the settings object so callers can adjust it further.
 */
package com.m3839.sdk.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Xml;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Web 相关工具类
 *
 */
public class WebUtils {
	// WebView 缓存目录名
	public static final String APP_CACAHE_DIRNAME = "/webcache";

	/**
	 * 清除 WebView 的数据和缓存数据
	 * 
	 * @param webVIew
	 *            WebView
	 */
	public static void clearDataAndCache(WebView webVIew) {
		if (webVIew == null) {
			return;
		}

		webVIew.clearCache(true);// 清除缓存
		webVIew.clearFormData();// 清除自动完成填充的表单数据
		webVIew.clearHistory();// 清除浏览历史
	}

	/**
	 * 使用第三方浏览器打开链接
	 * @param context  Context
	 * @param url 要打开的链接
	 * @param defaultUrl 默认链接, 用于上面 <b>url</b> 不是 http/https 链接时使用
	 */
	public static void openWeb(Context context, String url, String defaultUrl) {
		if (TextUtils.isEmpty(url)
				|| !(url.startsWith("http://") || url.startsWith("https://"))) {
			url = defaultUrl;
		}

		Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // startActivity throws ActivityNotFoundException when no installed app handles the URI.
        context.startActivity(intent);

	}

	@SuppressWarnings("deprecation")
	@SuppressLint("SetJavaScriptEnabled")
	public static WebSettings setWebSettings(final WebView webView) {
		int sdkVersion = android.os.Build.VERSION.SDK_INT;
		// Applies only on API levels 11 through 16, above GINGERBREAD_MR1 and below
		// JELLY_BEAN_MR1.
		if (sdkVersion > Build.VERSION_CODES.GINGERBREAD_MR1 && sdkVersion < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
			webView.removeJavascriptInterface("accessibility");
			webView.removeJavascriptInterface("accessibilityTraversal");
		}

		/* 是否显示水平滚动条 */
		webView.setHorizontalScrollBarEnabled(false);
		/* 是否显示垂直滚动条 */
		webView.setVerticalScrollBarEnabled(false);
		/* 滚动条不自动淡出 */
		webView.setScrollbarFadingEnabled(false);

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setSavePassword(false);
		// The later setSupportMultipleWindows(false) call further down is the one in effect.
		settings.setSupportMultipleWindows(true);
		settings.setAppCacheMaxSize(26188800L);
		// Fixes text zoom at 100% so the system font-size setting does not scale page text.
		settings.setTextZoom(100);
		// 设置渲染的优先级别,可以不设置
		if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		}

		// 允许无需用户手势即播放声音和视频
		if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			settings.setMediaPlaybackRequiresUserGesture(false);
		}
		if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
			CookieManager mCookieManager = CookieManager.getInstance();
			mCookieManager.setAcceptThirdPartyCookies(webView, true);
			// MIXED_CONTENT_NEVER_ALLOW blocks http subresources on https pages. Third-party
			// cookies are accepted for this view only.
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}

		/* 是否允许 JS 自动打开新窗口 */
		settings.setJavaScriptCanOpenWindowsAutomatically(false);
		/* 是否允许在 WebView 中 允许多开窗口 */
		settings.setSupportMultipleWindows(false);
		/* 是否使用缓存机制 */
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);

		// 禁止文件访问
		settings.setAllowFileAccess(false);
		// 禁止 file URL 访问其他文件或任意来源
		if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
			settings.setAllowFileAccessFromFileURLs(false);
			settings.setAllowUniversalAccessFromFileURLs(false);
		}

		settings.setDatabaseEnabled(true);
		// The app cache lives in the app's private files directory, e.g. <filesDir>/webcache.
		String mCacheDirPath = webView.getContext().getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
		settings.setAppCacheEnabled(true);
		settings.setAppCachePath(mCacheDirPath);

		// Wide viewport together with overview mode lays the page out at its declared viewport
		// width and zooms it out to fit the screen.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);
		settings.setNeedInitialFocus(false);// 禁止自动获取焦点
		// Pages that declare no charset are decoded as UTF-8.
		settings.setDefaultTextEncodingName(Xml.Encoding.UTF_8.toString());
		return settings;
	}

}
