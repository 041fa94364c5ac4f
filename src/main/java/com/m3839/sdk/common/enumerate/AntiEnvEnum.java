/*
 * The two anti-addiction environments; AntiManager.isPaidBiz counts only PAY as paid business.
 */
package com.m3839.sdk.common.enumerate;

/**
 * 防沉迷屏幕环境：单机 / 付费
 */
public enum AntiEnvEnum {
    SINGLE,
    PAY
}
