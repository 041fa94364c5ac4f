/*
 * Marker presenter contract for authorization; it adds nothing beyond the base presenter
 * interface.
 */
package com.m3839.sdk.login;

import com.m3839.sdk.common.interfaces.IBasePresenter;

public interface AuthPresenterContract extends IBasePresenter {
}
