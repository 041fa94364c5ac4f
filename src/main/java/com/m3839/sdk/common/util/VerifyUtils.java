package com.m3839.sdk.common.util;

import com.m3839.sdk.common.EncodeUtils;

public class VerifyUtils {

	// 拼接参数后取摘要，截取第 2 到 26 位作为签名
	public static String getVerifySign(String loginToken, String time,
									   String gameid, String packageName, String qugeKey) {
		String plainText = loginToken + "!" + time + "!" + gameid + "!"
				+ packageName + "@" + qugeKey;
		
		String sign;
		sign = EncodeUtils.md5Hex(plainText);
		return sign.substring(2, 26);

	}
}
