/*
 * Base presenter that holds its view and the model returned by initModel.
 */
package com.m3839.sdk.common.presenter;

import com.m3839.sdk.common.interfaces.IBaseModel;
import com.m3839.sdk.common.interfaces.IBasePresenter;
import com.m3839.sdk.common.interfaces.IBaseView;

public abstract class AbstractPresenter implements IBasePresenter {
    public String TAG = getClass().getSimpleName();
    public IBaseView view;
    public IBaseModel model;

    public AbstractPresenter(IBaseView view) {
        this.view = view;
        // initModel runs inside this base constructor, before subclass field initializers and
        // constructor bodies, so implementations cannot rely on state set there.
        this.model = initModel();
    }

    public abstract IBaseModel initModel();
}
