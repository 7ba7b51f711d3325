/*
 * Base class for the list header builders. It holds the activity and a LayoutInflater made from
 * it. fillView stores the entity and hands it to the subclass's getView, which is expected to
 * inflate the header and attach it, and it returns true in every case. It also offers typeface
 * helpers, an underline helper and typed preference access through Esperandro.
 */
package com.renrorio.huijia.view.FindHeaderView;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.TextView;

import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.model.sharedpreferences.AccountSharedPreferences;

import de.devland.esperandro.Esperandro;

public abstract class HeaderViewFindInterface<T> {
    protected T mEntity;
    protected Activity mContext;
    protected LayoutInflater mInflate;

    public HeaderViewFindInterface(Activity context) {
        mContext = context;
        mInflate = LayoutInflater.from(context);
    }

    public boolean fillView(T entity, ListView listView) {
        this.mEntity = entity;
        getView(entity, listView);
        return true;
    }

    protected abstract void getView(T t, ListView listView);

    protected void setSongTiTypeface(TextView... textViews) {
        // A null or empty varargs array does nothing; null elements inside the array are not
        // checked.
        if (textViews != null && textViews.length != 0) {
            for (TextView textView : textViews) {
                textView.setTypeface(MainApplication.SongTiTf);
            }
        }
    }

    protected void setContentTypeface(TextView... textViews) {
        if (textViews != null && textViews.length != 0) {
            for (TextView textView : textViews) {
                float size = textView.getTextSize();
                // getTextSize returns pixels, so the threshold is compared in pixels. Text at or
                // below FZLTH_TEXT_SIZE gets fzlthTf and larger text gets fzltxhTf; a size equal
                // to the threshold takes fzlthTf.
                if (size <= MainApplication.FZLTH_TEXT_SIZE) {
                    textView.setTypeface(MainApplication.fzlthTf);
                } else {
                    textView.setTypeface(MainApplication.fzltxhTf);
                }
            }
        }
    }

    protected void setTextViewUnderLine(TextView tv) {
        // setFlags replaces every paint flag with the underline flag alone, which is why
        // anti-aliasing is turned back on in the next line.
        tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv.getPaint().setAntiAlias(true);
    }

    protected <P> P getSharedPreferences(Class<P> preferences) {
        return Esperandro.getPreferences(preferences, mContext);
    }

    public AccountSharedPreferences getAccountSharedPreferences() {
        return getSharedPreferences(AccountSharedPreferences.class);
    }
}
