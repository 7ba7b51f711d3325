/*
 * Adds and multiplies money amounts as BigDecimal; input that is null or not a decimal number
 * makes BigDecimal throw.
 */
package com.renrorio.huijia.utils;

import java.math.BigDecimal;

/**
 * 金额的精确加法和乘法，参数和结果都是十进制字符串，避免float的误差，例如 add("0.1", "0.2") = "0.3"
 */
public class MathExtend {

    private MathExtend() {
    }

    public static String add(String v1, String v2) {
        return new BigDecimal(v1).add(new BigDecimal(v2)).toPlainString();
    }

    public static String multiply(String v1, String v2) {
        // The scale is the sum of the input scales, e.g. multiply("2.50", "3") is "7.50".
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).toPlainString();
    }
}
