/*
 * Base for home-screen list headers. Subclasses build their header view in getView, which fillView
 * calls after storing the entity. They share helpers for fonts, underlining and Esperandro-backed
 * preferences, all resolved against the Activity given at construction.
 */
package com.renrorio.huijia.view.HomeHeaderView;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.TextView;

import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.model.sharedpreferences.AccountSharedPreferences;

import de.devland.esperandro.Esperandro;

public abstract class HeaderViewHomeInterface<T> {

    protected T mEntity;
    protected Activity mContext;

    protected LayoutInflater mInflate;
    public HeaderViewHomeInterface(Activity context){
        this.mContext = context;
        mInflate = LayoutInflater.from(context);
    }

    public boolean fillView(T et, ListView listView) {
        mEntity = et;
        getView(et, listView);
        // The result is always true, whatever getView does.
        return true;
    }

    protected abstract void getView(T data,ListView listView);

    protected void setSongTiTypeface(TextView... views) {
        if (views == null || views.length == 0)
            return;

        for (TextView v : views) {
            v.setTypeface(MainApplication.SongTiTf);
        }
    }

    protected void setContentTypeface(TextView... views) {
        if (views == null || views.length == 0)
            return;

        for (TextView v : views) {
            // The text size is compared in pixels, as getTextSize returns it: sizes at or below
            // FZLTH_TEXT_SIZE get fzlthTf, and larger ones get fzltxhTf.
            v.setTypeface(v.getTextSize() <= MainApplication.FZLTH_TEXT_SIZE ? MainApplication.fzlthTf : MainApplication.fzltxhTf);
        }
    }

    protected void setTextViewUnderLine(TextView tv){
        // setFlags replaces all of the paint's existing flags, which is why anti-aliasing is set
        // again right after.
        tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
        tv.getPaint().setAntiAlias(true);
    }

    protected <P> P getSharedPreferences(Class<P> spClass) {
        return Esperandro.getPreferences(spClass, mContext);
    }

    public AccountSharedPreferences getAccountSharedPreferences() {
        return getSharedPreferences(AccountSharedPreferences.class);
    }
}
