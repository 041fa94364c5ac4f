/*
 * Pairs the view with a new FcmApi model; PolicyCallback and FcmSdkImpl cast both fields back to
 * their concrete types.
 */
package com.m3839.sdk.single;

public class FcmPresenterImpl implements FcmPresenter {
    public FcmView view;
    public FcmModel model;

    public FcmPresenterImpl(FcmView view) {
        this.view = view;
        this.model = new FcmApi();
    }

}
