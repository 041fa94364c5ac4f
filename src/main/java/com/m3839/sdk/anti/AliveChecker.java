/*
 * Asks the server whether the saved user account is still valid and reports a Boolean through an
 * OnRequestListener. checkAlive builds a JSON body from fixed request fields, the game id and the
 * saved uid, type and token, then posts it to CHECK_ALIVE_URL. That URL is computed once, when the
 * class loads, from the API config GlobalManager holds at that moment.
 */
package com.m3839.sdk.anti;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.GlobalManager;
import com.m3839.sdk.common.http.IHttpManager;
import com.m3839.sdk.common.http.listener.SimpleHttpRequestListener;
import com.m3839.sdk.common.interfaces.OnRequestListener;
import com.m3839.sdk.common.util.SharedDataUtil;

import org.json.JSONObject;

/**
 * 校验账号是否合法（检查账号是否存在）
 */
public class AliveChecker implements AntiModelContract {

    // 地址
    public final static String CHECK_ALIVE_URL = GlobalManager.getInstance().getApiConfig().apiHykbHost().url + "kuaibao/android/devsdk.php";

    /**
     * Returns as soon as the request is posted, and the listener is called later from the HTTP
     * callbacks; a JSON error while building the body is thrown to the caller.
     */
    @Override
    public void checkAlive(final OnRequestListener<Boolean> listener) throws Exception {
        IHttpManager iHttpManager = GlobalManager.getInstance().getHttpManager();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("c", "authgame");
        jsonObject.put("a", "checkAlive");
        jsonObject.put("v", "1546");
        jsonObject.put("app_id", CommonMananger.getInstance().getGameId());
        jsonObject.put("uid", SharedDataUtil.getUserId());
        jsonObject.put("type", SharedDataUtil.getType());
        jsonObject.put("user_token", SharedDataUtil.getToken());
        iHttpManager.requestPost(CHECK_ALIVE_URL, jsonObject, new SimpleHttpRequestListener() {
            @Override
            public void onError(int code, String msg) {
                listener.loadFailure(code, msg);
            }

            @Override
            public void onResult(String str) throws Exception {
                JSONObject json = new JSONObject(str);
                int code = json.optInt("code");
                String message = json.optString("msg");
                JSONObject result = json.optJSONObject("result");
                // Code 100 with a result object gives the server's alive flag, and a missing key
                // reads as false. Code 5001 is a successful answer of false, and any other code,
                // including 100 without a result, goes to loadFailure.
                if (code == 100 && result != null) {
                    boolean alive = result.optBoolean("alive");
                    listener.loadSuccess(alive);
                } else if (code == 5001) {
                    listener.loadSuccess(false);
                } else {
                    listener.loadFailure(code, message);
                }

            }
        });
    }
}
