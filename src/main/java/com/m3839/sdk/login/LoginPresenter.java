/*
 * Presenter that turns credentials from any login route into a server login and maps the response
 * to view calls on LoginManager. requestLogin sends through LoginModelImpl and branches on the
 * response code. Success persists the user and stores accessToken; a banned or robbed user opens a
 * refusal dialog with exit and switch-account actions; any other code is a failure.
 * handleLoginActivityResult and handleLoginWebResult parse the external app's result and the web
 * dialog callback into credentials before calling requestLogin.
 */
package com.m3839.sdk.login;

import android.content.Intent;
import android.text.TextUtils;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.Constant;
import com.m3839.sdk.common.bean.CommonRespCodeBean;
import com.m3839.sdk.common.interfaces.IBaseModel;
import com.m3839.sdk.common.interfaces.OnRequestListener;
import com.m3839.sdk.common.presenter.AbstractPresenter;
import com.m3839.sdk.common.util.LogUtils;
import com.m3839.sdk.common.util.SharedDataUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends AbstractPresenter implements ILoginPresenter {

    /**
     * Set on each successful login; LoginManager reads it when rebuilding currentUser.
     */
    public String accessToken;

    public LoginPresenter(ILoginView view) {
        super(view);
    }

    @Override
    public IBaseModel initModel() {
        // Creates the model that requestLogin casts to LoginModel.
        return new LoginModelImpl(this);
    }

    public void requestLogin(String uid, String nick, String type, String token) {
        ((LoginModel) model).requestLogin(uid, nick, type, token, new OnRequestListener<LoginResponse>() {
            @Override
            public void loadSuccess(final LoginResponse loginResponse) {
                // Responses that arrive after the view reports finishing are dropped, so no
                // callback or dialog follows.
                if (((ILoginView) view).isFinishing()) return;
                // 20003: 退出游戏, 20004: 切换账号/重新登录
                switch (loginResponse.getCode()) {
                    case Constant.HYKB_CODE_SUCCESS:
                        // The cache is cleared first so no field from an earlier user survives.
                        // setUserState must run before onLoginSuccess, which reads the state back.
                        SharedDataUtil.clearCache();
                        SharedDataUtil.setUserNick(nick);
                        accessToken = loginResponse.getData().accessToken;
                        SharedDataUtil.setUserState(uid, type, token);
                        // Login time is stored in seconds: milliseconds divided by 1000, so 5000
                        // ms becomes 5.
                        SharedDataUtil.setLoginFirstTime(System.currentTimeMillis() / 1000);
                        ((ILoginView) view).onLoginSuccess(loginResponse);
                        break;

                    // A banned user sees the payload message with exit and switch-account buttons;
                    // showLoginError also clears the cached user.
                    case Constant.HYKB_CODE_USER_BANNED:
                        ((ILoginView) view).showLoginError(loginResponse.getData().message,
                                CommonMananger.getInstance().getContext().getString(com.m3839.sdk.common.R.string.hykb_common_exit), Constant.HYKB_ACTION_TIP_NEGATIVE_EXIT_GAME,
                                CommonMananger.getInstance().getContext().getString(com.m3839.sdk.common.R.string.hykb_common_login_switch), Constant.HYKB_ACTION_TIP_POSITIVE_SWITCH_ACCOUNT);
                        break;

                    // A displaced login shows the response's top-level message, and its confirm
                    // button also maps to switch account.
                    case Constant.HYKB_CODE_USER_ROBBED:
                        ((ILoginView) view).showLoginDialog(loginResponse.getMsg(),
                                CommonMananger.getInstance().getContext().getString(com.m3839.sdk.common.R.string.hykb_common_exit), Constant.HYKB_ACTION_TIP_NEGATIVE_EXIT_GAME,
                                CommonMananger.getInstance().getContext().getString(com.m3839.sdk.common.R.string.hykb_common_login_reset), Constant.HYKB_ACTION_TIP_POSITIVE_SWITCH_ACCOUNT);
                        break;
                    // Any other code passes to the view's failure path unchanged.
                    default:
                        ((ILoginView) view).onLoginFailure(loginResponse.getCode(), loginResponse.getMsg());
                }
            }

            @Override
            public void loadFailure(int code, String msg) {
                // Transport failures are dropped after the view finishes, as successful responses
                // are.
                if (((ILoginView) view).isFinishing()) return;
                ((ILoginView) view).onLoginFailure(code, msg);
            }
        });
    }

    public void handleLoginActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i(TAG, "checkLoginActivityResult requestCode:" + requestCode + ",resultCode:" + resultCode);
        // Result code 100 with data carries credentials, and all four fields must be non-empty
        // before a login is sent.
        if (resultCode == 100 && data != null) {
            String uid = data.getStringExtra("user_info_sdk_id");
            String loginToken = data.getStringExtra("user_info_sdk_token");
            String loginType = data.getStringExtra("user_info_sdk_type");
            String nick = data.getStringExtra("user_info_sdk_nick");
            // The token is logged only as *** or empty.
            LogUtils.i(TAG, "uid：" + uid + "，token：" + (TextUtils.isEmpty(loginToken) ? "" : "***")
                    + "，type：" + loginType + ",nick：" + nick);
            if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(loginType) &&
                    !TextUtils.isEmpty(loginToken) && !TextUtils.isEmpty(nick)) {
                LogUtils.i(TAG, "checkLoginActivityResult checkUser");
                requestLogin(uid, nick, loginType, loginToken);
            } else {
                // Missing fields fail the login and are also reported to the log service, with the
                // token masked.
                CommonRespCodeBean errorRespCodeBean = CommonRespCodeBean.errorLoginDataException();
                ((ILoginView) view).onLoginFailure(errorRespCodeBean.getCode(), errorRespCodeBean.getMsg());
                LogUtils.i(TAG, "checkLoginActivityResult onLoginFailure");
                String msg = "用户数据异常:uid=" + uid + ",type=" + loginType + ",token=" + (TextUtils.isEmpty(loginToken) ? "" : "***") + ",nick=" + nick;
                LoginReportUtil.reportAuthFailure(errorRespCodeBean.getCode(), msg);
            }
        } else if (resultCode == 2002 && data != null) {
            // Result code 2002 carries a failure message, which is passed on with 2002 as the code
            // and reported to the log service.
            String failMsg = data.getStringExtra("user_info_sdk_failmsg");
            CommonRespCodeBean errorRespCodeBean = new CommonRespCodeBean(resultCode, failMsg);
            ((ILoginView) view).onLoginFailure(errorRespCodeBean.getCode(), errorRespCodeBean.getMsg());
            LoginReportUtil.reportAuthFailure(errorRespCodeBean.getCode(), errorRespCodeBean.getMsg());
        } else {
            // Any other result, including a return with no data, is reported as login cancelled.
            CommonRespCodeBean errorExitGame = CommonRespCodeBean.errorLoginCancel();
            ((ILoginView) view).onLoginFailure(errorExitGame.getCode(), errorExitGame.getMsg());
        }
    }

    public void handleLoginWebResult(String token, int code, String msg) {
        LogUtils.i(TAG, "checkLoginWebResult code:" + code + ",msg:" + msg);
        // Code 100 means the page returned a JSON credential string with userId, nick, token and
        // loginType.
        if (code == 100) {
            if (!TextUtils.isEmpty(token)) {
                try {
                    JSONObject jsonObj = new JSONObject(token);
                    // JSONObject.getString throws on a missing key, so any absent field takes the
                    // data-exception path.
                    String uid = jsonObj.getString("userId");
                    String nick = jsonObj.getString("nick");
                    String loginToken = jsonObj.getString("token");
                    String loginType = jsonObj.getString("loginType");
                    requestLogin(uid, nick, loginType, loginToken);
                } catch (JSONException e) {
                    LogUtils.e(TAG, "e:" + e.getMessage());
                    CommonRespCodeBean errorRespCodeBean = CommonRespCodeBean.errorLoginDataException();
                    ((ILoginView) view).onLoginFailure(errorRespCodeBean.getCode(), errorRespCodeBean.getMsg());
                }
            }
        } else {
            ((ILoginView) view).onLoginFailure(code, "");
        }
    }
}
