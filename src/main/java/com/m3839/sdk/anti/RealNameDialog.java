/*
 * Web dialog for real-name verification. Its page URL carries the orientation, game id, user id,
 * login type, token and SDK version from shared state. The back key and a page close both report a
 * close through AntiManagerRealNameCallback. A verification result dismisses both dialogs, passes
 * the code and message to the real-name listener, and restarts the heartbeat check at once.
 */
package com.m3839.sdk.anti;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.bean.CommonRespCodeBean;
import com.m3839.sdk.common.dialog.AbstractWebDialog;
import com.m3839.sdk.common.helper.URLHelper;
import com.m3839.sdk.common.util.SharedDataUtil;

/**
 * 防沉迷实名认证Dialog
 */
public class RealNameDialog
    extends AbstractWebDialog {

    /**
     * Every use casts this to AntiManagerRealNameCallback, so only that implementation works here.
     */
    public RealNameCallback callback;

    public interface RealNameCallback {
    }

    public RealNameDialog() {
    }

    @Override
    public String getUrl() {
        String url = URLHelper.getHelper().realNameH5()
                + "?orientaion=" + CommonMananger.getInstance().getOrientation()
                + "&gameId=" + CommonMananger.getInstance().getGameId()
                + "&uid=" + SharedDataUtil.getUserId()
                + "&type=" + SharedDataUtil.getType()
                + "&token=" + SharedDataUtil.getToken()
                + "&version=1.1.0.0";
        return url;
    }

    @Override
    public void onKeyCodeBackListener() {
        super.onKeyCodeBackListener();
        if (callback != null) {
            // The back key is reported with the errorCloseAntiDialog code and message, not a
            // verification result.
            CommonRespCodeBean response = CommonRespCodeBean.errorCloseAntiDialog();
            AntiManagerRealNameCallback c = (AntiManagerRealNameCallback) callback;
            c.onDialogClose(response.getCode(), response.getMsg());
        }
    }

    @Override
    public void onRealNameCallback(int code, String msg) {
        super.onRealNameCallback(code, msg);
        if (callback != null) {
            AntiManagerRealNameCallback c = (AntiManagerRealNameCallback) callback;
            // Both dialogs are dismissed before the listener runs. The token is then cleared and a
            // heartbeat is sent at once with the current second.
            c.antiManager.dismissAntiDialog();
            c.antiManager.realNameDialog.dismiss();
            if (c.realNameListener != null) {
                c.realNameListener.onAntiRealNameListener(code, msg);
            }

            c.antiManager.presenter.startCheck();
            c.antiManager.presenter.onTick(HeartManager.getInstance().currentSecond);
        }
    }

    @Override
    public void onRealNameClose(int code, String msg) {
        super.onRealNameClose(code, msg);
        if (callback != null) {
            AntiManagerRealNameCallback c = (AntiManagerRealNameCallback) callback;
            // A close from the page passes its own code and message straight through.
            c.onDialogClose(code, msg);
        }
    }
}
