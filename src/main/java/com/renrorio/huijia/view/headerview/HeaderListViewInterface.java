/*
 * Base for builders that turn one entity of type T into header views shown above a ListView:
 * fillView stores the entity, then calls the subclass's getView, which inflates layouts through
 * addViewReturn and styles their text with the shared typefaces held by MainApplication.
 */
package com.renrorio.huijia.view.headerview;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renrorio.huijia.MainApplication;

public abstract class HeaderListViewInterface<T> {
    protected T mEntity;
    protected Activity mContext;
    /**
     * Width of the default display in pixels, read once at construction so subclasses can size
     * views.
     */
    protected int mScreenWidth;
    protected LayoutInflater mInflate;

    public HeaderListViewInterface(Activity context) {
        mContext = context;
        mScreenWidth = mContext.getWindowManager().getDefaultDisplay().getWidth();
        mInflate = LayoutInflater.from(context);
    }

    public boolean fillView(T t, ListView rootView) {
        // Stored before getView runs, so subclass code and later callbacks can read the entity
        // from mEntity.
        this.mEntity = t;
        getView(t, rootView);
        return true;
    }

    protected abstract void getView(T t, ListView rootView);

    protected View addViewReturn(int layoutId, ListView rootView) {
        View view = mInflate.inflate(layoutId, null);
        // Each call appends another header, so headers appear in the order getView inflates them.
        rootView.addHeaderView(view);
        return view;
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
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
    }
}
