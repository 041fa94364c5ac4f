package com.m3839.sdk.anti;

import com.m3839.sdk.common.interfaces.OnRequestListener;
import com.m3839.sdk.common.util.LogUtils;

/**
 * @Description:闭包响应处理
 */
public class CheckUserResponseListener implements OnRequestListener {

    public final AntiCheckPresenter presenter;

    public CheckUserResponseListener(AntiCheckPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadFailure(int i, String s) {
        LogUtils.e(AntiCheckPresenter.TAG, "code = " + i + ",msg = " + s);
        presenter.view.onCheckUserFailed(i,s);
    }

    @Override
    public void loadSuccess(Object o) {
        Boolean canPlay = (Boolean) o;
        presenter.view.onCheckUserResult(canPlay);
    }
}
