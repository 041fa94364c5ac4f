/*
 * Shared HTTP client whose public request methods only wrap their arguments in a GetRequestTask,
 * PostFormTask or PostJsonTask and pass it to ThreadPoolUtil, returning at once. Those tasks call
 * back into the static helpers here in a fixed order: createConnection to open and configure,
 * handleResponse to read the status and body, and closeConnection in their finally block.
 * handleResponse never calls the listener directly; it wraps the outcome in SuccessResponseTask or
 * ErrorResponseTask for HandlerUtils.runOnMainThread.
 */
package com.m3839.sdk.common;

import com.m3839.sdk.common.http.IHttpManager;
import com.m3839.sdk.common.http.listener.OnHttpRequestListener;
import com.m3839.sdk.common.util.HandlerUtils;
import com.m3839.sdk.common.util.ThreadPoolUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

/**
 * http请求类 (此类不允许有UI操作)
 */
public class HttpManagerImpl extends IHttpManager {

    public static final IHttpManager instance = new HttpManagerImpl();

    /**
     * get请求
     *
     * @param url
     * @param params
     * @param listener
     */
    @Override
    public void requestGet(final String url, final Map<String, Object> params, final OnHttpRequestListener listener) {
        // No headers are passed, so the request carries only what createConnection sets.
        ThreadPoolUtil.execute(new GetRequestTask(this, url, params, null, listener));
    }

    /**
     * post请求
     *
     * @param url
     * @param params
     * @param listener
     */
    @Override
    public void requestPost(final String url, final Map<String, Object> params, final OnHttpRequestListener listener) {
        // PostFormTask takes headers before params, the reverse of GetRequestTask's argument
        // order.
        ThreadPoolUtil.execute(new PostFormTask(this, url, null, params, listener));
    }


    /**
     * get请求
     *
     * @param url
     * @param params
     * @param listener
     */
    @Override
    public void requestGet(final String url, final Map<String, Object> params, final Map<String, String> headers, final OnHttpRequestListener listener) {
        ThreadPoolUtil.execute(new GetRequestTask(this, url, params,headers, listener));
    }

    /**
     * post请求
     *
     * @param url
     * @param params
     * @param listener
     */
    @Override
    public void requestPost(final String url, final Map<String, Object> params, final Map<String, String> headers, final OnHttpRequestListener listener) {
        ThreadPoolUtil.execute(new PostFormTask(this, url, headers, params, listener));
    }


    /**
     * post请求
     *
     * @param url
     * @param body
     * @param listener
     */
    @Override
    public void requestPost(final String url, final JSONObject body, final OnHttpRequestListener listener) {
        // The body is not checked here; a null body fails inside PostJsonTask and reaches the
        // listener as a -4000 error.
        ThreadPoolUtil.execute(new PostJsonTask(this, url, body, listener));
    }

    /**
     * 处理请求返回数据
     *
     * @param httpManager
     * @param connection
     * @param listener
     * @throws Exception
     */
    public static void handleResponse(HttpManagerImpl httpManager, HttpURLConnection connection, final OnHttpRequestListener listener) throws Exception {
        // getResponseCode sends the request if it has not gone yet and blocks until the status
        // line arrives, so the POST tasks must finish writing their body before calling this.
        final int responseCode = connection.getResponseCode();
        // Only exactly 200 counts as success; 201, 204 or an unfollowed redirect all take the
        // error path.
        final boolean isSuccess = responseCode == HttpURLConnection.HTTP_OK;

        if (isSuccess) {//200
            InputStream in = connection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            StringBuffer buffer = new StringBuffer();
            String str = null;
            // readLine drops line terminators, so a body of "a\nb" is delivered as "ab".
            while ((str = reader.readLine()) != null) {
                buffer.append(str);
            }
            reader.close();
            final String data = buffer.toString();
            HandlerUtils.runOnMainThread(new SuccessResponseTask(httpManager, listener, data));
        } else {//ERROR
            // The connection itself is passed so ErrorResponseTask can read the status message
            // later.
            HandlerUtils.runOnMainThread(new ErrorResponseTask(httpManager, listener, responseCode, connection));
        }
    }

    /**
     * 关闭连接
     *
     * @param httpManager
     * @param connection
     */
    public static void closeConnection(HttpManagerImpl httpManager, HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }

    /**
     * 创建连接
     *
     * @param httpManager
     * @param urls
     * @return
     * @throws IOException
     */
    public static HttpURLConnection createConnection(HttpManagerImpl httpManager, String urls) throws IOException {
        URL url = new URL(urls);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();

        if (urls.toUpperCase().startsWith("HTTPS")) {
            HttpsURLConnection httpsUrlConnection = (HttpsURLConnection) connection;
            SSLContext sslcontext = null;
            try {
                sslcontext = SSLContext.getInstance("SSL");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            // 使用系统默认的证书校验
            try {
                // Null key and trust managers make the context use the platform's default key
                // material and certificate trust.
                sslcontext.init(null, null, new SecureRandom());
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
            httpsUrlConnection.setSSLSocketFactory(sslcontext.getSocketFactory());
        }

        // 设置通用的请求属性
        connection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
        // CONNECT_TIMEOUT and READ_TIMEOUT are inherited from IHttpManager; hitting either raises
        // an exception in the calling task.
        connection.setConnectTimeout(CONNECT_TIMEOUT);
        connection.setReadTimeout(READ_TIMEOUT);
        connection.setRequestProperty("Connection", "Keep-Alive");
        connection.setUseCaches(false);
        return connection;
    }
}
