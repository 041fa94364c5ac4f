/*
 * Web-page login dialog whose URL carries the orientation, game id, a key and the SDK version as
 * query parameters. Page events come back through onLoginCallback, onLoginClose and the back key.
 * Through the LoginWebListenerBridge in listener, a login result goes to the manager's presenter.
 * Close and back report login cancelled to the manager's loginCallback.
 */
package com.m3839.sdk.login;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.bean.CommonRespCodeBean;
import com.m3839.sdk.common.dialog.AbstractWebDialog;
import com.m3839.sdk.common.helper.URLHelper;

public class LoginWebDialog extends AbstractWebDialog {
    /**
     * Must be a LoginWebListenerBridge, because the handlers cast it to reach the manager.
     */
    public WebDialogListener listener;

    @Override
    public String getUrl() {
        // Example: with base URL u, orientation 1 and game id 42, the result is
        // u?orientaion=1&gid=42&key=<key>&version=1.2.0.0.
        StringBuilder sb = new StringBuilder();

        sb.append(URLHelper.getHelper().loginH5())
                .append("?orientaion=")
                .append(CommonMananger.getInstance().getOrientation())
                .append("&gid=")
                .append(CommonMananger.getInstance().getGameId())
                .append("&key=")
                .append("YOUR_LOGIN_KEY")
                .append("&version=")
                .append("1.2.0.0");

        return sb.toString();
    }

    public interface WebDialogListener {
    }

    @Override
    public void onKeyCodeBackListener() {
        super.onKeyCodeBackListener();
        // Back closes the dialog and reports login cancelled rather than a failure code.
        dismiss();
        if (listener != null) {
            CommonCallback loginCallback = ((LoginWebListenerBridge)listener).manager.loginCallback;
            if (loginCallback != null) {
                loginCallback.onSuccess(CommonRespCodeBean.errorLoginCancel());
            }
        }
    }

    @Override
    public void onLoginCallback(String token, int code, String msg) {
        super.onLoginCallback(token, code, msg);
        // Only a code-100 result closes the dialog; for other codes it stays open while the
        // presenter reports the failure.
        if (code == 100) {
            dismiss();
        }
        if (listener != null) {
            LoginPresenter presenter = (LoginPresenter)
                    ((LoginWebListenerBridge)listener).manager.presenter;
            presenter.handleLoginWebResult(token, code, msg);
        }
    }

    @Override
    public void onLoginClose() {
        super.onLoginClose();
        // Closing the page reports login cancelled, just as the back key does.
        dismiss();
        if (listener != null) {
            CommonCallback loginCallback = ((LoginWebListenerBridge)listener).manager.loginCallback;
            if (loginCallback != null) {
                loginCallback.onSuccess(CommonRespCodeBean.errorLoginCancel());
            }
        }
    }

}
