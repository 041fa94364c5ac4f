package com.m3839.sdk.anti;

import com.m3839.sdk.common.interfaces.IBasePresenter;

/**
 * 防沉迷Presenter接口
 */
public interface AntiPresenterContract extends IBasePresenter {
}
