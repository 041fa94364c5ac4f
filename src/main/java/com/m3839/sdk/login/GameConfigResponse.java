package com.m3839.sdk.login;

import com.m3839.sdk.common.bean.BaseBean;

/**
 * 快爆游戏请求响应信息
 */
public class GameConfigResponse extends BaseBean<GameConfig> {

}
