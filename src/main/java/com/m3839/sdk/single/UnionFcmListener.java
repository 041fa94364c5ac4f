/*
 * One callback for both outcomes, told apart only by code.
 */
package com.m3839.sdk.single;

/**
 * 防沉迷结果回调（返回原始结果码，100 为成功）
 */
public interface UnionFcmListener {
    void onFcm(int code, String msg);
}
