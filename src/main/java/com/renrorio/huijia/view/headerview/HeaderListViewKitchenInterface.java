/*
 * Base for headers added to a ListView as header views; it works the same way as the
 * LinearLayout-based header base. The constructor caches the activity, the screen width and an
 * inflater. fillView stores the entity and hands it to the subclass's getView, which may use
 * addViewReturn to attach its layout.
 */
package com.renrorio.huijia.view.headerview;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renrorio.huijia.MainApplication;

public abstract class HeaderListViewKitchenInterface<T>
{
    protected T mEntity;
    protected Activity mContext;
    protected int mScreenWidth;
    protected LayoutInflater mInflate;

    public HeaderListViewKitchenInterface(Activity context)
    {
        mContext = context;
        // Width in pixels, read once here and not refreshed afterwards.
        mScreenWidth = mContext.getWindowManager().getDefaultDisplay().getWidth();
        mInflate = LayoutInflater.from(context);
    }

    /**
     * mEntity is set before getView so the subclass can read it there; the result is true in every
     * case.
     */
    public boolean fillView(T t,ListView rootView)
    {
        mEntity = t;
        getView(t,rootView);
        return true;
    }
    

    protected View addViewReturn(int resLayout, ListView rootView)
    {
        // Inflated without a parent, so layout parameters on the layout's root element are not
        // applied.
        View view = mInflate.inflate(resLayout, null);
        rootView.addHeaderView(view);
        return view;
    }

    protected abstract void getView(T t, ListView rootView);

    protected void setTitleTypeface(TextView... tvs)
    {
        if (tvs == null || tvs.length == 0)
        {
            return;
        }

        for (int i = 0; i < tvs.length; i++)
        {
            TextView view = tvs[i];
            // Text at or below FZLTH_TEXT_SIZE pixels gets fzlthTf and larger text gets fzltxhTf;
            // a null element in the array fails here.
            view.setTypeface(view.getTextSize() <= MainApplication.FZLTH_TEXT_SIZE ? MainApplication.fzlthTf : MainApplication.fzltxhTf);
        }

    }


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
        // setFlags replaces every paint flag, so anti-aliasing has to be switched back on after
        // it.
        tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv.getPaint().setAntiAlias(true);
    }

}
