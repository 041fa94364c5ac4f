package com.m3839.sdk.anti;

import com.m3839.sdk.common.interfaces.IBasePresenter;

/**
 * 防沉迷行为校验的presenter
 */
public interface AntiCheckPresenterContract extends IBasePresenter {

    /**
     * 开始校验
     */
    void startCheck();

    // 心跳计时回调，参数为当前秒数
    void onTick(long second);

}
