/*
 * Shows dishes as cards with picture, eat count, name, price and a tomorrow badge, each with a
 * ChoiceView counter that adds to the cart. Each counter starts from KitchenCartManager's counts
 * for the selected day and kitchen. Each change builds a Dish with getDishChoice and hands it to
 * the ShoppingView. The resulting dish list is then copied into the params and the
 * FoodDetailManager, and the today and tomorrow labels are refreshed. Tapping a picture opens
 * another FoodDetailActivity for result, with params derived from the current ones. setData
 * replaces all the shared inputs at once and redraws.
 */
package com.renrorio.huijia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.util.ToastTip;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.manager.FoodDetailManager;
import com.renrorio.huijia.control.manager.KitchenCartManager;
import com.renrorio.huijia.model.Dish;
import com.renrorio.huijia.model.DishEntity;
import com.renrorio.huijia.model.params.GoFoodDetailParams;
import com.renrorio.huijia.ui.activity.FoodDetailActivity;
import com.renrorio.huijia.ui.activity.KitchenDetailActivity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.statistics.HJClickAgent;
import com.renrorio.huijia.view.ChoiceView;
import com.renrorio.huijia.view.ShoppingView;

import java.util.List;
import java.util.Map;

public class FoodDetailMoreAdapter extends RecyclerView.Adapter<FoodDetailMoreAdapter.FoodDetailHolder> {

    /**
     * Request code for the nested detail screen, so the hosting activity can recognise its result.
     */
    private static final int GOTO_ANOTHER_FOOD_DETAIL = 4000;
    private Activity mActivity;
    private List<DishEntity> mList;
    private Map<Integer, View> viewMap;
    private final static int TODAY = 10;
    private final static int TOMORROW = 11;
    private FoodDetailManager mFoodManager;
    private ShoppingView shoppingView;
    /**
     * Day the cards show. Only TODAY is tested, so any other value counts as tomorrow. It is taken
     * from params in the constructor and in setData.
     */
    private int SELECT_DAY = TODAY;
    private GoFoodDetailParams params;
    private TextView tvTod;
    private TextView tvTmr;
    private int now_dish_id;

    public FoodDetailMoreAdapter(Activity mActivity, List<DishEntity> list, ShoppingView shoppingView, Map<Integer, View> viewMap, FoodDetailManager mFoodManager, GoFoodDetailParams params, TextView tvTod, TextView tvTmr, int now_dish_id) {
        this.mList = list;
        this.viewMap = viewMap;
        this.mActivity = mActivity;
        this.mFoodManager = mFoodManager;
        this.shoppingView = shoppingView;
        this.params = params;
        this.SELECT_DAY = params.getSelect_day();
        this.tvTod = tvTod;
        this.tvTmr = tvTmr;
        this.now_dish_id = now_dish_id;
    }

    public void setData(List<DishEntity> list, ShoppingView shoppingView, Map<Integer, View> viewMap, FoodDetailManager mFoodManager, GoFoodDetailParams params, int now_dish_id){
        this.mList = list;
        this.viewMap = viewMap;
        this.mFoodManager = mFoodManager;
        this.shoppingView = shoppingView;
        this.params = params;
        this.SELECT_DAY = params.getSelect_day();
        this.now_dish_id = now_dish_id;
        notifyDataSetChanged();
    }

