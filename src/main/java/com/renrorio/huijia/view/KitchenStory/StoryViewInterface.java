/*
 * Base for story page sections that inflate their own layout into a shared LinearLayout. Callers
 * use fillView, which records the entity in mEntity and then hands off to the subclass's getView.
 * The helpers inflate child views and set fonts and underlines on text.
 */
package com.renrorio.huijia.view.KitchenStory;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.model.Dish;

import java.util.HashMap;
import java.util.Map;

public abstract class StoryViewInterface<T> {
    protected Activity mContext;
    protected int mScreenWidth;
    protected LayoutInflater mInflate;
    protected Map<Integer, View> viewMap;
    protected Map<Integer, Dish> dishMap;
    protected T mEntity;

    protected abstract void getView(T entity, LinearLayout rootView);

    /**
     * Needs an Activity because the screen width is read from its window manager at construction.
     * viewMap and dishMap start empty, and the getters return these same maps.
     */
    public StoryViewInterface(Activity context) {
        mContext = context;
        mScreenWidth = mContext.getWindowManager().getDefaultDisplay().getWidth();
        mInflate = LayoutInflater.from(context);
        viewMap = new HashMap<>();
        dishMap = new HashMap<>();
    }

    public Map<Integer, View> getViewMap() {
        return viewMap;
    }

    public Map<Integer, Dish> getDishMap() {
        return dishMap;
    }

    /**
     * 添加子view
     * @param t 数据实体来源
     * @param rootView 父容器
     * @return 始终为true
     */
    public boolean fillView(T t, LinearLayout rootView) {
        this.mEntity = t;
        getView(t, rootView);
        return true;
    }

    /**
     * 通过inflate方法获取到view，并且将view添加到父view
     */
    protected View addViewReturn(int resLayout, LinearLayout rootView) {
        // Inflating with a null root drops the layout root's layout_ attributes, so the child gets
        // rootView's default params when added.
        View ll = mInflate.inflate(resLayout, null);
        rootView.addView(ll);
        return ll;
    }

    /**
     * 更改Typeface
     * @param views TextView数组
     */
    protected void setContentTypeface(TextView... views) {
        if (views == null || views.length == 0) {
            return;
        }
        for (TextView view : views) {
            // Text sizes are in pixels: a view at or below MainApplication.FZLTH_TEXT_SIZE gets
            // fzlthTf, and a larger one gets fzltxhTf.
            view.setTypeface(view.getTextSize() <= MainApplication.FZLTH_TEXT_SIZE
                    ? MainApplication.fzlthTf : MainApplication.fzltxhTf);
        }
    }

    /**
     * 添加下划线
     * @param tv 要设置下划线的TextView
     */
    protected void setTextViewUnderLine(TextView tv) {
        // setFlags replaces every paint flag with the underline flag, so anti-aliasing has to be
        // switched back on afterwards.
        tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv.getPaint().setAntiAlias(true);
    }
}
