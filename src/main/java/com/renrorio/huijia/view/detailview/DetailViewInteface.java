package com.renrorio.huijia.view.detailview;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.model.Dish;
import com.renrorio.huijia.model.DishEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base for a detail section that inflates its rows into a caller's LinearLayout. Subclasses draw
 * in getView, and can record views in viewMap and Dish choices in dishMap.
 */
public abstract class DetailViewInteface<T> {

    protected Activity mContext;
    protected int mScreenWidth;
    protected LayoutInflater mInflate;
    protected T mEntity;
    protected Map<Integer, View> viewMap;

    protected OnJumpClickListener onJumpClickListener;
    protected Map<Integer, Dish> dishMap;

    public DetailViewInteface(Activity context){
        this.mContext = context;
        this.mScreenWidth = mContext.getWindowManager().getDefaultDisplay().getWidth();
        this.mInflate = LayoutInflater.from(context);
        this.viewMap = new HashMap<>();
        this.dishMap = new HashMap<>();
    }

    public Map<Integer, View> getViewMap(){
        return this.viewMap;
    }

    public Map<Integer, Dish> getDishMap(){
        return this.dishMap;
    }


    /**
     * Returns false and draws nothing when t is null or an empty List. Otherwise it stores t and
     * calls getView, and true means getView ran.
     */
    public boolean fillView(T t, LinearLayout rootView, String conciseText){
        if (t == null) {
            return false;
        }else{
            if(t instanceof List){
                List mItem = (List)t;
                if (mItem.size() == 0) {
                    // t 不为空，而 t 的 size 为 0 的时候。相当于没有数据的情况。
                    return false;
                }
            }
            // mEntity is set before getView, so getView and later click handlers read the same
            // entity.
            this.mEntity = t;
            getView(t, rootView, conciseText);
            return true;
        }
    }

    protected abstract void getView(T t, LinearLayout rootView, String conciseText);

    /**
     * The view is inflated with a null parent, so the layout_* attributes on its XML root are
     * dropped and addView gives it rootView's default params.
     */
    protected View addViewReturn(int resLayout, LinearLayout rootView){
        View ll = mInflate.inflate(resLayout, null);
        rootView.addView(ll);
        return ll;
    }


    /**
     * textView 添加字体
     */
    protected void setTitleTypeface(TextView... tvs){
        if(tvs == null || tvs.length == 0){
            return;
        }else{
            for(TextView tvItem : tvs){
                // Text at or below FZLTH_TEXT_SIZE gets fzlthTf and larger text gets fzltxhTf.
                // setContentTypeface applies the same rule.
                tvItem.setTypeface(tvItem.getTextSize() <= MainApplication.FZLTH_TEXT_SIZE ? MainApplication.fzlthTf : MainApplication.fzltxhTf);
            }
        }
    }

    protected void setContentTypeface(TextView... tvs){
        if(tvs == null || tvs.length == 0){
            return;
        }else{
            for(TextView tvItem : tvs){
                tvItem.setTypeface(tvItem.getTextSize() <= MainApplication.FZLTH_TEXT_SIZE ? MainApplication.fzlthTf : MainApplication.fzltxhTf);
            }
        }
    }


    public interface OnJumpClickListener {
        public void onJump(DishEntity dishInfo);
    }

    public void setOnJumpClickListener(OnJumpClickListener onJumpClickListener) {
        this.onJumpClickListener = onJumpClickListener;
    }


    protected void setTextViewUnderLine(TextView tv) {
        // setFlags replaces every paint flag with underline only, which is why anti-aliasing is
        // set again afterwards.
        tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv.getPaint().setAntiAlias(true);
    }


    /**
     * The Dish count always starts at 0. Unlike getDishChoice, the discount and special-dish
     * fields are not copied.
     */
    protected Dish createDishChoice(DishEntity dish){
        Dish choise = new Dish();
        choise.setDish_id(dish.getDish_id());
        choise.setName(dish.getDish_name());
        choise.setPrice(Float.valueOf(dish.getPrice()));
        choise.setCount(0);
        choise.setHas_staple(dish.getHas_staple());
        choise.setStaple_num(dish.getStaple_num());
        choise.setStaple_price(Float.valueOf(dish.getStaple_price()));
        choise.setBox_fee(dish.getBox_fee());
        choise.setStock(dish.getStock());
        choise.setTmr_only(dish.getTmr_only());
        return choise;
    }


    /**
     * Same copy as createDishChoice, but with the given count, plus the max-discount preorder and
     * special-dish fields.
     */
    protected Dish getDishChoice(DishEntity dishEntity, int count) {
        Dish mDish = new Dish();
        mDish.setDish_id(dishEntity.getDish_id());
        mDish.setName(dishEntity.getDish_name());
        mDish.setHas_staple(dishEntity.getHas_staple());
        mDish.setStaple_num(dishEntity.getStaple_num());
        mDish.setPrice(Float.valueOf(dishEntity.getPrice()));
        mDish.setCount(count);
        mDish.setBox_fee(dishEntity.getBox_fee());
        mDish.setStaple_price(Float.valueOf(dishEntity.getStaple_price()));
        mDish.setStock(dishEntity.getStock());
        mDish.setTmr_only(dishEntity.getTmr_only());
        mDish.setMax_discount_dish_preorder(dishEntity.getMax_discount_dish_preorder());
        mDish.setSpecial_dish(dishEntity.getSpecial_dish());
        mDish.setSpecial_limit(dishEntity.getSpecial_limit());
        mDish.setSpecial_price(dishEntity.getSpecial_price());
        return mDish;
    }

}
