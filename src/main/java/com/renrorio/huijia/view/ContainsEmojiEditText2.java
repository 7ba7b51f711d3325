package com.renrorio.huijia.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that refuses emoji: typed or pasted text containing one is dropped whole.
 */
public class ContainsEmojiEditText2 extends EditText {

    public ContainsEmojiEditText2(Context context) {
        super(context);
        init();
    }

    public ContainsEmojiEditText2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Added beside the filters from XML, such as maxLength.
     */
    private void init() {
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (isEmoji(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        };
        setFilters(filters);
    }

    /**
     * Surrogate halves (emoji outside the BMP) and the BMP symbol blocks 0x2600-0x27BF count as
     * emoji; ordinary Chinese, Latin and digits do not.
     */
    private static boolean isEmoji(char c) {
        return Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF);
    }
}
