package com.renrorio.huijia.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older favourites list; like view.MessageListViewCompat it hands touches to its slide rows.
 */
public class FavouriteListViewCompat extends com.renrorio.huijia.view.MessageListViewCompat {

    public FavouriteListViewCompat(Context context) {
        super(context);
    }

    public FavouriteListViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