    /**
     * Appends to the existing list in place and ignores null or empty input. It does not notify
     * observers, so new rows appear only after a later notify call. The list given to the
     * constructor or setData must accept additions.
     */
    public void addALL(List<DishEntity> list){
        if(list == null ||list.size() == 0) return;
        this.mList.addAll(list);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public FoodDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mActivity, R.layout.activity_food_detail_more_food_item, null);
        FoodDetailHolder holder = new FoodDetailHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final FoodDetailHolder holder, final int position) {
        final DishEntity dishEntity = mList.get(position);
        ImageLoaderUtils.mImageLoader.displayImage(dishEntity.getThumbnail_image_url(), holder.ivImg, ImageLoaderUtils.noFlashOptions);
        holder.tvEatNum.setText(mActivity.getString(R.string.food_detail_eat_num,dishEntity.getEat_num()));
        holder.tvFoodName.setText(dishEntity.getName());
        holder.tvMoney.setText("¥" + dishEntity.getPrice());
        holder.ivTmr.setVisibility(SELECT_DAY == TODAY ? View.GONE : View.VISIBLE);
        final int dish_id = dishEntity.getDish_id();

        // The cart map is kept per kitchen and per day; a null map or a dish missing from it gives
        // a starting count of 0, and the limit is the stock for that same day.
        Map<Integer, Dish> dishMap = SELECT_DAY == TODAY ? KitchenCartManager.getInstance().getTodayDishMap(params.getKitchenData().getKitchen_id()) : KitchenCartManager.getInstance().getTomorrowDishMap(params.getKitchenData().getKitchen_id());
        holder.cvChoice.setCount(dishMap != null ? (dishMap.containsKey(dish_id) ? dishMap.get(dish_id).getCount() : 0) : 0);
        holder.cvChoice.setLimit(SELECT_DAY == TODAY ? dishEntity.getStock() : dishEntity.getTmr_stock());
        holder.cvChoice.setOnChoiceViewClickListener(new ChoiceView.OnChoiceViewClickListener() {
            @Override
            public void onChoiceViewCount(boolean isPlus, int count) {
                // getDishChoice always returns a new Dish, so only a null viewMap skips this
                // update.
                Dish dish = getDishChoice(dishEntity, isPlus, count);
                if (dish != null && viewMap != null) {
                    shoppingView.defaultStatus();
                    shoppingView.setDishEntity(dish, isPlus);
                    // Clears the shared flag before showing, so the dish toast appears once and
                    // not again while the flag stays false.
                    if (KitchenDetailActivity.isShowDishToast && isPlus && !TextUtils.isEmpty(dish.getToast())) {
                        KitchenDetailActivity.isShowDishToast = false;
                        ToastTip.show(dish.getToast());
                    }
                    if (isPlus) {
                        shoppingView.setDishWithAnim(mActivity,holder.cvChoice);
                    }
                    // Runs after setDishEntity, so both params and the manager get the
                    // ShoppingView's updated list. The manager stores it under this kitchen and
                    // day before the today and tomorrow labels are redrawn.
                    params.setDish_list(shoppingView.getDishList());
                    mFoodManager.setDishList(params.getKitchenData().getKitchen_id(), params.getSelect_day(), shoppingView.getDishList());
                    mFoodManager.handleTodayandTomorrowStatus(shoppingView, params, tvTod, tvTmr);
                }
            }
        });

        holder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                HJClickAgent.onEvent( mActivity ,"DishPageRecDishClick",String.valueOf(dish_id));
                // Records the dish this screen shows before the next detail screen opens.
                GlobalParams.PREVIOUS_DISH_ID = now_dish_id;

                Intent intent = new Intent(mActivity, FoodDetailActivity.class);
                // The new params carry the current cart list, table flag, shopping status and day;
                // the total money is cast to int, so 37.9 becomes 37.
                GoFoodDetailParams newParams = new GoFoodDetailParams(params.getKitchenData(), dishEntity, params.getDish_list(), params.isLittleTable(), false, params.getShoppingStatus(), params.getSelect_day(), (int) params.getAll_money());
                newParams.setDishEntity(dishEntity);
                newParams.setIsFromKitchen(false);
                intent.putExtra("kitchen_params",newParams);
                mActivity.startActivityForResult(intent, GOTO_ANOTHER_FOOD_DETAIL);
            }
        });

        // The first card gets 15dp left padding and later cards 5dp, with 5dp right, 4dp bottom
        // and no top padding.
        holder.llRootView.setPadding(DensityUtil.dip2px(mActivity,position == 0 ? 15 : 5),0,DensityUtil.dip2px(mActivity,5),DensityUtil.dip2px(mActivity,4));

    }

    /**
     * Builds a cart Dish from the entity for a counter value. The price is the unit price times
     * count, so "12.5" with count 3 gives 37.5. An empty staple price becomes 0. A price that is
     * not a float, or a staple price that is not an integer, throws NumberFormatException.
     */
    protected Dish getDishChoice(DishEntity entity, boolean isPlus, int count) {
        Dish dish = new Dish();
        dish.setDish_id(entity.getDish_id());
        dish.setName(entity.getName());
        dish.setHas_staple(entity.getHas_staple());
        dish.setStaple_num(entity.getStaple_num());
        dish.setPrice(Float.parseFloat(entity.getPrice()) * count);
        dish.setCount(count);
        dish.setStaple_price(TextUtils.isEmpty(entity.getStaple_price())? 0 : Integer.parseInt(entity.getStaple_price()));
        dish.setStock(entity.getStock());
        dish.setTmr_only(entity.getTmr_only());
        dish.setToast(entity.getToast());
        dish.setTmr_stock(entity.getTmr_stock());
        return dish;
    }

    /**
     * Holds one card's views; the fields are filled by the matching ViewBinder when
     * ButterKnife.bind runs.
     */
    static class FoodDetailHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_img)
        ImageView ivImg;
        @Bind(R.id.tv_eat_num)
        TextView tvEatNum;
        @Bind(R.id.tv_food_name)
        TextView tvFoodName;
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.ll_food_item)
        LinearLayout llFoodItem;
        @Bind(R.id.cv_choice)
        ChoiceView cvChoice;
        @Bind(R.id.iv_tmr)
        ImageView ivTmr;
        @Bind(R.id.ll_root_view)
        LinearLayout llRootView;

        FoodDetailHolder(View view) {
            super(view);
            // Binding must come first, or the typeface call would receive null views.
            ButterKnife.bind(this, view);
            SetTypefaceUtils.setTitleTypeface(tvEatNum, tvFoodName, tvMoney);
        }
    }
}
