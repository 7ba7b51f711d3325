/*
 * Base for builders that turn one entity of type T into child views of a LinearLayout: fillView
 * stores the entity and calls the subclass's getView, which adds inflated layouts through
 * addViewReturn and applies the shared typefaces held by MainApplication.
 */
package com.renrorio.huijia.view.headerview;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrorio.huijia.MainApplication;

public abstract class HeaderViewInterface<T> {
    protected T mEntity;
    protected Activity mContext;
    protected int mScreenWidth;
    protected LayoutInflater mInflate;

    public HeaderViewInterface(Activity context) {
        mContext = context;
        mScreenWidth = mContext.getWindowManager().getDefaultDisplay().getWidth();
        mInflate = LayoutInflater.from(context);
    }

    /**
     * Always returns true; the entity is saved to mEntity before getView so subclass code can use
     * it.
     */
    public boolean fillView(T t, LinearLayout rootView) {
        this.mEntity = t;
        getView(t, rootView);
        return true;
    }

    protected abstract void getView(T t, LinearLayout rootView);

    protected View addViewReturn(int layoutId, LinearLayout rootView) {
        View ll = mInflate.inflate(layoutId, null);
        // Appended as the last child, so views stack in the order getView adds them.
        rootView.addView(ll);
        return ll;
    }

    protected void setTitleTypeface(TextView... texts) {
        if (null == texts || texts.length == 0) return;
        for (TextView text : texts) {
            text.setTypeface(MainApplication.titleTf);
        }
    }

    protected void setContentTypeface(TextView... texts) {
        if (null == texts || texts.length == 0) return;
        for (TextView text : texts) {
            text.setTypeface(MainApplication.contentTf);
        }
    }

    protected void setTextViewUnderLine(TextView textView) {
        // setFlags replaces the whole paint flag set, so anti-aliasing is switched back on by the
        // next line.
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
    }
}
