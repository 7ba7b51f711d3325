/*
 * Builds the kitchen detail dish list into a LinearLayout from DishEntity rows and keeps the dish
 * views in step with the cart that KitchenCartManager holds for this kitchen and day mode.
 * fillDishData must run first: it resets and fills mViewMap (dish id to its views) and mDishMap
 * (dish id to its latest entity), which every later handler reads. The event handlers act only
 * when the event's day flag matches isToday. They then write the cart back and repaint counts,
 * stock text and the tomorrow hint on each dish view. handleKitchenCartData reconciles a stored
 * cart with the current menu, warning first and then pruning and adjusting rice. Rice is dish id 1
 * throughout, and id 66 is the box fee entry.
 */
package com.renrorio.huijia.control.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.AvailableTicketData;
import com.renrorio.huijia.model.AvailableTicketItem;
import com.renrorio.huijia.model.Dish;
import com.renrorio.huijia.model.DishEntity;
import com.renrorio.huijia.model.ReorderDish;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.ACache;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.view.ChoiceView;
import com.renrorio.huijia.view.FlowView;
import com.renrorio.huijia.view.ShoppingView;
import com.renrorio.huijia.view.detailview.DetailCommonDishViewV2;
import com.renrorio.huijia.view.detailview.DetailReOrderView;
import com.renrorio.huijia.view.detailview.DetailTicketView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance serves one kitchen and one day mode, both fixed at construction; handlers skip
 * events whose flag points at the other mode.
 */
public class KitchenDetailDishManager{
    private boolean isToday;
    /**
     * A dish id maps to a list because the same id can be filled more than once, and
     * fillCommonView appends each new view to the existing list.
     */
    private Map<Integer, List<View>> mViewMap;
    private List<View> mTitleViewList;
    /**
     * Keyed by title text, so a repeated title overwrites the earlier view here while
     * mTitleViewList keeps both.
     */
    private Map<String, View> mTitleViewMap;
    /**
     * Holds the last DishEntity filled for each id; handlers read stock, stock_notice and prices
     * from it.
     */
    private Map<Integer, DishEntity> mDishMap;
    private Activity mActivity;
    /**
     * Kept across calls so showToast can replace the text of one Toast instead of creating a new
     * one each time.
     */
    private Toast mToast;
    private int kitchen_id;

    /**
     * The collections start empty rather than null, so the getters and handleTodOrTmrDish are
     * usable before fillDishData; with an empty mViewMap the refresh does nothing.
     */
    public KitchenDetailDishManager(Activity mActivity, boolean isToday,int kitchen_id){
        this.kitchen_id = kitchen_id;
        this.mActivity = mActivity;
        this.isToday = isToday;
        mViewMap = new HashMap<>();
        mDishMap = new HashMap<>();
        mTitleViewMap = new HashMap<>();
        mTitleViewList = new ArrayList<>();
    }

    /**
     * All four collections are replaced with new ones, so references handed out earlier keep the
     * old contents. The container is emptied only when isHalfData is true; otherwise the new rows
     * are appended after the existing children. Unknown view types are skipped, and
     * handleTodOrTmrDish runs last so the fresh views show the current cart counts.
     */
    public void fillDishData(List<DishEntity> allDishEntity, LinearLayout llContainer, boolean isHalfData) {
        mViewMap = new HashMap<>();
        mDishMap = new HashMap<>();
        mTitleViewMap = new HashMap<>();
        mTitleViewList = new ArrayList<>();
        if (isHalfData) {
            llContainer.removeAllViews();
        }
        // pos0 is reset to 0 at each title and set to the index of the previous dish row. Example:
        // rows [title, dish, dish, title, dish] at indexes 0 to 4 give the dishes "0", "1" and
        // "0".
        int pos0 = 0;
        for (int i = 0; i < allDishEntity.size(); i++) {
            DishEntity dishEntity = allDishEntity.get(i);
            switch (dishEntity.getView_type()) {
                case 0:
                    fillTicketView(dishEntity, llContainer);
                    break;
                case 1:
                    fillReOrderView(dishEntity, llContainer);
                    break;
                case 2:
                    fillDishTitleView(dishEntity, llContainer);
                    pos0 = 0;
                    break;
                case 3:
                    // The size passed is the count of all rows, including tickets, titles and
                    // footers, not only dish rows.
                    fillCommonView(dishEntity, llContainer, String.valueOf(pos0), allDishEntity.size());
                    pos0 = i;
                    break;
                case 4:
                    fillNoDataView(llContainer);
                    break;
                case 5:
                    fillFooterView(llContainer);
                    break;
                case 6:
                    fillFooterMessageView(llContainer);
                    break;
                default:
                    break;
            }
        }
        handleTodOrTmrDish();
    }

