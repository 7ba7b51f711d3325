/*
 * Small string helpers: empty checks, null to "" conversion, lenient int parsing, replacing the
 * last character with an icon, and fake bold text.
 */
package com.renrorio.huijia.utils;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.renrorio.huijia.MainApplication;

/**
 * 字符串工具类
 */
public class StringUtil {

    private StringUtil() {
    }

    /**
     * null、""以及只有空白的字符串都算空
     */
    public static boolean isEmpty(String str) {
        // trim makes whitespace-only strings like "  " count as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * null转换为""，其余原样返回
     */
    public static String convertEmptyString(String str) {
        return str == null ? "" : str;
    }

    /**
     * 字符串转int，空或者不是整数时为0，例如 "12" -> 12，"1.5" -> 0
     */
    public static int getIntFromString(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            // The trimmed text is parsed, so " 12 " gives 12; values outside int range such as
            // "3000000000" also throw NumberFormatException and give 0.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 用图标替换最后一个字符，例如 "北京   √" 的 "√" 显示成勾的图标
     */
    public static SpannableString setLastCharIcon(String str, int drawableId) {
        SpannableString spannable = new SpannableString(str);
        if (TextUtils.isEmpty(str)) {
            return spannable;
        }
        Drawable drawable = MainApplication.getContext().getResources().getDrawable(drawableId);
        // An ImageSpan drawable needs bounds, here its intrinsic size, or it is drawn with zero
        // size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Spans exactly the last character, e.g. a text of length 6 gets the icon from index 5 to
        // 6.
        spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), str.length() - 1, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * 文字加粗
     */
    public static void setTextBold(TextView... textViews) {
        for (TextView textView : textViews) {
            if (textView != null) {
                // Fake bold draws the regular font thicker, so it works even when the font has no
                // bold face.
                textView.getPaint().setFakeBoldText(true);
            }
        }
    }
}
