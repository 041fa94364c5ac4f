/*
 * Host activity for the example: onCreate initializes the anti-addiction SDK with GAME_ID and
 * portrait orientation, and prints each result the SDK reports through UnionV2FcmListener. Because
 * init sits in onCreate, Robolectric's setup() in ExampleRun triggers the whole SDK flow.
 */
package com.example.game;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.m3839.sdk.single.UnionFcmParam;
import com.m3839.sdk.single.UnionFcmSDK;
import com.m3839.sdk.single.UnionFcmUser;
import com.m3839.sdk.single.UnionV2FcmListener;

/**
 * 示例游戏：启动时接入快爆防沉迷，打印 SDK 的每个回调
 */
public class GameActivity extends Activity {
    /**
     * Public so the test can register the same game id with its server.
     */
    public static final String GAME_ID = "10001";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnionFcmParam param = new UnionFcmParam.Builder()
                .setGameId(GAME_ID)
                .setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .build();
        UnionFcmSDK.init(this, param, new UnionV2FcmListener() {
            @Override
            public void onSucceed(UnionFcmUser user) {
                // Only prints the user's id, nick, type and token; the game takes no further
                // action.
                System.out.println("[game] onSucceed: userId=" + user.getUserId() + ", nick=" + user.getNick()
                        + ", type=" + user.getType() + ", accessToken=" + user.getAccessToken());
            }

            @Override
            public void onFailed(int code, String msg) {
                System.out.println("[game] onFailed: code=" + code + ", msg=" + msg);
            }
        });
    }
}
