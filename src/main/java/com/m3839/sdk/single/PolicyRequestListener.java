/*
 * Turns the raw login-switch HTTP result into OnRequestListener calls. Transport errors go
 * straight to loadFailure. A response body is parsed as JSON into an FcmPolicyInfo, which is
 * passed to loadSuccess only when the code equals HYKB_CODE_SUCCESS. Any other code goes through
 * onError with the server's message.
 */
package com.m3839.sdk.single;

import com.m3839.sdk.common.Constant;
import com.m3839.sdk.common.http.listener.SimpleHttpRequestListener;
import com.m3839.sdk.common.interfaces.OnRequestListener;

import org.json.JSONObject;

public class PolicyRequestListener extends SimpleHttpRequestListener {
    /**
     * The model argument is accepted but only the listener is kept.
     */
    public final OnRequestListener listener;

    public PolicyRequestListener(FcmApi model, OnRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(int code, String msg) {
        if (listener != null) {
            listener.loadFailure(code, msg);
        }
    }

    @Override
    public void onResult(String result) {
        try {
            JSONObject object = new JSONObject(result);
            int codeId = object.optInt("code");
            String msg = object.optString("msg");
            JSONObject data = object.optJSONObject("data");
            FcmPolicyInfo info;
            // A missing data object yields an empty info with validity 0, so PolicyCallback shows
            // the dialog with no cached-session check.
            if (data == null) {
                info = new FcmPolicyInfo();
            } else {
                int status = data.optInt("status");
                String content = data.optString("content");
                int validity = data.optInt("validity");
                String contentNet = data.optString("contentNet");
                info = new FcmPolicyInfo(status, content, contentNet, validity);
            }
            // The info is parsed before the code is checked but is only delivered on success.
            if (codeId == Constant.HYKB_CODE_SUCCESS) {
                listener.loadSuccess(info);
            } else {
                onError(codeId, msg);
            }
        } catch (Throwable throwable) {
            // Rethrows whatever was caught, including a checked JSONException, as-is without
            // wrapping it or declaring it.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
