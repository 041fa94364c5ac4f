/*
 * Model contract for fetching the game configuration and delivering a GameConfigResponse through
 * the request listener.
 */
package com.m3839.sdk.login;

import com.m3839.sdk.common.interfaces.IBaseModel;
import com.m3839.sdk.common.interfaces.OnRequestListener;

/**
 * @desc 游戏信息到登录页面接口
 */
public interface GameConfigModel extends IBaseModel {

    void requestGameConfig(OnRequestListener<GameConfigResponse> listener);
}
