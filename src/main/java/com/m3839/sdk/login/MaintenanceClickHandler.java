/*
 * Maintenance dialog callback that keeps the InitManager it was given.
 */
package com.m3839.sdk.login;

public class MaintenanceClickHandler implements MaintenanceDialog.MaintenanceCallback {
    public final InitManager outer;

    public MaintenanceClickHandler(InitManager outer) {
        this.outer = outer;
    }
}
