/*
 * Static helpers that turn bytes or strings into single-line Base64 text, decode such text back to
 * bytes, and produce a lowercase hex MD5 digest. EncryptHelper builds its AES, RSA and Base64
 * helpers on these.
 */
package com.m3839.sdk.common;

import android.util.Base64;

import com.m3839.sdk.common.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * BASE64编解码 MD5加密
 */
public class EncodeUtils {

    /** BASE64编码
     *
     * @param data 待编码数据
     *
     * @return 编码后的字符
     * */
    public static String encodeBytes(byte[] data) {
        if (data == null) {
            return null;
        }
        // NO_WRAP keeps the output on one line, with no newline every 76 characters.
        byte[] encode = Base64.encode(data, Base64.NO_WRAP);

        try {
            return new String(encode, "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support US-ASCII, so this branch is treated as unreachable.
            throw new AssertionError(e);
        }
    }

    /** BASE64编码
     *
     * @param source 待编码数据
     *
     * @return 编码后的字符
     * */
    public static String encodeString(String source) {
        String dest = null;
        if (source == null) {
            return dest;
        } else {
            byte[] input = source.getBytes();
            byte[] encode = Base64.encode(input, Base64.NO_WRAP);

            try {
                return new String(encode, "US-ASCII");
            } catch (UnsupportedEncodingException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * md5加密字符串
     *
     * @param data 待加密字符串
     *
     * @return 加密后的字符串
     * */
    public static String md5Hex(String data) {
        // Null and empty input both return an empty string instead of a digest.
        if (StringUtils.isEmpty(data)) {
            return "";
        }

        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bs = md5.digest(data.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : bs) {
                // Masking with 0xFF turns a signed byte such as -1 into 255, which gives "ff"
                // rather than "ffffffff".
                int i = b & 0xFF;
                String s = Integer.toHexString(i);
                // Pads single-digit values, for example 10 gives "a" and then "0a", so the 16
                // digest bytes always give 32 characters.
                if (s.length() == 1) {
                    s = "0" + s;
                }
                sb.append(s);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     *  base64解码
     *
     * @param source 待解码数据
     *
     * @return 解码后的数据
     * */
    public static byte[] decodeBytes(String source) {
        byte[] decode = null;
        if (source == null) {
            return null;
        } else {
            byte[] input = source.getBytes();
            // Invalid Base64 makes Base64.decode throw IllegalArgumentException, which is not
            // caught here.
            decode = Base64.decode(input, Base64.NO_WRAP);
            return decode;
        }
    }
}
