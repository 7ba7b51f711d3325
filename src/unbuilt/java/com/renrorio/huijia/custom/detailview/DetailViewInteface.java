/*
 * Holds the shared plumbing for detail-page sections that turn a data object into views: an
 * inflater, the screen width, typeface helpers, maps of built views and Dish snapshots, and the
 * jump and dish-choice listeners. Callers set the listeners, then call fillView, which rejects
 * null data or an empty list and hands everything else to the subclass's getView. After that, the
 * maps are read through the getters.
 */
package com.renrorio.huijia.custom.detailview;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrorio.huijia.HJApplication;
import com.renrorio.huijia.domain.Dish;
import com.renrorio.huijia.domain.DishEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DetailViewInteface<T> {

    protected Activity mContext;
    protected T mEntity;
    protected LayoutInflater mInflate;
    /**
     * Screen width in pixels, read once at construction; nothing here updates it later.
     */
    protected int mScreenWidth;
    // 控件及中间对象存放集合
    protected Map<Integer, View> viewMap;
    protected Map<Integer, Dish> dishMap;
    protected Map<Integer, View> doubleDishMap;

    /**
     * Either listener may stay null; the subclass shown checks for null before each call.
     */
    protected OnJumpClickListener onJumpClickListener;
    protected OnDishChoiceClickListener onDishChoiceClickListener;

    public interface OnJumpClickListener {
        void onJump(DishEntity dish);
    }

    public interface OnDishChoiceClickListener {
        void onDishChoice(Dish dish, boolean add, int count);
    }

    public Map<Integer, View> getViewMap() {
        return viewMap;
    }

    public Map<Integer, Dish> getDishMap() {
        return dishMap;
    }

    public Map<Integer, View> getDoubleDishViewMap() {
        return doubleDishMap;
    }

    public DetailViewInteface(Activity context) {
        mContext = context;
        mScreenWidth = mContext.getWindowManager().getDefaultDisplay().getWidth();
        mInflate = LayoutInflater.from(context);
        viewMap = new HashMap<>();
        dishMap = new HashMap<>();
        doubleDishMap = new HashMap<>();
    }

    /**
     * Returns false without touching rootView for null data or an empty List; any other value is
     * stored in mEntity and built by getView, and the method returns true.
     */
    public boolean fillView(T entity, LinearLayout rootView) {
        if (entity == null) {
            return false;
        }
        if (entity instanceof List && ((List) entity).size() == 0) {
            return false;
        }

        mEntity = entity;
        getView(entity, rootView);
        return true;
    }

    protected abstract void getView(T entity, LinearLayout rootView);

    protected View addViewReturn(int resLayout, LinearLayout rootView) {
        View ll = mInflate.inflate(resLayout, null);
        rootView.addView(ll);
        return ll;
    }

    /**
     * A null or empty array is ignored, but a null element would fail on setTypeface.
     */
    protected void setTitleTypeface(TextView... tvViews) {
        if (tvViews == null || tvViews.length == 0) {
            return;
        }
        for (int i = 0, len = tvViews.length; i < len; i++) {
            tvViews[i].setTypeface(HJApplication.titleTf);
        }
    }

    protected void setContentTypeface(TextView... tvViews) {
        if (tvViews == null || tvViews.length == 0) {
            return;
        }
        for (int i = 0, len = tvViews.length; i < len; i++) {
            tvViews[i].setTypeface(HJApplication.contentTf);
        }
    }

    protected void setTextViewUnderLine(TextView tv) {
        // setFlags replaces the whole flag set, so anti-aliasing is switched back on afterwards.
        tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv.getPaint().setAntiAlias(true);
    }

    /**
     * Builds a snapshot with count 0, the starting state stored in dishMap before any choice is
     * made.
     */
    protected Dish createDishChoice(DishEntity entity) {
        Dish dish = new Dish();
        dish.setDish_id(entity.getDish_id());
        dish.setName(entity.getName());
        dish.setPrice(entity.getPrice());
        dish.setCount(0);
        dish.setStock(entity.getStock());
        dish.setHas_staple(entity.getHas_staple());
        dish.setStaple_num(entity.getStaple_num());
        dish.setTmr_only(entity.getTmr_only());
        return dish;
    }

    protected Dish getDishChoice(DishEntity entity, boolean countAdd, int number) {
        Dish dish = new Dish();
        dish.setDish_id(entity.getDish_id());
        dish.setName(entity.getName());
        // Price here is the line total: a unit price of 12 with number 3 gives 36, while stock and
        // the other fields stay per dish.
        dish.setPrice(entity.getPrice() * number);
        dish.setCount(number);
        dish.setStock(entity.getStock());
        dish.setHas_staple(entity.getHas_staple());
        dish.setStaple_num(entity.getStaple_num());
        dish.setTmr_only(entity.getTmr_only());
        return dish;
    }

    public void setOnJumpClickListener(OnJumpClickListener onJumpClickListener) {
        this.onJumpClickListener = onJumpClickListener;
    }

    public void setOnDishChoiceClickListener(OnDishChoiceClickListener onDishChoiceClickListener) {
        this.onDishChoiceClickListener = onDishChoiceClickListener;
    }

}
