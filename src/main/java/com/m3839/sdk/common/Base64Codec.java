package com.m3839.sdk.common;

import android.util.Base64;

/**
 * Base64 编解码，flags 与 android.util.Base64 相同（2 = NO_WRAP）
 */
public class Base64Codec {

    public static byte[] encode(byte[] input, int flags) {
        return Base64.encode(input, flags);
    }

    public static byte[] decode(byte[] input, int flags) {
        return Base64.decode(input, flags);
    }
}
