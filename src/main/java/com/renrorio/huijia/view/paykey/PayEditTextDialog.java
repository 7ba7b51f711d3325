package com.renrorio.huijia.view.paykey;

import android.content.Context;
import android.util.AttributeSet;

import com.renrorio.huijia.view.SeparatedEditText;

/**
 * The six-cell pay password box of dialog_pay_password_layout. That layout is bound both by
 * PayPasswordDialogView (as this type) and by SettingPayPasswordDialogView (as a
 * SeparatedEditText), so it is a SeparatedEditText.
 */
public class PayEditTextDialog extends SeparatedEditText {

    public PayEditTextDialog(Context context) {
        super(context);
    }

    public PayEditTextDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
