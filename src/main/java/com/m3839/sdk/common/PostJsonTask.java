/*
 * Sends a JSONObject as the raw POST body on a worker thread, then hands the open connection to
 * HttpManagerImpl.handleResponse for the status and callbacks. Errors follow the same two-code
 * scheme as PostFormTask: network-type exceptions give -4001 with a fixed message asking the user
 * to check the network, and anything else gives -4000 with the exception message. The connection
 * goes to closeConnection in the finally block.
 */
package com.m3839.sdk.common;

import com.m3839.sdk.common.http.listener.OnHttpRequestListener;
import com.m3839.sdk.common.util.HandlerUtils;
import com.m3839.sdk.common.util.LogUtils;

import java.io.EOFException;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import org.json.JSONObject;

public class PostJsonTask implements Runnable {

    public final HttpManagerImpl httpManager;
    public final String url;
    public final JSONObject body;
    public final OnHttpRequestListener listener;

    public PostJsonTask(HttpManagerImpl httpManager, String url, JSONObject body, OnHttpRequestListener listener) {
        this.httpManager = httpManager;
        this.url = url;
        this.body = body;
        this.listener = listener;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            LogUtils.i(httpManager.TAG, "requestPost url:" + url);
            connection = HttpManagerImpl.createConnection(httpManager, url);
            // setDoOutput must come before getOutputStream, or the stream request throws
            // ProtocolException.
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            // PrintWriter encodes with the platform default charset and adds no Content-Type
            // header of its own.
            PrintWriter printWriter = new PrintWriter(connection.getOutputStream());
            // body.toString() gives compact JSON; a null body throws NullPointerException here,
            // which is not an IOException, so it reports -4000.
            printWriter.write(body.toString());
            printWriter.flush();
            // flush() pushes the JSON out before handleResponse asks for the status, which
            // completes the request.
            HttpManagerImpl.handleResponse(httpManager, connection, listener);
            printWriter.close();
        } catch (final Exception e) {
            HandlerUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {

                        //1.UnknownHostException：域名解析失败
                        //2.ConnectException:连接超时或连接不可用
                        //3.TimeoutException:超时
                        //4.ProtocolException:协议异常
                        //5.IOException:输入输出流出错
                        //6.EOFException:在输入读取所遇到的意外的文件或流结束
                        //7.SSLException:安全套接字层 (Secure Sockets Layer) 异常
                        //8.SSLHandshakeException:客户端和服务器没有共同的安全套接字层(SSL)协议版本或加密算法和不共同认证
                        if (e instanceof UnknownHostException || e instanceof ConnectException || e instanceof TimeoutException || e instanceof ProtocolException
                                || e instanceof IOException || e instanceof EOFException || e instanceof SSLException || e instanceof SSLHandshakeException) {
                            // Only the cases in the numbered list above reach this branch, and
                            // TimeoutException is the one of them outside the IOException family.
                            LogUtils.i(httpManager.TAG, "请检测网络:" + e.getMessage());
                            listener.onResponseError(-4001, "请检测网络");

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
