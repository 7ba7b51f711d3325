/*
 * Rounds doubles half-up to two decimals and returns them as text; floatFormat also drops a
 * fractional part that is zero.
 */
package com.renrorio.huijia.utils;

import java.math.BigDecimal;

/**
 * 浮点型工具类
 */

public class FloatUtils {

    /**
     * 小数点后只有0则将ddd.00的格式变为ddd
     * @param f
     * @return
     */
    public static String floatFormat(double f) {
        // new BigDecimal(double) holds the exact binary value, so 1.005 is really 1.00499… and
        // rounds to 1.0.
        BigDecimal b = new BigDecimal(f);
        double num = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        if (isFloatWithDecimal(num)) {
            return String.valueOf(num);
        } else {
            // For example, 3.0 prints "3.0" and splits to "3".
            return String.valueOf(num).split("\\.")[0];
        }
    }

    public static String floatFormat2(double f) {
        BigDecimal b = new BigDecimal(f);
        double num = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return String.valueOf(num);
    }

    /**
     * 是否有小数
     * @param d
     * @return
     */
    public static boolean isFloatWithDecimal(double d) {
        // The cast truncates toward zero: 2.5 ≠ 2 gives true, 4.0 == 4 gives false.
        return d != (int) d;
    }
}
