/*
 * Network error dialog that stays hidden when the host app's package name matches an entry in a
 * fixed list. For any other package it shows exactly as the base network dialog does.
 */
package com.m3839.sdk.login;

import android.app.Activity;

import com.m3839.sdk.common.dialog.AbstractDialog;
import com.m3839.sdk.common.dialog.NetworkBadDialog;

/**
 * 网络异常弹窗：在配置的包名下不显示
 */
public class FilteredNetworkBadDialog extends NetworkBadDialog {
    @Override
    public AbstractDialog show(Activity activity) {
        boolean isConfigPackage = false;
        String[] configPackageNames = {
                "com.gamekipo.play",
        };
        for (String configPackageName : configPackageNames) {
            if (configPackageName.equals(activity.getPackageName())) {
                isConfigPackage = true;
                break;
            }
        }
        // Returning this without calling super.show keeps the dialog hidden but still hands the
        // caller a dialog reference.
        if (isConfigPackage) {
            return this;
        }
        return super.show(activity);
    }
}
