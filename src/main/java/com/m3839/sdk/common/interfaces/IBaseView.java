/*
 * Minimal view contract: show a bad-network dialog and report whether the view is finishing.
 */
package com.m3839.sdk.common.interfaces;

public interface IBaseView<T> {

	void showNetworkBadDialog();

	boolean isFinishing();
}
