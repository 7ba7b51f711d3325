/*
 * Full-screen loading overlay that is set up entirely in its constructor, so it can be shown right
 * away.
 */
package com.renrorio.huijia.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.renrorio.huijia.R;

/**
 * 全屏loading弹出框
 */
public class FullScreenLoadingDialog extends Dialog {

    public FullScreenLoadingDialog(Context context) {
        this(context, R.style.FullScreenDialog);
    }

    public FullScreenLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The cast requires an Activity context. Any other Context throws a ClassCastException.
        setOwnerActivity((Activity) context);
        // Back presses and outside taps do not close it, so the caller must dismiss it.
        setCancelable(false);
        setContentView(R.layout.dialog_fullscreenloading);
    }
}
