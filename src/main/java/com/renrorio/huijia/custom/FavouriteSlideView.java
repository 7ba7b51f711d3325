package com.renrorio.huijia.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older favourites screen's slide row (delete holder at the right end); it is view.MessageSlideView, whose OnSlideListener it shares.
 */
public class FavouriteSlideView extends com.renrorio.huijia.view.MessageSlideView {

    public FavouriteSlideView(Context context) {
        super(context);
    }

    public FavouriteSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
