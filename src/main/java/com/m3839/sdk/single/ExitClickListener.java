/*
 * Click handler that first reports the exit-game code through FcmSdkImpl's listener, then kills
 * all processes using that instance's activity.
 */
package com.m3839.sdk.single;

import android.view.View;

import com.m3839.sdk.common.Constant;
import com.m3839.sdk.common.util.AppUtils;

public class ExitClickListener implements View.OnClickListener {
    public final FcmSdkImpl manager;

    public ExitClickListener(FcmSdkImpl manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View view) {
        manager.notifyResult(Constant.HYKB_CODE_LOGIN_EXIT_GAME,
                "Exit Game");
        AppUtils.killAllProcess(manager.activity);
    }

}
