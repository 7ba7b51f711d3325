/*
 * Adds only a static factory to the view-package dialog.
 */
package com.renrorio.huijia.custom;

import android.content.Context;

/**
 * The older screens' loading dialog; it is view.CustomProgressDialog.
 */
public class CustomProgressDialog extends com.renrorio.huijia.view.CustomProgressDialog {

    public CustomProgressDialog(Context context) {
        super(context);
    }

    /**
     * Builds a new instance on every call; nothing is cached.
     */
    public static CustomProgressDialog createDialog(Context context) {
        return new CustomProgressDialog(context);
    }
}
