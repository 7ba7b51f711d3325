/*
 * Base for kitchen headers that place their content into a LinearLayout. The constructor caches
 * the activity, the screen width and an inflater for subclasses to use. fillView records the
 * entity and calls the subclass's getView, which builds and attaches the views. The typeface
 * helpers choose a font for each TextView from its current text size, and setTextViewUnderLine
 * turns on underlining.
 */
package com.renrorio.huijia.view.headerview;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrorio.huijia.MainApplication;

/**
 * 厨房子项头部抽象类
 */
public abstract class HeaderViewKitchenInterface<T>
{
    /**
     * Last entity passed to fillView; null until the first call.
     */
    protected T mEntity;
    protected Activity mContext;
    protected int mScreenWidth;
    protected LayoutInflater mInflate;

    public HeaderViewKitchenInterface(Activity context) {
        mContext = context;
        mScreenWidth = mContext.getWindowManager().getDefaultDisplay().getWidth();
        mInflate = LayoutInflater.from(context);
    }

    /**
     * Returns true in every case, so the result cannot signal a failed build.
     */
    public boolean fillView(T t, LinearLayout rootView) {
        mEntity = t;
        getView(t ,rootView);
        return true;
    }

    /**
     * 单独拿取view
     *
     * @param t EnitityBean
     * @return View
     */
    protected View onlyGetView(T t) {
        // Returns null unless a subclass overrides it.
        return null;
    }

    /**
     * 单独拿取view
     *
     * @param t EnitityBean
     * @param rId layoutId
     * @return View
     */
    protected View onlyGetView(T t, int rId)
    {
        // Returns null unless a subclass overrides it, like the one-argument form.
        return null;
    }

    protected abstract void getView(T t, LinearLayout rootView);

    protected View addViewReturn(int resLayout, LinearLayout rootView)
    {
        // With a null parent the inflated root keeps no layout parameters from its XML, so addView
        // gives it the LinearLayout's default ones.
        View view = mInflate.inflate(resLayout, null);
        rootView.addView(view);
        return view;
    }

    protected void setTitleTypeface(TextView... tvs)
    {
        if (tvs == null || tvs.length == 0)
        {
            return;
        }

        for (int i = 0; i < tvs.length; i++)
        {
            TextView view = tvs[i];
            view.setTypeface(view.getTextSize() <= MainApplication.FZLTH_TEXT_SIZE ? MainApplication.fzlthTf : MainApplication.fzltxhTf);
        }

    }


    /**
     * Uses the same size rule as setTitleTypeface: text at or below FZLTH_TEXT_SIZE gets fzlthTf
     * and larger text gets fzltxhTf. A null or empty array does nothing.
     */
    protected void setContentTypeface(TextView... tvs)
    {
        if (tvs == null || tvs.length == 0)
        {
            return;
        }

        for (int i = 0; i < tvs.length; i++)
        {
            TextView view = tvs[i];
            view.setTypeface(view.getTextSize() <= MainApplication.FZLTH_TEXT_SIZE ? MainApplication.fzlthTf : MainApplication.fzltxhTf);
        }

    }

    protected void setTextViewUnderLine(TextView tv)
    {
        // Setting the underline flag clears all other paint flags, so anti-aliasing is set again
        // here.
        tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv.getPaint().setAntiAlias(true);
    }

}
