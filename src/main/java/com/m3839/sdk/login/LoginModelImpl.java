/*
 * Runs the login check against the SDK API and, on success, fetches an access token from a second
 * host before answering the presenter. requestLogin signs a POST with game id, uid, path and time,
 * and puts uid, type and token in a base64 KBU header. It wraps its listener in
 * LogHttpRequestListener so the url and params reach the response handler. The reply code picks
 * the path: success chains into requestAccessToken, the banned and robbed codes answer at once,
 * and other codes answer and also send an error report.
 */
package com.m3839.sdk.login;

import android.text.TextUtils;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.Constant;
import com.m3839.sdk.common.EncryptHelper;
import com.m3839.sdk.common.GlobalManager;
import com.m3839.sdk.common.bean.BaseBean;
import com.m3839.sdk.common.helper.LogReportHelper;
import com.m3839.sdk.common.http.listener.OnHttpRequestListener;
import com.m3839.sdk.common.http.listener.OnLogHttpRequestListener;
import com.m3839.sdk.common.interfaces.OnRequestListener;
import com.m3839.sdk.common.model.AbstractModel;
import com.m3839.sdk.common.util.LogUtils;
import com.m3839.sdk.common.util.VerifyUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginModelImpl extends AbstractModel<ILoginPresenter> implements LoginModel {

    public LoginModelImpl(ILoginPresenter presenter) {
        super(presenter);
    }

    @Override
    public void requestLogin(String uid, String nick, String type,
                             String token, OnRequestListener<LoginResponse> callback) {
        // The logging listener shape is used so the default branch can put the request url into
        // its error report.
        OnLogHttpRequestListener listener = new OnLogHttpRequestListener() {
            @Override
            public void onResponseError(String requestUrl, Map<String, Object> params,
                                        int errorCode, String errorMsg) {
                LogUtils.i(TAG, "login onResponseError code:" + errorCode + ",msg:" + errorMsg);
                if (null != callback) {
                    callback.loadFailure(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponseSuccess(String requestUrl, Map<String, Object> params,
                                          String result) throws Exception {
                LogUtils.i(TAG, "login onResponseSuccess response:" + result);
                // An empty body gives failure -1 with the localized server-exception text, since
                // no code can be read.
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
                    LoginResponse loginResponse = new LoginResponse();
                    loginResponse.setCode(object.optInt("code"));
                    loginResponse.setMsg(object.optString("msg"));
                    LogUtils.i(TAG, "code:" + loginResponse.getCode() + ":"
                            + loginResponse.getMsg());
                    LoginPayload loginPayload = new LoginPayload();
                    // The payload is attached up front, so every code returns a non-null data
                    // object, which only the success and banned paths fill.
                    loginResponse.setData(loginPayload);

                    // data is null when absent; the success and banned branches then throw a
                    // NullPointerException, which the catch below handles.
                    JSONObject data = object.optJSONObject("data");
                    switch (loginResponse.getCode()) {
                        case Constant.HYKB_CODE_SUCCESS:
                            // The fcm value is stored globally before the token request, so it is
                            // set even if the token fetch fails.
                            CommonMananger.getInstance().setAntiStatus(data.optInt("fcm"));
                            LogUtils.i(TAG, "get access token");
                            // Both outcomes finish the login as success; a failed token request
                            // only leaves accessToken unset.
                            OnRequestListener listener = new OnRequestListener() {
                                @Override
                                public void loadFailure(int errorCode, String errorMsg) {
                                    if (null != callback) {
                                        callback.loadSuccess(loginResponse);
                                    }
                                }

                                @Override
                                public void loadSuccess(Object result) {
                                    AuthTokenResponse response = (AuthTokenResponse) result;
                                    // The token is copied only on code 100, so any other code
                                    // still ends in login success, just without a token.
                                    if (response.getCode() == 100) {
                                        loginPayload.accessToken = response.getData().token;
                                    }
                                    if (null != callback) {
                                        callback.loadSuccess(loginResponse);
                                    }
                                }
                            };
                            // The presenter is answered from inside the token listener, so on the
                            // success code it hears back only after this second request returns.
                            requestAccessToken(uid, type, token, listener);
                            break;
                        case Constant.HYKB_CODE_USER_BANNED:
                            loginPayload.message = data.optString("content");
                            if (null != callback) {
                                callback.loadSuccess(loginResponse);
                            }
                            break;
                        case Constant.HYKB_CODE_USER_ROBBED:
                            if (null != callback) {
                                callback.loadSuccess(loginResponse);
                            }
                            break;
                        // Unknown codes are returned to the caller first and then reported with
                        // the url, code and message, plus fixed action, biz type and SDK version
                        // tags.
                        default:
                            if (null != callback) {
                                callback.loadSuccess(loginResponse);
                            }

                            int code = loginResponse.getCode();
                            String msg = loginResponse.getMsg();
                            Map<String, Object> reportParams = new HashMap<>();
                            reportParams.put("requestUrl", requestUrl);
                            reportParams.put("errorCode", code);
                            reportParams.put("errorMsg", msg);
                            reportParams.put("action", "用户校验");
                            reportParams.put("bizType", "login");
                            reportParams.put("sdkVersion", "1.2.0.0");
                            LogReportHelper.reportLog(reportParams,
                                    LoginReportUtil.buildCommonHeaders(), null);
                            break;
                    }
                } catch (Exception e) {
                    // Parse errors and exceptions thrown in the branches above, including ones
                    // raised from the callback, end here as failure -1 with the exception message.
                    if (null != callback) {
                        callback.loadFailure(-1, e.getMessage());
                    }
                }
            }
        };

        String gameId = CommonMananger.getInstance().getGameId();
        long time = System.currentTimeMillis();
        // The sign binds game id, uid, path and timestamp; time is read once and used both here
        // and in params.
        String sign = VerifyUtils.getVerifySign(gameId, uid,
                "user/grant", String.valueOf(time), "YOUR_SIGN_SECRET");
        Map<String, Object> params = new HashMap<>();
        params.put("gameId", gameId);
        params.put("time", time);
        params.put("sign", sign);
        Map<String, String> headers = LoginReportUtil.buildCommonHeaders();
        // The credentials travel in a header rather than the body: for uid 42, type x and token t,
        // the header holds the base64 of "42|x|t".
        String encodeContent = EncryptHelper.b64Encode(
                uid + "|" + type + "|" + token);
        headers.put("KBU", encodeContent);

        String url = GlobalManager.getInstance().getApiConfig().apiSDK3839Host().url
                + "user/grant";
        // Wrapping the listener keeps the url and params available to the handler for the error
        // report.
        GlobalManager.getInstance().getHttpManager().requestPost(url, params,
                headers,
                new LogHttpRequestListener(listener, url, params));
    }

    /**
     * Requests an access token from the Hykb host with a JSON body. Any reply that parses is
     * reported as an AuthTokenResponse through loadSuccess, and transport errors go to
     * loadFailure.
     */
    public void requestAccessToken(final String uid, final String type, String token,
                                   final OnRequestListener callback) {
        OnHttpRequestListener listener = new OnHttpRequestListener() {
            @Override
            public void onResponseError(int errorCode, String errorMsg) {
                LogUtils.i(TAG, "accessToken onResponseError code:" + errorCode
                        + ",msg:" + errorMsg);
                if (null != callback) {
                    callback.loadFailure(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponseSuccess(String result) throws Exception {
                // the response carries the access token, so it is not logged
                LogUtils.i(TAG, "accessToken onResponseSuccess");
                // Parse errors are not caught here and leave through the declared throws clause.
                JSONObject object = new JSONObject(result);
                BaseBean<AuthToken> accessTokenResponse = new AuthTokenResponse();
                accessTokenResponse.setCode(object.optInt("code"));
                AuthToken authToken = new AuthToken();
                accessTokenResponse.setData(authToken);
                // The token sits under result.access_token and is read only for code 100;
                // otherwise authToken.token stays unset.
                if (accessTokenResponse.getCode() == 100) {
                    JSONObject result1 = object.optJSONObject("result");
                    if (null != result1) {
                        authToken.token = result1.optString("access_token");
                    }
                }
                if (null != callback) {
                    callback.loadSuccess(accessTokenResponse);
                }
            }
        };

        // The body carries fixed c, a and v fields, plus the game id as app_id, the uid, the type
        // and the user token.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("c", "authgame");
            jsonObject.put("a", "getAccessToken");
            jsonObject.put("v", "1546");
            jsonObject.put("app_id", CommonMananger.getInstance().getGameId());
            jsonObject.put("uid", uid);
            jsonObject.put("type", type);
            jsonObject.put("user_token", token);
        } catch (JSONException e) {
            // A put failure is only printed, so the request is still sent with the fields added
            // before it.
            e.printStackTrace();
        }
        String host = GlobalManager.getInstance().getApiConfig().apiHykbHost().url;
        String url = host + "kuaibao/android/devsdk.php";
        GlobalManager.getInstance().getHttpManager().requestPost(url, jsonObject,
                listener);
    }

}
