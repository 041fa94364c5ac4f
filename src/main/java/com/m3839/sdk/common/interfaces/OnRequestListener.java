/*
 * Result callback for model requests: loadSuccess carries the parsed value, loadFailure an error
 * code and message.
 */
package com.m3839.sdk.common.interfaces;

/**
 * model 请求结果回调
 */
public interface OnRequestListener<T> {

    void loadSuccess(T t);

    void loadFailure(int code, String msg);
}
