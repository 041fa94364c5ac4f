/*
 * Runs game initialization: init keeps the activity and listener, then asks the presenter for the
 * game config. The outcome arrives through the LoginView methods, which pass success, error or
 * maintenance on to the listener. On maintenance, a dialog with only an exit button is shown on
 * the stored activity before the listener is told, so init has to run before any of these
 * callbacks.
 */
package com.m3839.sdk.login;

import android.app.Activity;

import com.m3839.sdk.common.R;
import com.m3839.sdk.common.base.AbstractManager;
import com.m3839.sdk.common.bean.CommonRespCodeBean;

/**
 * 游戏初始化：请求游戏配置，处理维护
 */
public class InitManager extends AbstractManager implements LoginView {
    public final InitPresenter presenter;
    public InitListener initListener;
    public MaintenanceDialog maintenanceDialog;

    /**
     * INSTANCE is built once, when InstanceHolder is first touched.
     */
    public static class InstanceHolder {
        public static final InitManager INSTANCE = new InitManager();
    }

    public InitManager() {
        presenter = new InitPresenter(this);
    }

    public void init(Activity activity, InitListener initListener) {
        this.activity = activity;
        this.initListener = initListener;
        presenter.requestInit();
    }

    @Override
    public void showGameConfig(GameConfig resp) {
        if (initListener != null) {
            initListener.onInitSuccess(resp);
        }
    }

    @Override
    public void showError(int code, String msg) {
        if (initListener != null) {
            initListener.onInitFailure(new CommonRespCodeBean(code, msg));
        }
    }

    @Override
    public void showGameClose(GameConfig gameConfig) {
        maintenanceDialog = new MaintenanceDialog();
        maintenanceDialog.callback = new MaintenanceClickHandler(this);
        maintenanceDialog.setContent(gameConfig.extraInfo)
                .setConfirm(activity.getString(R.string.hykb_common_exit))
                .show(activity);
        // A null listener skips only this notice; the dialog is already showing.
        if (initListener != null) {
            initListener.onInitMaintenance(gameConfig);
        }
    }
}
