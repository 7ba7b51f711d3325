/*
 * Forwards both constructors to the view-package list and adds nothing else, so layouts naming
 * this class get that class's behaviour unchanged.
 */
package com.renrorio.huijia.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older message list; it is view.MessageListViewCompat.
 */
public class MessageListViewCompat extends com.renrorio.huijia.view.MessageListViewCompat {

    public MessageListViewCompat(Context context) {
        super(context);
    }

    public MessageListViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
