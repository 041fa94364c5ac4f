/*
 * Empty presenter contract extending IBasePresenter, implemented by FcmPresenterImpl.
 */
package com.m3839.sdk.single;

import com.m3839.sdk.common.interfaces.IBasePresenter;

public interface FcmPresenter extends IBasePresenter {

}
