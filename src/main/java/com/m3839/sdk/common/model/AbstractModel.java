/*
 * Base for models: it keeps the owning presenter of type P and a TAG equal to the runtime
 * subclass's simple name.
 */
package com.m3839.sdk.common.model;

import com.m3839.sdk.common.interfaces.IBaseModel;

public abstract class AbstractModel<P> implements IBaseModel {
    public String TAG = getClass().getSimpleName();
    public P presenter;

    public AbstractModel(P presenter) {
        this.presenter = presenter;
    }
}
