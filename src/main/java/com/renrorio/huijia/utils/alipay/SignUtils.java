/*
 * Signs text with an RSA private key that arrives as Base64 PKCS#8 bytes, using SHA-1 with RSA
 * over the text's UTF-8 bytes, and returns the signature as single-line Base64.
 */
package com.renrorio.huijia.utils.alipay;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝订单签名：RSA(SHA1withRSA)，私钥为Base64的PKCS8格式
 */
public class SignUtils {

    private static final String ALGORITHM = "RSA";
    private static final String SIGN_ALGORITHMS = "SHA1WithRSA";

    private SignUtils() {
    }

    /**
     * 返回Base64的签名；私钥不可用时为null
     */
    public static String sign(String content, String privateKey) {
        try {
            // Bad Base64, a key that is not PKCS#8 RSA, or any signing error lands in the catch
            // below, where it is logged and turned into null.
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            PrivateKey priKey = KeyFactory.getInstance(ALGORITHM).generatePrivate(priPKCS8);
            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            signature.initSign(priKey);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the signature on one line, with no line breaks inside.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
