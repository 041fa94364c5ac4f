/*
 * Headless fragment that launches an external app's authorization screen for a result and routes
 * the returned intent to the login presenter. Creating the fragment starts authorization at once,
 * and LoginManager reuses an existing instance by calling startAuthorize again. The result arrives
 * under request code 1001. It is handed to LoginPresenter.handleLoginActivityResult through the
 * LoginFragmentListenerBridge stored in resultCallback.
 */
package com.m3839.sdk.login;

import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.EncryptHelper;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.LogUtils;

public class LoginActivityFragment extends Fragment {

    /**
     * LoginManager sets this after adding the fragment; onActivityResult needs it to reach the
     * presenter.
     */
    public ResultCallback resultCallback;

    public interface ResultCallback {
    }

    public void startAuthorize() {
        String gameId = CommonMananger.getInstance().getGameId();
        // Without a game id nothing is launched and this method fires no callback.
        if (TextUtils.isEmpty(gameId)) {
            LogUtils.e("login", "SDK未进行初始化或者SDK初始化配置信息获取失败！");
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.xmcy.hykb",
                "com.xmcy.hykb.app.ui.mine.AuthorizeUserActivity"));
        intent.putExtra("app_id", gameId);
        intent.putExtra("app_name", CommonMananger.getInstance().getGameName());
        intent.putExtra("app_icon", CommonMananger.getInstance().getGameIcon());
        // The host's signing info gets a fixed Base64-decoded prefix and is then MD5-hashed before
        // being sent as sign_info.
        String md5 = AppUtils.getSignInfo(getActivity());
        LogUtils.i("m3839", md5);
        md5 = EncryptHelper.md5(EncryptHelper.b64Decode("U0ZsTFFpdE1UMGRKVGcK") + md5);
        intent.putExtra("sign_info", md5);
        intent.putExtra("user_info_sdk_quest", "login_from_purchasesdk");
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cast chain expects resultCallback to be a LoginFragmentListenerBridge whose manager
        // holds a LoginPresenter; while resultCallback is null the result is dropped.
        if (requestCode == 1001) {
            if (resultCallback != null) ((LoginPresenter) ((LoginFragmentListenerBridge) resultCallback).manager.presenter).
                    handleLoginActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startAuthorize();
    }
}
