/*
 * Declares the model call that uploads the game's running seconds with a token and reports an
 * AntiCheckResponse.
 */
package com.m3839.sdk.anti;

import com.m3839.sdk.common.interfaces.IBaseModel;
import com.m3839.sdk.common.interfaces.OnRequestListener;

public interface AntiCheckModel extends IBaseModel {
    /**
     * 上传防沉迷日志
     *
     * @param currentSecond 游戏运行时间
     * @param listener      请求监听
     */
    void requestHeartbeat(String token, long currentSecond, OnRequestListener<AntiCheckResponse> listener);
}
