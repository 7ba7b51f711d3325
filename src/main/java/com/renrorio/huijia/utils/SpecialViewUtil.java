/*
 * Colors the first occurrence of a keyword in a text orange, returning a SpannableString that a
 * TextView can show directly.
 */
package com.renrorio.huijia.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;

/**
 * 文字中的关键字换颜色，例如 "[家厨回复] 谢谢" 中的 "[家厨回复]"、提示语中的电话号码或 "联系家厨"
 */
public class SpecialViewUtil {

    private SpecialViewUtil() {
    }

    /**
     * 关键字第一次出现的位置标为橙色；文字里没有关键字时原样返回
     */
    public static SpannableString getSpannableString(String text, String keyword) {
        // A null text becomes "" so the caller always gets a usable SpannableString.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return spannable;
        }
        // Only the first match is colored, e.g. keyword "家厨" in "联系家厨，家厨回复" marks only its first
        // occurrence.
        int start = text.indexOf(keyword);
        if (start >= 0) {
            // The color is read from the application resources on each call.
            int color = MainApplication.getContext().getResources().getColor(R.color.orange);
            spannable.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
