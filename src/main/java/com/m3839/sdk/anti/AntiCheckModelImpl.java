/*
 * Sends the anti-addiction heartbeat GET request and turns its JSON reply into an
 * AntiCheckResponse for the caller's listener. requestHeartbeat builds the query parameters (user
 * id, token, duration, game id, ptid), picks a paid or non-paid HeartbeatRequest to supply the URL
 * and extra parameters, and gives the shared HTTP manager a logging listener wrapped in
 * LogHttpRequestWrapper. HTTP errors, empty bodies and parse exceptions become loadFailure plus an
 * error report. Any body that parses goes to loadSuccess, whatever its code.
 */
package com.m3839.sdk.anti;

import android.text.TextUtils;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.GlobalManager;
import com.m3839.sdk.common.bean.BaseBean;
import com.m3839.sdk.common.env.ApiConfigDev;
import com.m3839.sdk.common.http.listener.OnLogHttpRequestListener;
import com.m3839.sdk.common.interfaces.OnRequestListener;
import com.m3839.sdk.common.model.AbstractModel;
import com.m3839.sdk.common.util.LogUtils;
import com.m3839.sdk.common.util.SharedDataUtil;
import com.m3839.sdk.common.util.UrlUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Declares no fields, so each requestHeartbeat call builds its parameters and callback from
 * scratch.
 */
public class AntiCheckModelImpl
    extends AbstractModel<AntiCheckPresenterContract>
    implements AntiCheckModel {

    public AntiCheckModelImpl(AntiCheckPresenterContract presenter) {
        super(presenter);
    }

    @Override
    public void requestHeartbeat(String antiToken, long time, final OnRequestListener<AntiCheckResponse> listener) {
        LogUtils.i(TAG, "check anti_token:" + antiToken + "time:" + time);
        final OnLogHttpRequestListener l = new OnLogHttpRequestListener() {
            @Override
            public void onResponseError(String url, Map<String, Object> params, int httpCode, String reason) {
                LogUtils.i(TAG, "checkAnti onResponseError:" + httpCode + ",errorMessage:" + reason);
                if (listener != null) {
                    listener.loadFailure(httpCode, reason);
                }
                AntiUtils.reportError(UrlUtils.getUrl(url, params), httpCode, reason);
            }

            @Override
            public void onResponseSuccess(String url, Map<String, Object> params, String rawData) throws Exception {
                LogUtils.i(TAG, "checkAnti onResponseSuccess:" + rawData);
                // A null or empty body fails with code -1 and the localized server-exception text,
                // and returns before any JSON parsing.
                if (TextUtils.isEmpty(rawData)) {
                    if (listener != null) {
                        listener.loadFailure(-1, CommonMananger.getInstance().getContext()
                                .getString(com.m3839.sdk.common.R.string.hykb_common_server_exception));
                        AntiUtils.reportError(UrlUtils.getUrl(url, params), -1, "response is empty");
                    }
                    return;
                }
                try {
                    JSONObject json = new JSONObject(rawData);
                    AntiCheckResponse bean = new AntiCheckResponse();
                    // optInt and optString fall back to 0 and "" when the keys are missing, so a
                    // body without "code" still produces a bean with code 0 and reaches
                    // loadSuccess.
                    bean.setCode(json.optInt("code"));
                    bean.setMsg(json.optString("message"));

                    LogUtils.i(TAG, "code:" + bean.getCode() + ":" + bean.getMsg());

                    // The PopConfig is attached before parsing, so the bean passed to loadSuccess
                    // always carries a data object; "result" may be null when that key is absent
                    // or is not an object.
                    PopConfig data = new PopConfig();
                    bean.setData(data);

                    JSONObject result = json.optJSONObject("result");
                    data.parseConfig(result);

                    // Codes 401, 402 and 403 are reported as errors but still delivered through
                    // loadSuccess below, leaving the user-facing reaction to the presenter.
                    switch (bean.getCode()) {
                        case 401:
                        case 402:
                        case 403:
                            AntiUtils.reportError(UrlUtils.getUrl(url, params), bean.getCode(), bean.getMsg());
                            break;
                        default:
                            break;
                    }

                    if (listener != null) {
                        listener.loadSuccess(bean);
                    }
                    return;
                } catch (Exception e) {
                    if (listener != null) {
                        listener.loadFailure(-1, e.getMessage());
                    }
                    AntiUtils.reportError(UrlUtils.getUrl(url, params), -1, e.getMessage());
                }
            }
        };

        // Every value is stringified with "" + ..., so a null token is sent as the text "null",
        // which is what the first tick after startCheck sends.
        Map<String, Object> checkParams = new HashMap<>();
        checkParams.put("uid", "" + SharedDataUtil.getUserId());
        checkParams.put("token", "" + antiToken);
        checkParams.put("duration", "" + time);
        String gid = CommonMananger.getInstance().getGameId();

        HeartbeatRequest req;
        // ptid depends on both the business type and whether the API config is the dev one: paid
        // gives 12 in dev and 1012 otherwise, non-paid gives 20 and 1020.
        if (AntiManager.getInstance().isPaidBiz()) {
            req = new PaidHeartbeatRequest();

            gid = CommonMananger.getInstance().getHykbGameId();
            if (GlobalManager.getInstance().getApiConfig() instanceof ApiConfigDev) {
                checkParams.put("ptid", "12");
            } else {
                checkParams.put("ptid", "1012");
            }
        } else {
            req = new StateHeartbeatRequest();
            if (GlobalManager.getInstance().getApiConfig() instanceof ApiConfigDev) {
                checkParams.put("ptid", "20");
            } else {
                checkParams.put("ptid", "1020");
            }
        }
        // Added after the branch because the paid branch replaces gid with the value from
        // getHykbGameId.
        checkParams.put("gid", "" + gid);

        // checkParams and the HeartbeatRequest's own map are passed as separate arguments, and the
        // wrapper is built from the same url and checkParams.
        String url = req.getHeartbeatUrl();
        GlobalManager.getInstance().getHttpManager()
                .requestGet(url, checkParams, req.getHeartbeatParams(),
                        new LogHttpRequestWrapper(l, url, checkParams));
    }
}
