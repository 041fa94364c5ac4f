/*
 * Two callbacks: a user object on success, or a code and message on failure.
 */
package com.m3839.sdk.single;

/**
 * 防沉迷结果回调
 */
public interface UnionV2FcmListener {
    void onSucceed(UnionFcmUser user);

    void onFailed(int code, String msg);
}
