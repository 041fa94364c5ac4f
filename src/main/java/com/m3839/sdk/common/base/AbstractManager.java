/*
 * Base for SDK managers acting as an IBaseView. It holds the host Activity, treats a null Activity
 * as finishing, and lazily builds one network-failure dialog that it reuses. That dialog's confirm
 * button reports an exit code through handleExitGameCallback and then kills the app's processes.
 */
package com.m3839.sdk.common.base;

import android.app.Activity;
import android.view.View;

import com.m3839.sdk.common.Constant;
import com.m3839.sdk.common.dialog.NetworkBadDialog;
import com.m3839.sdk.common.interfaces.IBaseView;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.LogUtils;

public abstract class AbstractManager implements IBaseView {
    public String TAG = getClass().getSimpleName();
    public Activity activity;

    @Override
    public boolean isFinishing() {
        // A null activity counts as finishing, so showNetworkBadDialog returns early instead of
        // using a missing Activity.
        if (activity == null) {
            LogUtils.i(TAG, "activity == null");
            return true;
        }
        return activity.isFinishing();
    }

    public NetworkBadDialog networkBadDialog;

    @Override
    public void showNetworkBadDialog() {
        if (isFinishing()) {
            return;
        }
        // The dialog and its confirm listener are built once; later calls show the same instance
        // again.
        if (networkBadDialog == null) {
            networkBadDialog = new NetworkBadDialog();
            networkBadDialog.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Subclasses receive the exit code before the processes are killed; the
                    // default handler does nothing.
                    handleExitGameCallback(Constant.HYKB_CODE_LOGIN_EXIT_GAME, "退出游戏或者注销账号");
                    AppUtils.killAllProcess(activity);
                }
            });
        }
        networkBadDialog.show(activity);
    }

    public void handleExitGameCallback(int code, String msg) {
    }

}
