/*
 * Callbacks for a view that receives the anti-addiction check result or a failure code and
 * message.
 */
package com.m3839.sdk.anti;

import com.m3839.sdk.common.interfaces.IBaseView;

public interface AntiCheckView extends IBaseView {
    /**
     * 检测防沉迷结果回调
     */
    void onCheckUserResult(boolean white);

    /**
     * 检测防沉迷结果失败回调
     */
    void onCheckUserFailed(int code, String msg);
}
