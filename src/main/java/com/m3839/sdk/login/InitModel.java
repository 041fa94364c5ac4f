/*
 * Fetches the game's init configuration from the SDK API and turns the JSON reply into a
 * GameConfigResponse for the presenter. requestGameConfig builds a signed POST with the game id
 * and current time, and an inline HTTP listener parses the reply. Every reply that parses is
 * handed to loadSuccess whatever its code, so the caller chooses between success, maintenance and
 * other codes. Transport errors pass their own code to loadFailure, while empty bodies and parse
 * exceptions use -1.
 */
package com.m3839.sdk.login;

import android.text.TextUtils;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.Constant;
import com.m3839.sdk.common.GlobalManager;
import com.m3839.sdk.common.http.listener.OnHttpRequestListener;
import com.m3839.sdk.common.interfaces.OnRequestListener;
import com.m3839.sdk.common.model.AbstractModel;
import com.m3839.sdk.common.util.LogUtils;
import com.m3839.sdk.common.util.VerifyUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InitModel extends AbstractModel<AuthPresenterContract> implements GameConfigModel {

    public InitModel(AuthPresenterContract presenter) {
        super(presenter);
    }

    @Override
    public void requestGameConfig(OnRequestListener<GameConfigResponse> callback) {
        OnHttpRequestListener listener = new OnHttpRequestListener() {
            @Override
            public void onResponseError(int errorCode, String errorMsg) {
                LogUtils.i(TAG, "init onResponseError code:" + errorCode + ",msg:" + errorMsg);
                if (null != callback) {
                    callback.loadFailure(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponseSuccess(String result) {
                LogUtils.i(TAG, "init onResponseSuccess response:" + result);
                // An empty body has no code to branch on, so it is reported as failure -1 with the
                // localized server-exception text.
                if (TextUtils.isEmpty(result)) { // response is empty
                    if (null != callback) {
                        String msg = CommonMananger.getInstance().getContext()
                                .getString(com.m3839.sdk.common.R.string.hykb_common_server_exception);
                        callback.loadFailure(-1, msg);
                    }
                    return;
                }
                try {
                    JSONObject object = new JSONObject(result);
                    GameConfigResponse gameConfigResponse = new GameConfigResponse();
                    gameConfigResponse.setCode(object.optInt("code"));
                    gameConfigResponse.setMsg(object.optString("msg"));
                    GameConfig gameConfig = new GameConfig();
                    // The config is attached before the switch, so a parsed reply always carries a
                    // non-null data object, even for codes that fill nothing in.
                    gameConfigResponse.setData(gameConfig);
                    // optJSONObject returns null when data is absent; the maintenance branch then
                    // throws a NullPointerException.
                    JSONObject data = object.optJSONObject("data");
                    switch (gameConfigResponse.getCode()) {
                        case Constant.HYKB_CODE_SUCCESS:
                            gameConfig.parseFromJson(data);
                            break;
                        case Constant.HYKB_CODE_GAME_MAINTENANCE:
                            // game server is maintaining
                            data.optString("maintenanceStartTime");
                            data.optString("maintenanceEndTime");
                            // Only the maintenance text is kept, in extraInfo, and it reaches the
                            // presenter inside the returned config.
                            gameConfig.extraInfo = data.optString("maintenanceContent");
                            break;
                    }
                    if (null != callback) {
                        callback.loadSuccess(gameConfigResponse);
                    }
                } catch (Exception e) {
                    // JSON errors and exceptions from the branches above end here as failure -1,
                    // with the exception message as the text.
                    if (null != callback) {
                        callback.loadFailure(-1, e.getMessage());
                    }
                }
            }
        };

        String gameId = CommonMananger.getInstance().getGameId();
        // The millisecond timestamp is read once, so the sign and the time param share one value.
        long time = System.currentTimeMillis();
        // The sign covers game id, a fixed user field of "0", the path and the timestamp.
        String sign = VerifyUtils.getVerifySign(gameId, "0",
                "game/init", String.valueOf(time), "YOUR_SIGN_SECRET");
        //请求参数
        Map<String, Object> params = new HashMap<>();
        params.put("gameId", gameId);
        params.put("time", time);
        params.put("sign", sign);

        //获取接口服务器地址
        String host = GlobalManager.getInstance().getApiConfig().apiSDK3839Host().url;
        // The path has no leading slash, so the host url must end with one.
        String url = host + "game/init";
        //发送请求
        GlobalManager.getInstance().getHttpManager()
                .requestPost(url, params, LoginReportUtil.buildCommonHeaders(),
                        listener);

    }

}
