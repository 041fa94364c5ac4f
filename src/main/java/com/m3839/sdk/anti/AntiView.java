/*
 * Callbacks by which the anti-addiction flow tells the UI its outcome; the ones taking a PopConfig
 * pass the dialog and countdown settings along.
 */
package com.m3839.sdk.anti;

import com.m3839.sdk.common.interfaces.IBaseView;

public interface AntiView extends IBaseView {
    //游戏时间到，禁止游玩
    void onAntiBanGame(PopConfig popConfig);

    //前置检测通过，可以玩游戏
    void onAntiLoadSuccess();

    void onAntiPlayGame();

    //开始玩游戏,  定时调用接口更新时间
    void onAntiPlayGameByHeart(PopConfig popConfig);

    //可玩游戏倒计时
    void onAntiPlayGameByHeartAndRemoteCountDown(PopConfig popConfig);

    void onAntiPlayGameByHeartAndLocalCountDown(PopConfig config);

}