    private void fillTicketView(DishEntity dishEntity, LinearLayout llContainer) {
        DetailTicketView mDetailTicketView = new DetailTicketView(mActivity,kitchen_id);
        mDetailTicketView.fillView(dishEntity.getTicketData(), llContainer, null);
    }

    private void fillReOrderView(DishEntity dish_entity, LinearLayout llContainer) {
        DetailReOrderView DetailReOrderView = new DetailReOrderView(mActivity, isToday);
        DetailReOrderView.fillView(dish_entity.getReorderEntity(), llContainer, null);
    }

    private void fillDishTitleView(DishEntity dish_entity, LinearLayout llContainer) {
        // With a null parent, the layout_* attributes of the layout's root are not applied;
        // addView then gives the view the container's default layout params.
        View item_title = LayoutInflater.from(mActivity).inflate(R.layout.item_kitchen_detail_type_title, null);
        TextView tv_title = (TextView) item_title.findViewById(R.id.tv_title);
        tv_title.setText(dish_entity.getTitle());
        SetTypefaceUtils.setSongTypeface(tv_title);
        llContainer.addView(item_title);
        mTitleViewMap.put(dish_entity.getTitle(), item_title);
        mTitleViewList.add(item_title);
    }

    private void fillCommonView(DishEntity dish_entity, LinearLayout llContainer, String pos0, int size) {
        DetailCommonDishViewV2 mCommonDishViewV2 = new DetailCommonDishViewV2(mActivity, isToday,kitchen_id, size);
        mCommonDishViewV2.fillView(dish_entity, llContainer, pos0);
        // Each dish view is appended under its id and the entity is overwritten, so both maps stay
        // keyed by the same ids that handleTodOrTmrDish walks.
        List<View> mViews = mViewMap.get(dish_entity.getDish_id());
        if (mViews == null) {
            mViews = new LinkedList<>();
        }
        mViews.add(mCommonDishViewV2.getDishView());
        mViewMap.put(dish_entity.getDish_id(), mViews);
        mDishMap.put(dish_entity.getDish_id(), dish_entity);
    }

    private void fillNoDataView(LinearLayout llContainer) {
        View item_no_data = LayoutInflater.from(mActivity).inflate(R.layout.item_kitchen_no_dish, null);
        llContainer.addView(item_no_data);
    }

    private void fillFooterView(LinearLayout llContainer) {
        View item_footer = LayoutInflater.from(mActivity).inflate(R.layout.item_kitchen_detail_dish_footer, null);
        llContainer.addView(item_footer);
    }

    private void fillFooterMessageView(LinearLayout llContainer) {
        View item_footer = LayoutInflater.from(mActivity).inflate(R.layout.item_kitchen_detail_message_footer, null);
        TextView message_btn = (TextView) item_footer.findViewById(R.id.message_btn);
        // The click is not handled here; it posts a "leaving_message" event with true on the
        // default EventBus.
        message_btn.setOnClickListener(new View.OnClickListener(){
            @Override
            @Instrumented
            public void onClick(View v){
                VdsAgent.onClick(this, v);
                EventBus.getDefault().post(new EventEntity("leaving_message", true));
            }
        });
        llContainer.addView(item_footer);
    }

