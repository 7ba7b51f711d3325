package com.renrorio.huijia.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.renrorio.huijia.R;

/**
 * Small centred "loading" dialog shown while a screen fetches its first data.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context) {
        super(context, R.style.FullScreenDialogStyle);
        setContentView(R.layout.dialog_custom_progress);
        getWindow().getAttributes().gravity = Gravity.CENTER;
    }

    public static CustomProgressDialog createDialog(Context context) {
        return new CustomProgressDialog(context);
    }
}
