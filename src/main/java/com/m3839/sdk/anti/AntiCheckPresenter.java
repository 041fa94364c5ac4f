package com.m3839.sdk.anti;

public class AntiCheckPresenter implements AntiPresenterContract {
    public AntiCheckView view;
    public AntiModelContract api;
    public final static String TAG = "d0";

    public AntiCheckPresenter(AntiCheckView view) {
        this.view = view;
        api = new AliveChecker();
    }
}
