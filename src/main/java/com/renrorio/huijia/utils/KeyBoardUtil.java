/*
 * Hides or shows the soft keyboard through InputMethodManager, using a window token to hide and a
 * focused EditText to show.
 */
package com.renrorio.huijia.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘的弹出和收起
 */
public class KeyBoardUtil {

    private KeyBoardUtil() {
    }

    /**
     * 收起当前界面的软键盘
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view the decor view still carries the window token, so hiding works even
        // when nothing has focus.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 输入框获取焦点并弹出软键盘
     */
    public static void showKeyboard(EditText editText) {
        // requestFocus fails on a view that is not focusable, so both focus flags are set first.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a weak request the input method may ignore, for example while the
        // window is not yet focused.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
