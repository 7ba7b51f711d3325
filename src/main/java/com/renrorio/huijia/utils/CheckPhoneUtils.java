/*
 * Validates a phone number string against the MOBILE pattern after trimming, so " 13800000000 "
 * passes while null always fails.
 */
package com.renrorio.huijia.utils;

import java.util.regex.Pattern;

/**
 * 手机号码校验
 */
public class CheckPhoneUtils {

    /**
     * 11位，以1开头，第二位为3-9，例如 13800000000
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private CheckPhoneUtils() {
    }

    public static boolean isMobileNum(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }
}