    /**
     * The event carries the Dish in obj, add or remove in bol, the day flag in bo2, an optional
     * origin ChoiceView in obj2, and whether to animate in bo3. The cart is saved before the toast
     * checks because addDishShowToast and showDishToast read it back from KitchenCartManager.
     */
    public void handleDishChoice(EventEntity mEventEntity, ShoppingView mShoppingView) {
        Dish mDish = (Dish) mEventEntity.getObj();
        boolean add_remove = mEventEntity.isBol();
        boolean isPreOrder = mEventEntity.isBo2();
        if (isToday == isPreOrder) {
            if (mShoppingView != null && mDish != null) {
                mShoppingView.setDishEntity(mDish, add_remove);
            }
            // 菜单变化，缓存购物车
            KitchenCartManager.getInstance().putDishMap(kitchen_id,isPreOrder, mShoppingView.getDishMap() == null ? null : mShoppingView.getDishMap());
            // The limit toast appears only when adding; addDishShowToast also returns false for
            // rice.
            boolean isShowToast = addDishShowToast(mDish, add_remove);
            if (isShowToast && add_remove) {
                showToast("特价美食每单限" + mDish.getMax_discount_dish_preorder() + "份，已为您选择最大优惠");
            }
            showDishToast(mDish, add_remove);

            // Ends as the ChoiceView of the last view for this dish unless obj2 supplies one, and
            // serves as the animation start point.
            ChoiceView mChoiceView = null;
            List<View> mViews = mViewMap.get(mDish.getDish_id());
            for (View view : mViews) {
                ChoiceView cv_choice = (ChoiceView) view.findViewById(R.id.cv_choice);
                mChoiceView = cv_choice;
                TextView tv_stock = (TextView) view.findViewById(R.id.tv_stock);
                TextView tv_tmr = (TextView) view.findViewById(R.id.tv_order_tmr);

                cv_choice.setCount(mDish.getCount());
                // In today mode this shows stock minus count, e.g. stock 5 and count 2 give 3.
                // Unlike handleTodOrTmrDish it is not clamped at 0, and preorder mode always shows
                // "0".
                tv_stock.setText(isToday ? mActivity.getString(R.string.s_num_stock, String.valueOf(mDish.getStock() - mDish.getCount())) : "0");
                // The tomorrow hint shows only in preorder mode when nothing of the dish is
                // chosen.
                tv_tmr.setVisibility(mDish.getCount() <= 0 && !isToday ? View.VISIBLE : View.GONE);
            }
            if (mEventEntity.getObj2() != null && (mEventEntity.getObj2() instanceof ChoiceView)) {
                mChoiceView = (ChoiceView) mEventEntity.getObj2();
            }
            if (add_remove && mEventEntity.isBo3()) {
                mShoppingView.setDishWithAnim(mActivity, mChoiceView);
            }
        }
    }

