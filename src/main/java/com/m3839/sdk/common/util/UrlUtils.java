/*
 * Turns a parameter map into a query string and appends it to a URL.
 */
package com.m3839.sdk.common.util;

import java.net.URLEncoder;
import java.util.Map;

public class UrlUtils {
	public static String buildParams(Map<String, Object> paramsMap) {
		if (paramsMap != null && !paramsMap.isEmpty()) {
			StringBuilder mBuilder = new StringBuilder();
			boolean isFirst = true;
			for(String key:paramsMap.keySet()){
				if (isFirst) {
					isFirst = false;
				} else{
					mBuilder.append("&");
				}
				LogUtils.i("UrlUtils", "param key:"+key+",value:"+paramsMap.get(key));
				mBuilder.append(key);
				mBuilder.append("=");
				// Values go through String.valueOf, so a null value becomes "null". Keys are not
				// encoded, and order follows the map's iteration order, e.g. {a=1, b="x y"} gives
				// a=1&b=x+y.
				mBuilder.append(URLEncoder.encode(String.valueOf(paramsMap.get(key))));
			}
			return mBuilder.toString();
		}
		return "";
	}

	/**
	 * @param url 请求地址
	 * @param paramsMap 需要拼接的参数
	 * @return 完整的请求地址
	 */
	public static String getUrl(String url, Map<String, Object> paramsMap) {
		String params;
		// For a null or empty map, buildParams returns this same "" literal, so url comes back
		// unchanged.
		if ((params = buildParams(paramsMap)) != "") {
			url = url+"?"+params;
		}
		return url;
	}
}
