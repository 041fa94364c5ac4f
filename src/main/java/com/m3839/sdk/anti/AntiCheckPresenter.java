/*
 * Presenter that holds its view and an AliveChecker as model, both wired in the constructor and
 * read through public fields.
 */
package com.m3839.sdk.anti;

public class AntiCheckPresenter implements AntiPresenterContract {
    public AntiCheckView view;
    public AntiModelContract api;
    public final static String TAG = "AntiCheckPresenter";

    public AntiCheckPresenter(AntiCheckView view) {
        this.view = view;
        api = new AliveChecker();
    }
}
