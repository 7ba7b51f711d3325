/*
 * Computes the MD5 digest of a byte array and returns it as a lower-case hex string.
 */
package com.renrorio.huijia.wxapi;

import java.security.MessageDigest;

/**
 * MD5 for the WeChat pay signature and nonce: lower-case hex of the digest.
 */
public final class MD5 {

    private MD5() {
    }

    public static String getMessageDigest(byte[] buffer) {
        // Two hex digits per byte, high nibble first, so a 16-byte digest gives 32 characters.
        char[] hexDigits = "0123456789abcdef".toCharArray();
        try {
            byte[] md = MessageDigest.getInstance("MD5").digest(buffer);
            char[] str = new char[md.length * 2];
            int k = 0;
            for (byte b : md) {
                // The byte is sign-extended to int before the shift, and masking with 0xf still
                // leaves only its high four bits.
                str[k++] = hexDigits[b >>> 4 & 0xf];
                str[k++] = hexDigits[b & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            // Any failure of the digest gives null instead of a string.
            return null;
        }
    }
}