    /**
     * 美食详情页主页的加菜提示框
     */
    private void showDishToast(Dish mDish, boolean add_remove) {
        // The staple notice fires once. "show_rice_content" defaults to true and is committed as
        // false before the toast, so later staple dishes stay silent until that preference is
        // cleared.
        SharedPreferences mSp = mActivity.getSharedPreferences("config", Context.MODE_PRIVATE);
        if (mDish.getHas_staple() == 1 && mSp.getBoolean("show_rice_content", true)) {
            SharedPreferences.Editor edit = mSp.edit();
            edit.putBoolean("show_rice_content", false);
            edit.commit();
            showToast("已同时为您添加" + mDish.getStaple_num() + "份米饭，可随时在购物车中加减米饭份数");
        }
        Map<Integer,Dish> dishMap = KitchenCartManager.getInstance().getDishMap(kitchen_id,isToday);

        try {
            // The parsed value is discarded, so the special-price notice runs only when
            // "specialCount" holds an integer string. Otherwise NumberFormatException is caught
            // below, and the same catch covers a null cart map.
            String special_ids = ACache.get(mActivity).getAsString("specialCount");
            if (!TextUtils.isEmpty(special_ids)) {
                Integer.parseInt(special_ids);
                // Checks that the dish is not rice, is being added, is marked special and is
                // already in the saved cart.
                if (mDish.getDish_id() != 1 && add_remove && mDish.getSpecial_dish() == 1 && dishMap.containsKey(mDish.getDish_id())) {
                    Dish _dish = dishMap.get(mDish.getDish_id());
                    // Example: special_limit 1, cart count 2 and event dish count 2 show the
                    // notice; an event count of 3 or more suppresses it.
                    if (_dish.getCount() > mDish.getSpecial_limit() && mDish.getCount() < 3) {
                        showToast("该特价美食每单限" + mDish.getSpecial_limit() + "份，超出恢复原价");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The method counts the cart entries whose special_dish is 1. Each entry counts once whatever
     * its quantity. It returns true when that number exceeds the event dish's
     * max_discount_dish_preorder and the dish count is at most 1. Example: limit 2, three special
     * entries, count 1 gives true. Rice, and a null cart caught as an exception, give false.
     */
    private boolean addDishShowToast(Dish mDish, boolean add_remove) {
        if (mDish.getDish_id() != 1) {
            int sum = 0;
            Map<Integer,Dish> dishMap = KitchenCartManager.getInstance().getDishMap(kitchen_id,isToday);
            try {
                for (Map.Entry<Integer,Dish> map : dishMap.entrySet()) {
                    Dish dish = map.getValue();
                    if (dish.getSpecial_dish() == 1) {
                        sum++;
                    }
                }
                if (sum > mDish.getMax_discount_dish_preorder() && mDish.getCount() <= 1) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 根据购物车中的菜品刷新各菜品视图的库存、数量和提示
     */
    public void handleTodOrTmrDish() {

        // A dish missing from the cart, or a null cart, counts as 0. The shown stock is clamped at
        // 0, so stock 3 with count 5 displays 0.
        Map<Integer,Dish> dishMap = KitchenCartManager.getInstance().getDishMap(kitchen_id,isToday);
        if (mViewMap != null && mViewMap.size() > 0) {
            for (Map.Entry<Integer, List<View>> view : mViewMap.entrySet()) {
                List<View> mViews = view.getValue();
                DishEntity mDish = mDishMap.get(view.getKey());
                int count = 0;
                if (dishMap != null && dishMap.containsKey(view.getKey())) {
                    Dish dish = dishMap.get(view.getKey());
                    count = dish.getCount();
                }
                int showStock = mDish.getStock() - count;
                showStock = showStock < 0 ? 0 : showStock;
                for (View mView : mViews) {
                    ChoiceView cv_choice = (ChoiceView) mView.findViewById(R.id.cv_choice);
                    TextView tv_stock = (TextView) mView.findViewById(R.id.tv_stock);
                    tv_stock.setText(isToday ? mActivity.getString(R.string.s_num_stock, String.valueOf(showStock)) : "0");
                    // Rice has no limit, today mode caps at the current stock, and preorder mode
                    // caps at 99.
                    cv_choice.setLimit(mDish.getDish_id() == 1 ? Integer.MAX_VALUE : (isToday ? mDish.getStock() : 99));
                    cv_choice.setCount(count);

                    // A non-empty stock_notice goes to the ChoiceView instead of the tomorrow
                    // hint, and the hint's visibility is left as it was.
                    String stock_notice = mDish.getStock_notice();
                    if (StringUtil.isEmpty(stock_notice)) {
                        TextView tv_tmr = (TextView) mView.findViewById(R.id.tv_order_tmr);
                        tv_tmr.setVisibility(!isToday && count <= 0 ? View.VISIBLE : View.GONE);
                    }else{
                        cv_choice.setKitchenInfoTextView(stock_notice);
                    }
                }
            }
        }
    }

    /**
     * 处理清理已选标签
     */
    public void handleClearDish(EventEntity mEventEntity) {
        // Because bol must equal isToday, bol false here means preorder mode, which is when the
        // tomorrow hint is shown after clearing. The cart is cleared by storing null for this
        // kitchen and mode.
        if (mEventEntity.isBol() == isToday) {
            KitchenCartManager.getInstance().putDishMap(kitchen_id, isToday, null);
            for (Map.Entry<Integer, List<View>> view : mViewMap.entrySet()) {
                List<View> mViews = view.getValue();
                int dish_id = view.getKey();

                for (View mView : mViews) {
                    TextView tv_tmr = (TextView) mView.findViewById(R.id.tv_order_tmr);
                    ChoiceView cv_choice = (ChoiceView) mView.findViewById(R.id.cv_choice);
                    TextView tv_stock = (TextView) mView.findViewById(R.id.tv_stock);

                    DishEntity newDish = mDishMap.get(dish_id);
                    String stock_notice = newDish.getStock_notice();
                    // Dishes with a stock notice keep their ChoiceView state and show the notice;
                    // only the others are reset to 0.
                    if(StringUtil.isEmpty(stock_notice)) {
                        cv_choice.setCount(0);
                        tv_tmr.setVisibility(mEventEntity.isBol() ? View.GONE : View.VISIBLE);
                    }else{
                        tv_tmr.setVisibility(View.GONE);
                        cv_choice.setKitchenInfoTextView(newDish.getStock_notice());
                    }
                    // The stock text returns to the full menu stock, since the cart is now empty.
                    tv_stock.setText(isToday ? mActivity.getString(R.string.s_num_stock, String.valueOf(mDishMap.get(view.getKey()).getStock())) : "0");
                }
            }

        }
    }

    /**
     * 处理重新下单，根据事件中的菜品判断是否有米饭和餐盒费，然后重建购物车。
     */
    public void handleReOrder(EventEntity mEventEntity, ShoppingView mShoppingView, LinearLayout llContainer) {
        // obj must be a List of ReorderDish. Entries whose id is not on the current menu are
        // dropped, except rice, which is kept even when absent from mDishMap.
        List<ReorderDish> dishes = (List<ReorderDish>) mEventEntity.getObj();
        List<Dish> mNewDishes = new ArrayList<>();
        boolean hasRice = false;
        boolean noBoxFee = false;
        for (ReorderDish reorderDish : dishes) {
            if (!mDishMap.containsKey(reorderDish.getDish_id()) && reorderDish.getDish_id() != 1) {
                continue;
            }
            DishEntity dish = mDishMap.get(reorderDish.getDish_id());
            Dish newDish = new Dish();
            newDish.setCount(reorderDish.getCount());
            newDish.setHas_staple(reorderDish.getHas_staple());
            newDish.setDish_id(reorderDish.getDish_id());
            newDish.setName(reorderDish.getDish_name());
            newDish.setPrice(reorderDish.getDish_price());
            newDish.setBox_fee(reorderDish.getBox_fee());
            newDish.setStaple_num(reorderDish.getStaple_num());
            newDish.setStaple_price(reorderDish.getStaple_price());
            // dish is null only for a rice entry missing from the menu, which then gets unlimited
            // stock and tmr_only 0.
            newDish.setStock(dish == null ? Integer.MAX_VALUE : dish.getStock());
            newDish.setTmr_only(dish == null ? 0 : dish.getTmr_only());
            newDish.setMax_discount_dish_preorder(reorderDish.getMax_discount_dish_preorder());
            newDish.setSpecial_dish(reorderDish.getSpecial_dish());
            newDish.setSpecial_limit(reorderDish.getSpecial_limit());
            newDish.setSpecial_price(reorderDish.getSpecial_price());
            mNewDishes.add(newDish);
            if (reorderDish.getDish_id() == 1) {
                hasRice = true;
            }
            // noBoxFee becomes true when any kept dish has a positive box fee, and that triggers
            // appending the id 66 entry below.
            if (reorderDish.getBox_fee() > 0) {
                noBoxFee = true;
            }
        }
        // With no rice in the reorder, a rice entry from initRiceEntity is put first in the list.
        if (!hasRice) {
            Dish mDish =  mShoppingView.initRiceEntity();
            mNewDishes.add(0, mDish);
        }
        if (noBoxFee) {
            // Only id and name are set on the box fee entry; every other field keeps the Dish
            // defaults.
            Dish mDish = new Dish();
            mDish.setDish_id(66);
            mDish.setName("餐盒费");
            mNewDishes.add(mDish);
        }
        // The cart is stored from the shopping view before handleTodOrTmrDish, because that
        // refresh reads counts from the stored cart.
        mShoppingView.setDishEntityList(mNewDishes, true, isToday);
        KitchenCartManager.getInstance().putDishMap(kitchen_id, isToday, mShoppingView.getDishMap());
        handleTodOrTmrDish();
        mShoppingView.show();
    }

    /**
     *  处理购物车和详情页状态：先提示，再比对和清理购物车
     */
    public void handleKitchenCartData(ShoppingView mShoppingView) {
        // Warnings run first, while removed or over-stock dishes are still in the cart;
        // resetKitchenCartData then removes or caps them.
        checkDishStockAndStatus();
        resetKitchenCartData(mShoppingView);
    }


    /**
     *  提示购物车中已下架或者库存不足的菜品
     */
    private void checkDishStockAndStatus(){
        // Rice is skipped. A dish missing from the menu gets a removed notice unless its id is 66.
        // Only today mode compares the count with stock. All messages go through the same Toast,
        // so when several fire, only the last stays visible.
        Map<Integer, Dish> cartDishMap = KitchenCartManager.getInstance().getDishMap(kitchen_id, isToday);

        // 1. 先提示库存
        if(cartDishMap != null && cartDishMap.size() > 0){
            for (Map.Entry<Integer, Dish> entry : cartDishMap.entrySet()) {
                // 忽略米饭
                if(entry.getKey() == 1) continue;

                // 已下架
                if(!mDishMap.containsKey(entry.getKey())){
                    if(entry.getValue().getDish_id() != 66) // 忽略餐盒费
                        showToast(entry.getValue().getName() + "已下架，请重新确认您的菜品信息");
                }else{
                    if(isToday){
                        int desc_num = entry.getValue().getCount();
                        int stock = mDishMap.get(entry.getKey()).getStock();
                        if(desc_num > stock){
                            showToast("您选择的" + entry.getValue().getName() + "库存仅剩" + stock + "份，请重新确认您的菜品信息");
                        }else{
                            continue;
                        }
                    }
                }
            }
        }
    }

    /**
     *  比对和清理购物车
     */
    private void resetKitchenCartData(ShoppingView shoppingView){
        // A null or empty cart is left alone, and an empty menu clears the stored cart.
        Map<Integer,Dish> cartDishMap = KitchenCartManager.getInstance().getDishMap(kitchen_id, isToday);

        if(cartDishMap != null && cartDishMap.size() > 0){
            // 以 mDishMap 为准，购物车里不存在的菜直接剔除（若只剩一份米饭则直接清空菜单选项）
            if (mDishMap != null && mDishMap.size() > 0) {
                // Ids to drop are collected here and removed after the loop, because removing from
                // cartDishMap while iterating its entrySet would throw
                // ConcurrentModificationException. The put calls inside only replace values of
                // existing keys, which is allowed.
                List<Integer> ids = new ArrayList<>();
                for (Map.Entry<Integer, Dish> entry : cartDishMap.entrySet()) {
                    int dish_id = entry.getKey();
                    Dish cartDish = entry.getValue();
                    // 处理米饭
                    if(dish_id == 1){
                        // The rice price and name come from whichever menu entry HashMap iteration
                        // yields first; since the menu is non-empty, the default "米饭" is always
                        // overwritten.
                        String staple_name = "米饭";
                        float staple_price = 0;
                        for (Map.Entry<Integer, DishEntity> nowEntry : mDishMap.entrySet()) {
                            DishEntity newStapleEntity = nowEntry.getValue();
                            staple_price = Float.valueOf(newStapleEntity.getStaple_price());
                            staple_name = newStapleEntity.getStaple_name();
                            break;
                        }
                        cartDish.setPrice(staple_price);
                        cartDish.setName(staple_name);
                        cartDishMap.put(dish_id, cartDish);
                        shoppingView.setRiceData(staple_price,staple_name);
                    }else{
                        if(!mDishMap.containsKey(dish_id)){
                            ids.add(dish_id);
                            // 删除减去对应数量
                            if(cartDishMap.containsKey(1)){
                                Dish rice = cartDishMap.get(1);
                                // Rice tied to a dish that is off the menu is subtracted. Example:
                                // count 2, staple_num 1 and rice 3 leave 1 rice, clamped at 0.
                                // This also applies to the id 66 entry, which is never on the
                                // menu.
                                int stapleSum = cartDish.getCount() * cartDish.getStaple_num();
                                int riceCount = rice.getCount() - stapleSum;
                                riceCount = riceCount < 0 ? 0 : riceCount;
                                rice.setCount(riceCount);
                                cartDishMap.put(1, rice);
                            }
                        }else{
                            DishEntity nowDish = mDishMap.get(dish_id);
                            int count = cartDish.getCount();
                            // 和以前数据的对比
                            if((count > (isToday ? nowDish.getStock() : 99))|| !StringUtil.isEmpty(nowDish.getStock_notice())){
                                count = !StringUtil.isEmpty(nowDish.getStock_notice()) ? 0 : (isToday ? nowDish.getStock() : 99);
                                List<View> mViews = mViewMap.get(dish_id);
                                for (View view : mViews) {
                                    ChoiceView cv_choice = (ChoiceView) view.findViewById(R.id.cv_choice);
                                    TextView tv_stock = (TextView) view.findViewById(R.id.tv_stock);
                                    // Dishes with a stock notice keep their ChoiceView count,
                                    // while both cases show a stock text of "0".
                                    if(StringUtil.isEmpty(nowDish.getStock_notice())) cv_choice.setCount(count);
                                    tv_stock.setText(isToday ? mActivity.getString(R.string.s_num_stock, "0") : "0");
                                }
                                if(cartDishMap.containsKey(1)){
                                    Dish rice = cartDishMap.get(1);
                                    int stapleSum = (cartDish.getCount() - count) * nowDish.getStaple_num();
                                    int riceCount = rice.getCount() - stapleSum;
                                    riceCount = riceCount < 0 ? 0 : riceCount;
                                    rice.setCount(riceCount);
                                    cartDishMap.put(1, rice);
                                }
                                // A count cut to 0 removes the dish from the cart after the loop.
                                if(count == 0) ids.add(dish_id);
                            }
                            // Every cart field is refreshed from the current menu entity, so
                            // price, stock, staple and special-price limits follow the latest
                            // data.
                            cartDish.setCount(count);
                            cartDish.setTmr_only(nowDish.getTmr_only());
                            cartDish.setStock(nowDish.getStock());
                            cartDish.setStaple_price(Float.valueOf(nowDish.getStaple_price()));
                            cartDish.setHas_staple(nowDish.getHas_staple());
                            cartDish.setName(nowDish.getDish_name());
                            cartDish.setPrice(Float.valueOf(nowDish.getPrice()));
                            cartDish.setBox_fee(nowDish.getBox_fee());
                            cartDish.setStaple_num(nowDish.getStaple_num());
                            cartDish.setMax_discount_dish_preorder(nowDish.getMax_discount_dish_preorder());
                            cartDish.setSpecial_dish(nowDish.getSpecial_dish());
                            cartDish.setSpecial_limit(nowDish.getSpecial_limit());
                            cartDish.setSpecial_price(nowDish.getSpecial_price());
                            cartDishMap.put(dish_id, cartDish);
                        }
                    }
                }
                // 下架和剔除了
                if(ids.size() > 0){
                    for (Integer id : ids) {
                        cartDishMap.remove(id);
                    }
                }
                // A cart left holding only rice is emptied.
                if(cartDishMap.size() == 1 && cartDishMap.containsKey(1)){
                    cartDishMap.clear();
                }

                KitchenCartManager.getInstance().putDishMap(kitchen_id, isToday, cartDishMap);
            }else{
                KitchenCartManager.getInstance().putDishMap(kitchen_id,isToday,null);
            }
        }
    }


    public void handleRefreshTicketShow(LinearLayout llContainer, AvailableTicketData availableTicketData) {
        // Only the first child is inspected. The ticket list is rebuilt only when that child's
        // tag, as a string, equals "ticket".
        Object tag = llContainer.getChildAt(0).getTag();
        if (tag != null && String.valueOf(tag).equals("ticket")) {
            FlowView fl_container = (FlowView) llContainer.getChildAt(0).findViewById(R.id.fl_container);
            List<AvailableTicketItem> list = availableTicketData.ticket_list;
            fl_container.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                View mView = LayoutInflater.from(mActivity).inflate(R.layout.item_kitchen_detail_ticket_item, null);
                AvailableTicketItem item = list.get(i);
                TextView tv = (TextView) mView.findViewById(R.id.tv);
                LinearLayout ll_bg = (LinearLayout) mView.findViewById(R.id.ll_bg);
                tv.setText(item.getTicket_desc());
                SetTypefaceUtils.setContentTypeface(tv);
                int pickup_status = item.getPickup_status();
                // Statuses 1 and 2 share one background, 0 and 3 each have their own, and any
                // other value keeps the layout's default.
                switch (pickup_status) {
                    case 0:
                        ll_bg.setBackgroundResource(R.drawable.bg_kitchen_detail_ticket_item_wl);
                        break;
                    case 1:
                        ll_bg.setBackgroundResource(R.drawable.bg_kitchen_detail_ticket_item_no);
                        break;
                    case 2:
                        ll_bg.setBackgroundResource(R.drawable.bg_kitchen_detail_ticket_item_no);
                        break;
                    case 3:
                        ll_bg.setBackgroundResource(R.drawable.bg_kitchen_detail_ticket_item_yl);
                        break;
                    default:
                        break;
                }
                // Statuses 1 and 2 use the search-font color, and all others use the black text
                // color.
                tv.setTextColor(mActivity.getResources().getColor((pickup_status == 1) || (pickup_status == 2) ? R.color.c_home_search_font : R.color.c_text_black));
                fl_container.addView(mView);
            }
        }
    }

    public void handleRemoveTicket(EventEntity mEventEntity, LinearLayout llContainer) {
        // These locals shadow the fields, so the check compares the event's kitchen and day flag
        // with this instance's values.
        int kitchen_id = mEventEntity.getArg1();
        boolean isToday = mEventEntity.isBol();
        if (this.kitchen_id == kitchen_id && this.isToday == isToday) {
            if (llContainer.getChildCount() > 0) {
                // The first child is removed without checking its tag, on the assumption that the
                // ticket view sits at index 0.
                llContainer.removeViewAt(0);
            }
        }
    }

    /**
     * These getters return the live collections, which fillDishData replaces, so callers must
     * fetch them again after a refill.
     */
    public Map<String, View> getTitleViewMap() {
        return mTitleViewMap;
    }

    public List<View> getTitleViewList() {
        return mTitleViewList;
    }

    public Map<Integer, List<View>> getViewMap() {
        return mViewMap;
    }

    public Map<Integer, DishEntity> getDishMap() {
        return mDishMap;
    }

    /**
     * The first call creates the Toast, and later calls swap its text and reset the duration, so a
     * new message replaces the one on screen. It is shown through VdsAgent.showToast.
     */
    public void showToast(String msg) {
        if (mToast == null)
            mToast = Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT);
        else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        VdsAgent.showToast(mToast);
    }
}
