/*
 * Forwards the account check's Boolean result to the presenter's view: a failure is logged under
 * the presenter tag and passed on with its code and message, and a success passes the flag
 * unchanged.
 */
package com.m3839.sdk.anti;

import com.m3839.sdk.common.interfaces.OnRequestListener;
import com.m3839.sdk.common.util.LogUtils;

/**
 * @Description:闭包响应处理
 */
public class CheckUserResponseListener implements OnRequestListener<Boolean> {

    public final AntiCheckPresenter presenter;

    public CheckUserResponseListener(AntiCheckPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadFailure(int code, String msg) {
        LogUtils.e(AntiCheckPresenter.TAG, "code = " + code + ",msg = " + msg);
        presenter.view.onCheckUserFailed(code,msg);
    }

    @Override
    public void loadSuccess(Boolean canPlay) {
        presenter.view.onCheckUserResult(canPlay);
    }
}
