/*
 * Factory of code and message pairs handed back to SDK callers, with one static method per outcome
 * of the init, login, anti-addiction and pay flows. Each call builds a new bean. The code comes
 * from Constant or from a literal. The message is either an empty string or text looked up in
 * string resources through the context held by the CommonMananger singleton.
 */
package com.m3839.sdk.common.bean;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.Constant;
import com.m3839.sdk.common.R;

public class CommonRespCodeBean extends BaseBean {

    /**
     * Writes the inherited code and msg fields as given, with no checks, so any code and a null
     * msg are kept unchanged.
     */
    public CommonRespCodeBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * Every resource-backed factory calls CommonMananger.getInstance().getContext() at call time,
     * so it works only once that singleton returns a non-null context. Nothing is cached; each
     * call makes a fresh bean and a fresh string lookup.
     */
    public static CommonRespCodeBean errorParam() {
        return new CommonRespCodeBean(Constant.HYKB_CODE_ACTIVITY_IS_NULL, CommonMananger.getInstance().getContext().getResources().getString(R.string.hykb_common_param_error));
    }

    public static CommonRespCodeBean errorNetwork() {
        return new CommonRespCodeBean(Constant.HYKB_CODE_NETWORK_ERROR, CommonMananger.getInstance().getContext().getResources().getString(R.string.hykb_common_network_bad));
    }

    public static CommonRespCodeBean errorNotLogin() {
        return new CommonRespCodeBean(Constant.HYKB_CODE_SDK_NOT_LOGIN, CommonMananger.getInstance().getContext().getResources().getString(R.string.hykb_common_not_login));
    }

    public static CommonRespCodeBean errorInitNot() {
        return new CommonRespCodeBean(Constant.HYKB_CODE_SDK_NOT_INIT_OK, CommonMananger.getInstance().getContext().getResources().getString(R.string.hykb_common_not_init));
    }

    public static CommonRespCodeBean errorInitMaintenance() {
        return new CommonRespCodeBean(Constant.HYKB_CODE_GAME_MAINTENANCE, CommonMananger.getInstance().getContext().getResources().getString(R.string.hykb_common_exit));
    }

    /**
     * The success and plain login outcomes carry an empty message, leaving the text to the caller.
     * Here 100, 2002 and 2003 are written as literals, while the other codes come from Constant.
     */
    public static CommonRespCodeBean errorLoginSuccess() {
        return new CommonRespCodeBean(100, "");
    }

    public static CommonRespCodeBean errorLoginFailureByAuth() {
        return new CommonRespCodeBean(Constant.HYKB_CODE_USER_AUTH_FAILED, "");
    }

    public static CommonRespCodeBean errorLoginFailure() {
        return new CommonRespCodeBean(2002, "");
    }

    public static CommonRespCodeBean errorLoginCancel() {
        return new CommonRespCodeBean(2003, "");
    }

    public static CommonRespCodeBean errorLoginDataException() {
        return new CommonRespCodeBean(Constant.HYKB_CODE_LOGIN_DATA_EXCEPTION, "");
    }

    /**
     * errorExitGame and errorCloseAntiDialog share the hykb_common_login_exit_game text but carry
     * different codes, so only the code tells them apart.
     */
    public static CommonRespCodeBean errorExitGame() {
        return new CommonRespCodeBean(Constant.HYKB_CODE_LOGIN_EXIT_GAME, CommonMananger.getInstance().getContext().getResources().getString(R.string.hykb_common_login_exit_game));
    }

    public static CommonRespCodeBean errorLoginRobbed() {
        return new CommonRespCodeBean(Constant.HYKB_CODE_LOGIN_AGAIN, CommonMananger.getInstance().getContext().getResources().getString(R.string.hykb_common_login_reset));
    }

    public static CommonRespCodeBean errorCloseAntiDialog() {
        return new CommonRespCodeBean(Constant.HYKB_CODE_LOGIN_ANTI_CLOSE, CommonMananger.getInstance().getContext().getResources().getString(R.string.hykb_common_login_exit_game));
    }

    //===============pay================
    public static CommonRespCodeBean errorPayParamGood() {
        // Each pay field has two factories with separate Constant codes and resource strings. None
        // of them inspects any input, so the caller decides which one applies.
        return new CommonRespCodeBean(Constant.HYKB_CODE_PAY_GOOD_EMPTY, CommonMananger.getInstance().getContext().getResources().getString(R.string.hykb_common_pay_good));
    }

    public static CommonRespCodeBean errorPayParamGoodLong() {
        return new CommonRespCodeBean(Constant.HYKB_CODE_PAY_GOOD_LENGTH_OVER, CommonMananger.getInstance().getContext().getResources().getString(R.string.hykb_common_pay_good_long));
    }

    public static CommonRespCodeBean errorPayParamMoney() {
        return new CommonRespCodeBean(Constant.HYKB_CODE_PAY_MONEY_NEED_OVER_ZERO, CommonMananger.getInstance().getContext().getResources().getString(R.string.hykb_common_pay_money));
    }

    public static CommonRespCodeBean errorPayParamMoneyLong() {
        return new CommonRespCodeBean(Constant.HYKB_CODE_PAY_MONEY_NEED_LESS_5W, CommonMananger.getInstance().getContext().getResources().getString(R.string.hykb_common_pay_money_long));
    }

    public static CommonRespCodeBean errorPayParamOrderId() {
        return new CommonRespCodeBean(Constant.HYKB_CODE_PAY_CP_ORDER_EMPTY, CommonMananger.getInstance().getContext().getResources().getString(R.string.hykb_common_pay_order_id));
    }

    public static CommonRespCodeBean errorPayParamOrderIdLong() {
        return new CommonRespCodeBean(Constant.HYKB_CODE_PAY_CP_ORDER_LENGTH_OVER, CommonMananger.getInstance().getContext().getResources().getString(R.string.hykb_common_pay_order_id_long));
    }

    /**
     * The three close variants for the pay, limit and retry dialogs each have their own code and
     * text, so a receiver can tell which dialog was closed.
     */
    public static CommonRespCodeBean errorPayDialogClose() {
        return new CommonRespCodeBean(Constant.HYKB_CODE_PAY_DIALOG_CLOSE, CommonMananger.getInstance().getContext().getResources().getString(R.string.hykb_common_pay_dialog_close));
    }

    public static CommonRespCodeBean errorPayLimitDialogClose() {
        return new CommonRespCodeBean(Constant.HYKB_CODE_PAY_LIMIT_DIALOG_CLOSE, CommonMananger.getInstance().getContext().getResources().getString(R.string.hykb_common_pay_limit_dialog_close));
    }
    public static CommonRespCodeBean errorPayRetryDialogClose() {
        return new CommonRespCodeBean(Constant.HYKB_CODE_PAY_RETRY_DIALOG_CLOSE, CommonMananger.getInstance().getContext().getResources().getString(R.string.hykb_common_pay_retry_dialog_close));
    }
}
