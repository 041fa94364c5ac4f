/*
 * Maintenance tip dialog. Its confirm button dismisses it, reports a maintenance init failure when
 * a callback and init listener are set, and then kills the app's processes.
 */
package com.m3839.sdk.login;

import android.view.View;

import com.m3839.sdk.common.bean.CommonRespCodeBean;
import com.m3839.sdk.common.dialog.TipDialog;
import com.m3839.sdk.common.util.AppUtils;

/**
 * @desc MaintenanceDialog
 */
public class MaintenanceDialog extends TipDialog {
    public MaintenanceCallback callback;

    public interface MaintenanceCallback {
    }

    @Override
    public void initUI() {
        super.initUI();
        setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaintenanceDialog.this.dismiss();
                if (callback != null) {
                    // callback must be a MaintenanceClickHandler, whose outer object supplies the
                    // init listener.
                    InitListener initListener = ((MaintenanceClickHandler)callback).outer.initListener;
                    if (initListener != null) {
                        initListener.onInitFailure(CommonRespCodeBean.errorInitMaintenance());
                    }
                }
                // Processes are killed whether or not a callback is set.
                AppUtils.killAllProcess(getActivity());
            }
        });
    }
}
