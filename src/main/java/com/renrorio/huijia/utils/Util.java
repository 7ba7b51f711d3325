/*
 * Static helpers for the app's screens. Regex filters strip unwanted characters from user input,
 * and a code-point scan drops emoji. Other helpers decode Base64 into UTF-8 text, find the
 * device's first non-loopback IPv4 address, read the class name of the front activity, and show or
 * hide the soft keyboard. Nothing is stored between calls, so they can run in any order.
 * isContainsEmoji builds on filterEmoji, and the one-argument hideSoftInput picks a view and then
 * calls the two-argument form.
 */
package com.renrorio.huijia.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/**
 * 通用工具：输入过滤、软键盘、Base64、当前界面等
 */
public class Util {

    private Util() {
    }

    /**
     * Base64解码成UTF-8字符串，例如utoken解码后为 "别名_手机号#用户id"
     */
    public static String base64Decode(String str) {
        // A malformed Base64 string makes Base64.decode throw IllegalArgumentException instead of
        // returning partial text.
        return new String(Base64.decode(str, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /**
     * 只保留中文、字母和数字，其余(空格、符号、表情)全部去掉
     */
    public static String filter(String str) {
        // The class keeps ASCII letters, digits and the CJK range U+4E00 to U+9FA5, so "Ab 1,中!"
        // becomes "Ab1中".
        return str.replaceAll("[^a-zA-Z0-9\\u4E00-\\u9FA5]", "");
    }

    /**
     * 只保留字母和数字(密码只能由字母和数字组成)
     */
    public static String filterEngMath(String str) {
        return str.replaceAll("[^a-zA-Z0-9]", "");
    }

    /**
     * 去掉数字
     */
    public static String stringNumberFilter(String str) {
        return str.replaceAll("[0-9]", "");
    }

    /**
     * 联系人姓名只能是中文、字母、空格和 "·"，去掉其余字符
     */
    public static String stringPhoneFilter(String str) {
        // Unlike filter, digits go here while the plain space and the middle dot stay, so "Li 3·明"
        // becomes "Li ·明".
        return str.replaceAll("[^a-zA-Z\\u4E00-\\u9FA5 ·]", "");
    }

    /**
     * 去掉表情：两个字符组成的字符(代理对)以及杂项符号、装饰符号、变体选择符等
     */
    public static String filterEmoji(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // The index moves by the code point's char count, so a surrogate pair is judged as one
        // character rather than as two halves.
        for (int i = 0; i < str.length(); ) {
            int codePoint = str.codePointAt(i);
            if (!isEmojiCodePoint(codePoint)) {
                sb.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return sb.toString();
    }

    public static boolean isContainsEmoji(String str) {
        // filterEmoji only removes chars, so any drop in length means at least one emoji code
        // point was present; null counts as having none.
        return str != null && filterEmoji(str).length() != str.length();
    }

    private static boolean isEmojiCodePoint(int codePoint) {
        // Every code point above U+FFFF counts, as do U+2600 to U+27BF, U+FE00 to U+FE0F, U+200D
        // and U+20E3; so "1" followed by U+FE0F and U+20E3 leaves just "1".
        return Character.isSupplementaryCodePoint(codePoint)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || codePoint == 0x200D || codePoint == 0x20E3;
    }

    /**
     * 本机的第一个非回环IPv4地址，没有网络时为null
     */
    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // A four-byte raw address marks IPv4, and sixteen-byte IPv6 addresses are
                    // passed over; the first match in the platform's interface order wins.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A failure to list interfaces is only logged, and the method then returns null, the
            // same result as when no address matches.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 当前显示在最前面的Activity的完整类名，取不到时为""
     */
    public static String getCurrentActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        // Any missing step yields an empty string, so callers can compare the result without a
        // null check.
        if (tasks == null || tasks.size() == 0 || tasks.get(0).topActivity == null) {
            return "";
        }
        return tasks.get(0).topActivity.getClassName();
    }

    /**
     * 收起当前有焦点的控件的软键盘
     */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // When nothing has focus, the decor view still supplies the window token, so the keyboard
        // can be closed anyway.
        hideSoftInput(activity, view != null ? view : activity.getWindow().getDecorView());
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is closed by window token, so any view attached to the same window works;
        // flag 0 hides it even if it was shown explicitly.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(Activity activity, View view) {
        // Focus comes first because showSoftInput acts on the view that currently has input focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
