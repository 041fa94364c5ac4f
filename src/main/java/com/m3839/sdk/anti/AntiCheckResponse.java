package com.m3839.sdk.anti;

import com.m3839.sdk.common.bean.BaseBean;

/**
 * 防沉迷心跳接口返回
 */
public class AntiCheckResponse extends BaseBean<PopConfig> {
}
