/*
 * Wraps javax.crypto for string-in, string-out encryption. It offers AES/CBC/PKCS5 under a key and
 * IV given by the caller, and RSA/PKCS1 under a Base64 X.509 public key. It also passes through to
 * EncodeUtils for Base64 and MD5. Ciphertext travels as NO_WRAP Base64 text: each AES or RSA
 * encode method Base64-encodes the cipher output, and each decode method Base64-decodes its input
 * first. These four methods catch every exception and return null, so callers must check for null.
 */
package com.m3839.sdk.common;

import android.util.Base64;

import com.m3839.sdk.common.util.LogUtils;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密辅助类
 */
public class EncryptHelper {

    /**
     * AES解密
     *
     * @param iv 偏移量
     * @param keySign 秘钥
     * @param data 待解密的数据
     */
    public static String aesDecode(String iv,String keySign, String data) {
        String content = null;
        try {
            byte[] encrypted1 = EncodeUtils.decodeBytes(data);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The key string's bytes are the AES key, so they must be 16, 24 or 32 bytes long. Any
            // other length makes init throw, and the method returns null.
            SecretKeySpec secretKeySpec = new SecretKeySpec(keySign.getBytes(), "AES");
            // CBC needs a 16-byte IV, so iv must give exactly 16 bytes.
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec,ivParameterSpec);
            // doFinal removes the PKCS5 padding. A wrong key or IV usually shows up here as a
            // BadPaddingException, caught below.
            byte[] original = cipher.doFinal(encrypted1);
            content = new String(original);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * AES加密
     *
     * @param iv 偏移量
     * @param keySign 秘钥
     * @param data 待加密的数据
     */
    public static String aesEncode(String iv,String keySign, String data) {
        String content =null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec secretKeySpec = new SecretKeySpec(keySign.getBytes(), "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec,ivParameterSpec);
            // PKCS5 pads to a multiple of 16 bytes. For example, a 20-byte input becomes 32 bytes
            // of ciphertext, which is 44 Base64 characters.
            byte[] result1 = cipher.doFinal(data.getBytes());
            content = EncodeUtils.encodeBytes(result1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Base64 解码
     *
     * @param content 待解码的数据
     */
    public static String b64Decode(String content) {
        if (content==null)
            return null;
        // Returns null for null input. Invalid Base64 makes Base64.decode throw, and that is not
        // caught here.
        return new String(Base64.decode(content.getBytes(), Base64.NO_WRAP));
    }

    /**
     * Base64 加码
     *
     * @param content 待加密的数据
     */
    public static String b64Encode(String content) {
        return EncodeUtils.encodeString(content);
    }

    /**
     * MD5 加码
     */
    public static String md5(String content) {
        return EncodeUtils.md5Hex(content);
    }

    /**
     * 使用 RSA 公钥加密
     */
    public static String rsaEncode(String data, String publicKey) {
        String content =null;
        try {
            byte[] keyBytes =EncodeUtils.decodeBytes(publicKey);

            // The decoded key bytes must be a DER SubjectPublicKeyInfo structure, which is the
            // format X509EncodedKeySpec parses.
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);

            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey1 = keyFactory.generatePublic(keySpec);

            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

            cipher.init(Cipher.ENCRYPT_MODE, publicKey1);

            // PKCS1 padding limits the plaintext to the key size in bytes minus 11, for example
            // 117 UTF-8 bytes for a 1024-bit key. Longer data throws, and the method returns null.
            byte[] result1 = cipher.doFinal(data.getBytes("UTF-8"));
            content = EncodeUtils.encodeBytes(result1);
        } catch (Exception e) {
            LogUtils.i("RSAEncryptUtil","加密异常" + e.getMessage());
        }
        return content;
    }

    /**
     * 使用 RSA 公钥解密
     */
    public static String rsaDecode(String data, String publicKey) {
        String content =null;
        try {
            byte[] encrypted1 = EncodeUtils.decodeBytes(data);
            byte[] keyBytes =EncodeUtils.decodeBytes(publicKey);

            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);

            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey keyPublic = keyFactory.generatePublic(keySpec);

            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyPublic);
            byte[] original = cipher.doFinal(encrypted1);
            content = new String(original);
        } catch (Exception e) {
            LogUtils.i("RSAEncryptUtil","解密异常：" + e.getMessage());
        }
        return content;
    }
}
