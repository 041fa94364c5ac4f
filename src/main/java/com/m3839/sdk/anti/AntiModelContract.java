package com.m3839.sdk.anti;

import com.m3839.sdk.common.interfaces.IBaseModel;
import com.m3839.sdk.common.interfaces.OnRequestListener;

/**
 * 防沉迷Model接口
 */
public interface AntiModelContract extends IBaseModel {
    // 校验账号是否仍然有效
    void checkAlive(OnRequestListener<Boolean> listener) throws Exception;
}
