/*
 * Builds a request signature by joining the fields with ! and @ around the sign key, then keeping
 * indices 2 to 25 of the md5Hex digest, 24 characters.
 */
package com.m3839.sdk.common.util;

import com.m3839.sdk.common.EncodeUtils;

public class VerifyUtils {

	// 拼接参数后取摘要，截取第 2 到 26 位作为签名
	public static String getVerifySign(String gameId, String uid,
									   String path, String time, String signKey) {
		String plainText = gameId + "!" + uid + "!" + path + "!"
				+ time + "@" + signKey;
		
		String sign = EncodeUtils.md5Hex(plainText);
		return sign.substring(2, 26);

	}
}
