/*
 * View contract for showing the game configuration, errors and the game-closed state.
 */
package com.m3839.sdk.login;

import com.m3839.sdk.common.interfaces.IBaseView;

/**
 * @desc LoginView
 */
public interface LoginView extends IBaseView {

    void showGameConfig(GameConfig resp);

    void showError(int code, String msg);

    void showGameClose(GameConfig gameConfig);
}
