package com.m3839.sdk.anti;

import com.m3839.sdk.common.interfaces.IBaseModel;

/**
 * 防沉迷Model接口
 */
public interface AntiModelContract extends IBaseModel {
}
