/*
 * Response wrapper whose data payload is an AuthToken, built on the common base bean.
 */
package com.m3839.sdk.login;

import com.m3839.sdk.common.bean.BaseBean;

public class AuthTokenResponse extends BaseBean<AuthToken> {
}
