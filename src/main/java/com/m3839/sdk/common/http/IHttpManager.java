/*
 * Abstract contract for the SDK's HTTP client: GET and POST with map parameters, optionally with
 * extra headers, plus POST with a JSON body. Each request reports back through an
 * OnHttpRequestListener. The constants supply shared keep-alive settings, 7-second connect and
 * read timeouts and UTF-8 encoding for implementations.
 */
package com.m3839.sdk.common.http;

import com.m3839.sdk.common.http.listener.OnHttpRequestListener;

import java.util.Map;

import org.json.JSONObject;

public abstract class IHttpManager {

    public static final String REQ_PROPERTY_CONNECTION = "Connection";
    public static final String REQ_VALUE_CONNECTION = "Keep-Alive";
    public static final String HTTP_METHOD_GET = "GET";
    public static final String HTTP_METHOD_POST = "POST";

    public static final int CONNECT_TIMEOUT = 7 * 1000;
    public static final int READ_TIMEOUT = 7 * 1000;
    public static final String CHARSET_UTF8 = "UTF-8";

    /**
     * Resolved per instance from the runtime class, so each implementation logs under its own
     * simple name.
     */
    public final String TAG = this.getClass().getSimpleName();

    public abstract void requestPost(String url, JSONObject json, OnHttpRequestListener listener);

    public abstract void requestGet(String url, Map<String, Object> params, OnHttpRequestListener listener);

    public abstract void requestGet(String url, Map<String, Object> params, Map<String, String> headers, OnHttpRequestListener listener);

    public abstract void requestPost(String url, Map<String, Object> params, OnHttpRequestListener listener);

    public abstract void requestPost(String url, Map<String, Object> params, Map<String, String> headers, OnHttpRequestListener listener);
}
