package com.m3839.sdk.login;

import com.m3839.sdk.common.bean.BaseBean;

/**
 * @desc LogInInfo
 */
public class LoginResponse extends BaseBean<LoginPayload> {
}
