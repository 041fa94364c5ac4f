/*
 * Collects the SDK's shared constants: a tip message, integer result codes grouped by area, and
 * action codes for tip-dialog buttons. It also holds minimum supported version numbers and the
 * package, activity and fragment-tag strings used to reach other apps. Network response codes run
 * from 1000 to 1102. Payment and user/login codes sit between 2001 and 2199. Common errors are -1,
 * -2, -3 and -1000. Local payment-parameter checks use -4 to -9, dialog-close results 3001 to
 * 3004, and tip actions 20001 to 20006.
 */
package com.m3839.sdk.common;

/**
 * 存放静态常量的地方
 */
public class Constant {


    /**
     * The message says that no config file was found for the feature and points to the SDK
     * integration docs.
     */
    public static final String MSG_CONFIG_TIP = "找不到该功能的配置文件，请查看SDK的接入文档";

    // ===  网络请求错误码
    // 网络请求返回状态码
    public static final int HYKB_CODE_SUCCESS = 1000;
    public static final int HYKB_CODE_UNKNOWN = 1001;
    // 请求参数校验
    public static final int HYKB_CODE_PARAM_ERROR = 1002;
    public static final int HYKB_CODE_TIME_EXCEPTION = 1003;
    public static final int HYKB_CODE_TOKEN_INVALID = 1004;
    public static final int HYKB_CODE_TIME_OUT = 1005;
    public static final int HYKB_CODE_IP_ERROR = 1006;
    public static final int HYKB_CODE_SIGN_INVALID = 1007;
    // 与服务器通信时发生异常
    public static final int HYKB_CODE_DATA_EXCEPTION = 1008;
    public static final int HYKB_CODE_NETWORK_ERROR = 1009;
    // 游戏不存在
    public static final int HYKB_CODE_GAME_NOT_EXIST = 1101;
    public static final int HYKB_CODE_GAME_MAINTENANCE = 1102;
    // 订单异常
    public static final int HYKB_CODE_ORDER_ERROR = 2103;
    public static final int HYKB_CODE_ORDER_NOT_EXIST = 2104;
    public static final int HYKB_CODE_PAY_FAILED = 2105;
    public static final int HYKB_CODE_PAY_LIMIT = 2106;
    // 找不到订单记录
    public static final int HYKB_CODE_ORDER_NOT_FIND = 2199;
    // 用户取消支付
    public static final int HYKB_CODE_PAY_CLOSE = 2191;
    // 白名单支付成功
    public static final int HYKB_CODE_WHITE_LIST_PAY_SUCCESS = 2160;
    // 白名单支付失败
    public static final int HYKB_CODE_WHITE_LIST_PAY_FAILED = 2161;
    // 支付配置异常
    public static final int HYKB_CODE_PAY_CONFIG_EXCEPTION = 2101;
    // 支付维护
    public static final int HYKB_CODE_PAY_MAINTENANCE = 2102;
    // 支付商品参数不能为空
    public static final int HYKB_CODE_PAY_GOOD_EMPTY = -4;
    /**
     * Codes -5 to -7 continue the local payment-parameter checks that begin at -4 and end at -9.
     */
    public static final int HYKB_CODE_PAY_GOOD_LENGTH_OVER = -5;
    public static final int HYKB_CODE_PAY_MONEY_NEED_OVER_ZERO = -6;
    public static final int HYKB_CODE_PAY_MONEY_NEED_LESS_5W = -7;
    // 支付cp订单不能为空
    public static final int HYKB_CODE_PAY_CP_ORDER_EMPTY = -8;
    public static final int HYKB_CODE_PAY_CP_ORDER_LENGTH_OVER = -9;

    // === 公共错误码
    public static final int HYKB_CODE_SERVER_EXCEPTION = -1;
    public static final int HYKB_CODE_ACTIVITY_IS_NULL = -1000;
    // sdk未初始化
    public static final int HYKB_CODE_SDK_NOT_INIT_OK = -2;
    public static final int HYKB_CODE_SDK_NOT_LOGIN = -3;
    /**
     * Codes 3001 to 3004 form a separate block for dialog-close results, apart from the 2xxx
     * payment codes.
     */
    public static final int HYKB_CODE_PAY_DIALOG_CLOSE = 3001;
    public static final int HYKB_CODE_PAY_LIMIT_DIALOG_CLOSE = 3002;
    public static final int HYKB_CODE_PAY_RESULT_DIALOG_CLOSE = 3003;
    public static final int HYKB_CODE_PAY_RETRY_DIALOG_CLOSE = 3004;

    // === 用户信息错误码
    public static final int HYKB_CODE_USER_AUTH_FAILED = 2001;
    public static final int HYKB_CODE_USER_BANNED = 2002;
    public static final int HYKB_CODE_USER_ROBBED = 2003;
    public static final int HYKB_CODE_LOGIN_DATA_EXCEPTION = 2004;
    // 退出游戏
    public static final int HYKB_CODE_LOGIN_EXIT_GAME = 2005;
    // 重新登录
    public static final int HYKB_CODE_LOGIN_AGAIN = 2006;
    public static final int HYKB_CODE_LOGIN_ANTI_CLOSE = 2008;

    // 提示的动作,点击方式
    public static final int HYKB_ACTION_TIP_NEGATIVE_CLOSE = 20001;
    public static final int HYKB_ACTION_TIP_POSITIVE_DOWNLOAD = 20002;
    public static final int HYKB_ACTION_TIP_NEGATIVE_EXIT_GAME = 20003;
    /**
     * 切换账号
     */
    public static final int HYKB_ACTION_TIP_POSITIVE_SWITCH_ACCOUNT = 20004;
    /**
     * 请重新登陆
     */
    public static final int HYKB_ACTION_TIP_POSITIVE_LOGIN_AGAIN = 20005;
    /**
     * 请重新登陆（关闭）
     */
    public static final int HYKB_ACTION_TIP_POSITIVE_LOGIN_AGAIN_CLOSE = 20006;


    /**
     * 支持的最低版本号
     */
    public static final int HYKB_SUPPORT_LOW_VERSION = 237;
    /**
     * 支持论坛(BBS)的最低版本号
     */
    public static final int HYKB_SUPPROT_LOW_BBS = 244;
    /**
     * 支持的工具插件最低版本号
     */
    public static final int HYKB_TOOL_SUPPROT_LOW_VERSION = 46;
    /**
     * App的包名
     */
    public static final String HKYB_PACKAGE_NAME = "com.xmcy.hykb";
    /**
     * 工具插件的包名
     */
    public static final String HYKB_TOOL_PACKAGE_NAME = "com.hykb.yuanshenmap";
    /**
     * 登录界面
     */
    public static final String HYKB_LOGIN_AUTH_ACTIVITY = "com.xmcy.hykb.app.ui.mine.AuthorizeUserActivity";
    /**
     * 填写实名认证
     */
    public static final String HYKB_LOGIN_IDCARD_ACTIVITY = "com.xmcy.hykb.app.ui.idcard.IdCardActivity";
    /**
     * 登录Fragment的tag
     */
    public static final String HYKB_LOGIN_FRAGMENT_TAG = "com.hykb.sdk:login" ;
}
