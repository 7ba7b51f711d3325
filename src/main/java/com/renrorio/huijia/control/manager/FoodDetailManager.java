/*
 * Drives a dish-detail screen for its Activity. It fills the tag, ingredient, kitchen and
 * header-image views, and works out from the kitchen's open flags and business hours whether
 * ordering for today or tomorrow is allowed. It also keeps the per-kitchen cart held by
 * KitchenCartManager in step with the ShoppingView. handleTodayandTomorrowStatus writes a shopping
 * status into the params and sets isShowShoppingView, and updateTodayorTomorrowDishes reads both,
 * so the status call must run first. Dish choices flow from a listener into the ShoppingView, then
 * through setDishList into the cart store, and back out through getDishList or the result Intent
 * built in onBackPressed.
 */
package com.renrorio.huijia.control.manager;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.framework.util.ToastTip;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.orhanobut.logger.Logger;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.KitchenDetailPicAdapter;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.Dish;
import com.renrorio.huijia.model.DishEntity;
import com.renrorio.huijia.model.FoodDetailFavorite;
import com.renrorio.huijia.model.FoodFavoriteData;
import com.renrorio.huijia.model.FoodMaterial;
import com.renrorio.huijia.model.KitchenDetailData;
import com.renrorio.huijia.model.RiskEntity;
import com.renrorio.huijia.model.params.ConfirmOrderParams;
import com.renrorio.huijia.model.params.GoFoodDetailParams;
import com.renrorio.huijia.ui.activity.KitchenDetailActivity;
import com.renrorio.huijia.utils.DateUtil;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.view.ChoiceView;
import com.renrorio.huijia.view.FlowLayout;
import com.renrorio.huijia.view.PullToZoomScrollView;
import com.renrorio.huijia.view.ShoppingView;
import com.renrorio.huijia.view.detailview.DetailMenuDishView;
import com.renrorio.huijia.view.detailview.DetailViewInteface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class FoodDetailManager {
    /**
     * Set by handleTodayandTomorrowStatus and read only by updateTodayorTomorrowDishes, which
     * makes the ShoppingView visible only while this is true. It starts false, so nothing is shown
     * until a status pass has allowed ordering.
     */
    private boolean isShowShoppingView = false;
    private Activity mActivity;
    /**
     * Holds TODAY (10) or TOMORROW (11), starting at TODAY. It is overwritten from params at the
     * start of each status or dish update.
     */
    private int SELECT_DAY = TODAY;
    private static final int TODAY = 10;
    private static final int TOMORROW = 11;
    /**
     * Request codes passed to NavigateManager when opening the confirm-order and identity-check
     * screens, so the Activity can tell the two results apart.
     */
    private static final int GOTO_CONFIRM_ORDER = 1000;
    private static final int GOTO_RISK_CONTROL = 1100;
    /**
     * Result code set on the Intent returned from onBackPressed.
     */
    private static final int BACK_TO_DETAIL = 3001;

    public FoodDetailManager(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Rebuilds the tag row from scratch on each call, so calling it again never duplicates tags. A
     * null or empty list hides the FlowLayout, but visibility is not set back to VISIBLE when tags
     * are present, so a layout hidden by an earlier call stays hidden.
     */
    public void setMenuTags(List<String> menu_tags, FlowLayout flTag) {
        flTag.removeAllViews();
        if (menu_tags != null && menu_tags.size() > 0) {
            int size = menu_tags.size();
            for (int i = 0; i < size; i++) {
                // Each tag gets its own inflated view with no parent; the view is attached only by
                // addView below.
                View mView = View.inflate(mActivity, R.layout.ui_menu_tag_textview, null);
                TextView tv = (TextView) mView.findViewById(R.id.i_tv_menu_comment_tag);
                tv.setTypeface(MainApplication.contentTf);
                tv.setText(menu_tags.get(i));
                flTag.addView(mView);
            }
        } else {
            flTag.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the heart and share icons from two flags. is_collection == 1 selects the filled-heart
     * drawables and any other value selects the selector drawables. isChangeColor chooses the
     * orange set over the white one. The share icon depends only on isChangeColor.
     */
    public void handleCollectDishStatus(DishEntity data, boolean isChangeColor, ImageView ivHeart, ImageView ivShare, TextView tvHeartNum) {
        int collect = data.getIs_collection();
        int collect_amount = data.getFavorites();
        if (collect == 1) {
            if (isChangeColor) {
                ivHeart.setImageResource(R.drawable.kitchendetails_like_fill_orangebtn);
                ivShare.setImageResource(R.drawable.kitchendetails_share_orange_btn);
            } else {
                ivHeart.setImageResource(R.drawable.kitchendetails_like_btn);
                ivShare.setImageResource(R.drawable.kitchendetails_share_btn);
            }
        } else {
            if (isChangeColor) {
                ivHeart.setImageResource(R.drawable.xml_kitchen_detail_like_selector);
                ivShare.setImageResource(R.drawable.kitchendetails_share_orange_btn);
            } else {
                ivHeart.setImageResource(R.drawable.xml_kitchen_detail_like_white_selector);
                ivShare.setImageResource(R.drawable.kitchendetails_share_btn);
            }
        }
        // The check is strictly greater than, so 10000 is shown as "10000" and 10001 or more as
        // "1w+".
        if (collect_amount > 10000) {
            tvHeartNum.setText("1w+");
        } else {
            tvHeartNum.setText(collect_amount + "");
        }
    }

    public void initShoppingView(ShoppingView shoppingView, GoFoodDetailParams params) {
        // Only the staple price and the dish list are handed over. The cart map is set separately
        // in handleDishListInfo.
        shoppingView.setRicePrice(Integer.valueOf(params.getDishEntity().getStaple_price()));
        shoppingView.setDishEntityList(params.getDish_list());
    }

    /**
     * Sets which day tab is selected, then chooses one of several status texts and writes a
     * shopping status into params. 1 means orders are refused, 0 means they are accepted, and 5 is
     * forced when the dish is off the shelves. It also sets isShowShoppingView to match.
     */
    public void handleTodayandTomorrowStatus(ShoppingView shoppingView, GoFoodDetailParams params, TextView tvTod, TextView tvTmr) {
        //首先查看配置是否营业
        KitchenDetailData kitchenData = params.getKitchenData();
        SELECT_DAY = params.getSelect_day();
        int is_open = kitchenData.getIs_open();
        int tod_open = kitchenData.getTod_open();
        int tmr_open = kitchenData.getTmr_open();
        if (SELECT_DAY == TODAY) {//今天
            shoppingView.setTodayTextView();
            tvTod.setSelected(true);
            tvTmr.setSelected(false);
        } else {//明天
            shoppingView.setTomorrowTextView();
            tvTod.setSelected(false);
            tvTmr.setSelected(true);
        }
        // When the kitchen is closed as a whole (is_open == 0), orders are refused for either day.
        // This branch returns before the business-hour and shelf checks, so the status stays 1
        // even for an off-shelf dish.
        if (is_open == 0) {
            shoppingView.setStatusGreyText(SELECT_DAY == TODAY ? "休息中，不接受订单" : "明日休息，不接受预订");
            params.setShoppingStatus(1);
            isShowShoppingView = false;
            Logger.d("log-time", "is_open: " + is_open
                    + "\ntod_open: " + tod_open
                    + "\ntmr_open: " + tmr_open);
        } else {//店铺正常营业，查看当前点是否营业
            // The start hour is cast to int, so a fractional start such as 10.5 is compared and
            // displayed as 10. The end hour stays a float.
            int businessStart = (int) DateUtil.getHourByString(kitchenData.getBusiness_start());
            float businessEnd = DateUtil.getHourByString(kitchenData.getBusiness_end());
            float currentHour = DateUtil.getCurrentHour();
            // The closing hour is pulled in by half an hour. If the end parses to 21.0 it becomes
            // 20.5, so at currentHour 20.6 the open test below fails and the rest branch runs. An
            // end of 0 or less is left as is.
            if (businessEnd > 0) {
                businessEnd -= 0.5f;
            }
            Logger.d("log-time", "businessStart: " + businessStart
                    + "\nbusinessEnd: " + businessEnd
                    + "\ncurrentHour: " + currentHour
                    + "\nis_open: " + is_open
                    + "\ntod_open: " + tod_open
                    + "\ntmr_open: " + tmr_open);
            // Resets the ShoppingView before any branch applies its own text, so text from the
            // previous call does not carry over.
            shoppingView.defaultStatus();
            if (SELECT_DAY == TODAY) {//今天
                if (tod_open == 0) {//今日固定休息.
                    if (tmr_open == 0) {//明日固定休息
                        shoppingView.setStatusGreyText("休息中，不接受订单");
                        params.setShoppingStatus(1);
                        isShowShoppingView = false;
                    } else {//明日营业
                        shoppingView.setStatusOrangeText("休息中，可预订明日" + businessStart + "点以后美食");
                        params.setShoppingStatus(1);
                        isShowShoppingView = false;
                    }
                } else {//今日营业，2中状态
                    // The comparison includes the start hour itself. With businessStart 10, a
                    // currentHour of exactly 10.0 still counts as before opening and shows the
                    // pre-order text. Ordering is accepted in both of the first two cases.
                    if (currentHour <= businessStart) {//尚未开始营业，接受预订
                        shoppingView.setStatusOrangeText(businessStart + "点开始营业，接受预订");
                        params.setShoppingStatus(0);
                        isShowShoppingView = true;
                    } else if (currentHour > businessStart && currentHour < businessEnd) {//营业中
                        shoppingView.defaultStatus();
                        params.setShoppingStatus(0);
                        isShowShoppingView = true;
                    } else {//休息中分2中情况 明日休息/明日营业
                        params.setShoppingStatus(1);
                        isShowShoppingView = false;
                        if (tmr_open == 0) {
                            shoppingView.setStatusGreyText("休息中，不接受订单");
                        } else {
                            shoppingView.setStatusOrangeText("休息中，可预订明日" + businessStart + "点以后美食");
                        }
                    }
                }
            } else {//明天，全部是预定
                if (tmr_open == 0) {
                    shoppingView.setStatusGreyText("明日休息，不接受预订");
                    params.setShoppingStatus(1);
                    isShowShoppingView = false;
                } else {
                    shoppingView.setOkViewText("预定明日");
                    params.setShoppingStatus(0);
                    shoppingView.setStatusOrangeText("明日" + businessStart + "点开始营业，接受预订");
                    isShowShoppingView = true;
                }
            }
            // Runs after the day branches and overrides whatever status they set. Any later reader
            // of getShoppingStatus sees 5 for an off-shelf dish.
            if (params.getDishEntity().getIs_shelves() == 0) {
                params.setShoppingStatus(5);
            }
        }
    }

    /**
     * Pushes stock, cart count and status into each per-dish view in viewMap, which is keyed by
     * dish id. It depends on params' shopping status and on isShowShoppingView from a prior
     * handleTodayandTomorrowStatus call. A select_day that is neither TODAY nor TOMORROW updates
     * no views.
     */
    public void updateTodayorTomorrowDishes(ShoppingView shoppingView, GoFoodDetailParams params, Map<Integer, View> viewMap) {
        SELECT_DAY = params.getSelect_day();
        DishEntity dishEntity = params.getDishEntity();
        Map<Integer, Dish> shoppingDishMap = shoppingView.getDishMap();
        if (SELECT_DAY == TODAY) {
            for (Map.Entry<Integer, View> entry : viewMap.entrySet()) {
                View view = entry.getValue();
                ChoiceView cvChoice = ButterKnife.findById(view, R.id.cv_choice);
                TextView tvStock = ButterKnife.findById(view, R.id.tv_stock);
                ImageView ivTomorrow = ButterKnife.findById(view, R.id.iv_tomorrow);
                View dividerLine = ButterKnife.findById(view, R.id.view_divider_line);
                ivTomorrow.setVisibility(View.INVISIBLE);
                int count = 0;
                // Every view in the map gets the stock of the single DishEntity in params, not a
                // per-view value.
                int stock = params.getDishEntity().getStock();
                // A dish that is not in the ShoppingView's map, or a null map, leaves count at 0.
                if (shoppingDishMap != null && shoppingDishMap.containsKey(entry.getKey())) {
                    Dish dish = shoppingDishMap.get(entry.getKey());
                    count = dish.getCount();
                }
                dividerLine.setVisibility(View.GONE);
                tvStock.setVisibility(View.VISIBLE);
                tvStock.setText(mActivity.getString(R.string.s_num_stock, String.valueOf(stock)));
                cvChoice.setShoppingStatus(params.getShoppingStatus());
                /**
                 * 设置今日厨房描述
                 */
                String today_stock_tag = dishEntity.getToday_stock_tag();
                // When a today stock tag is present, the ChoiceView shows that text, and count and
                // limit are not pushed to it on this pass.
                if (!StringUtil.isEmpty(today_stock_tag)) {
                    cvChoice.setKitchenInfoTextView(today_stock_tag);
                } else {
                    cvChoice.setCount(count);
                    cvChoice.setLimit(stock);
                }
            }
        } else if (SELECT_DAY == TOMORROW) {// 明日
            for (Map.Entry<Integer, View> entry : viewMap.entrySet()) {
                View view = entry.getValue();
                ChoiceView cvChoice = ButterKnife.findById(view, R.id.cv_choice);
                TextView tvStock = ButterKnife.findById(view, R.id.tv_stock);
                ImageView ivTomorrow = ButterKnife.findById(view, R.id.iv_tomorrow);
                View dividerLine = ButterKnife.findById(view, R.id.view_divider_line);
                ivTomorrow.setVisibility(View.VISIBLE);
                dividerLine.setVisibility(View.GONE);
                tvStock.setVisibility(View.VISIBLE);
                // Tomorrow uses tmr_stock for both the label and the limit. Unlike today's branch,
                // count and limit are always set, and the tag text is applied on top of them.
                tvStock.setText(mActivity.getString(R.string.s_num_stock, dishEntity.getTmr_stock()));
                if (shoppingDishMap != null && shoppingDishMap.containsKey(entry.getKey())) {
                    Dish dish = shoppingDishMap.get(entry.getKey());
                    cvChoice.setCount(dish.getCount());
                } else {
                    cvChoice.setCount(0);
                }
                cvChoice.setLimit(dishEntity.getTmr_stock());
                cvChoice.setShoppingStatus(params.getShoppingStatus());
                /**
                 * 设置明日厨房描述
                 */
                String tmr_stock_tag = dishEntity.getTmr_stock_tag();
                if (!StringUtil.isEmpty(tmr_stock_tag)) {
                    cvChoice.setKitchenInfoTextView(tmr_stock_tag);
                }
            }
        }
        // This only ever shows the view and never hides it. A ShoppingView made visible earlier
        // stays visible after the flag turns false.
        if (isShowShoppingView && shoppingView.showShoppingView()) {
            shoppingView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Loads the cart for the selected day from KitchenCartManager into the ShoppingView, then
     * mirrors the view's list back. params' dish list is cleared in place and refilled, and the
     * same list is stored back through setDishList.
     */
    public void handleDishListInfo(ShoppingView shoppingView, GoFoodDetailParams params) {
        List<Dish> dishList = params.getDish_list();
        int kitchen_id = params.getKitchenData().getKitchen_id();
        shoppingView.setDishEntityMap(params.getSelect_day() == TODAY ? KitchenCartManager.getInstance().getTodayDishMap(kitchen_id)
                : KitchenCartManager.getInstance().getTomorrowDishMap(kitchen_id));
        // A null list is replaced by a local one that is never put into params. In that case only
        // the cart store receives the dishes.
        if (dishList == null) {
            dishList = new ArrayList<Dish>();
        }
        dishList.clear();
        if (shoppingView.getDishList() == null) {
            // A null list from the ShoppingView means no selection, so the total is 0 and the cart
            // for that day is stored as an empty map.
            params.setAll_money(0);
        } else {
            params.setAll_money(shoppingView.getDishMoney());
            dishList.addAll(shoppingView.getDishList());
        }
        setDishList(params.getKitchenData().getKitchen_id(), params.getSelect_day(), dishList);
    }

    /**
     * Does nothing unless the risk reply's code is 0. Otherwise it copies kitchen data and the
     * current cart into a ConfirmOrderParams.
     */
    public void handlePayInfoAndPay(RiskEntity entity, GoFoodDetailParams mParams, ShoppingView shoppingView) {
        if (entity.getCode() == 0) {
            KitchenDetailData data = mParams.getKitchenData();
            ConfirmOrderParams params = new ConfirmOrderParams();
            params.setKitchen_id(data.getKitchen_id());
            params.setKitchen_name(data.getKitchen_name());
            params.setDish_list(shoppingView.getDishList());
            params.setIs_distr(data.getIs_distr());
            params.setIs_refectory(data.getIs_refectory());
            params.setIs_door(data.getIs_door());
            params.setDistr_price(data.getDistr_price());
            params.setAll_money(shoppingView.getDishMoney());
            params.setRice_price((int) data.getStaple_price());
            params.setCook_name(data.getCook_name());
            params.setCook_phone(data.getTelephone());
            params.setStart_time(data.getBusiness_start());
            params.setEnd_time(data.getBusiness_end());
            params.setSelect_day(mParams.getSelect_day());
            params.setKitchen_address(data.getAddress());
            // A code_type of -1 goes straight to order confirmation. Any other value opens the
            // identity-check screen with that code_type, carrying the same order params, so the
            // order can continue from there.
            if (entity.getData().getCode_type() == -1) {
                NavigateManager.gotoHJConfirmOrderActivity(mActivity, params, GOTO_CONFIRM_ORDER);
            } else {
                ToastTip.show("需要验证您的身份");
                NavigateManager.gotoRiskControlActivity(mActivity, entity.getData().getCode_type(), params, GOTO_RISK_CONTROL);
            }
        }
    }

    /**
     * Fills the name, counts and description, falling back to a no-description string, then
     * rebuilds the ingredient list.
     */
    public void initFoodDetail(GoFoodDetailParams mParams, TextView tvName, TextView tvEatNum, TextView tvPraiseNum, TextView tvDesc, LinearLayout llFoodContent, RelativeLayout rlTagTitle) {
        DishEntity dishEntity = mParams.getDishEntity();
        tvName.setText(dishEntity.getName());
        tvEatNum.setText(mActivity.getString(R.string.food_detail_eat_num, dishEntity.getEat_num()));
        tvPraiseNum.setText(mActivity.getString(R.string.food_detail_praise_num, dishEntity.getPraise()));
        tvDesc.setText(StringUtil.isEmpty(dishEntity.getDescription()) ? mActivity.getString(R.string.food_detail_no_desc)
                : dishEntity.getDescription());
        List<FoodMaterial> food_materials = dishEntity.getFood_materials();
        // rlTagTitle is re-added first so the heading stays at the top after the container is
        // cleared. With no materials the whole container, heading included, is hidden.
        llFoodContent.removeAllViews();
        llFoodContent.addView(rlTagTitle);
        if (food_materials != null && food_materials.size() > 0) {
            for (FoodMaterial item : food_materials) {
                View view = View.inflate(mActivity, R.layout.activity_food_detail_content_item, null);
                TextView tvItemName = (TextView) view.findViewById(R.id.tv_name);
                TextView tvItemNum = (TextView) view.findViewById(R.id.tv_num);
                tvItemName.setText(item.getMaterials_name());
                // A missing quantity shows a fixed placeholder text instead of an empty cell.
                tvItemNum.setText(StringUtil.isEmpty(item.getMaterials_quantity()) ? "暂无用量信息" : item
                        .getMaterials_quantity());
                SetTypefaceUtils.setTitleTypeface(tvItemName, tvItemNum);
                llFoodContent.addView(view);
            }
            llFoodContent.setVisibility(View.VISIBLE);
        } else {
            llFoodContent.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the dish view for the selected day and merges its per-dish views into the caller's
     * viewMap. putAll does not clear old entries. It then wires the choice listener that keeps
     * cart, storage and status in step.
     */
    public void initAndShowFoodLayout(LinearLayout llFoodDetail, final Map<Integer, View> viewMap, final ShoppingView shoppingView, final GoFoodDetailParams params, final TextView tvTod, final TextView tvTmr) {
        llFoodDetail.removeAllViews();
        DetailMenuDishView menuDishView = new DetailMenuDishView(mActivity, params.getSelect_day());
        menuDishView.fillView(params.getDishEntity(), llFoodDetail);
        viewMap.putAll(menuDishView.getViewMap());
        menuDishView.setOnDishChoiceClickListener(new DetailViewInteface.OnDishChoiceClickListener() {

            @Override
            public void onDishChoice(Dish dish, boolean isPlus, int count) {
                // On each choice, the order matters. The ShoppingView is updated first, so
                // setDishList stores the new selection, and the status recalculation then reflects
                // it.
                if (dish != null && viewMap != null) {
                    shoppingView.defaultStatus();
                    shoppingView.setDishEntity(dish, isPlus);
                    // The static flag on KitchenDetailActivity limits the dish toast to the first
                    // add with a non-empty toast. Once shown, the flag stays false until something
                    // resets it.
                    if (KitchenDetailActivity.isShowDishToast && isPlus && !TextUtils.isEmpty(dish.getToast())) {
                        KitchenDetailActivity.isShowDishToast = false;
                        ToastTip.show(dish.getToast());
                    }
                    if (isPlus) {
                        // Looks up the tapped dish's ChoiceView by dish id, so the add animation
                        // needs that id to be a key in viewMap.
                        ChoiceView cv = ButterKnife.findById(viewMap.get(dish.getDish_id()), R.id.cv_choice);
                        shoppingView.setDishWithAnim(mActivity, cv);
                    }
                    setDishList(params.getKitchenData().getKitchen_id(), params.getSelect_day(), shoppingView.getDishList());
                    handleTodayandTomorrowStatus(shoppingView, params, tvTod, tvTmr);
                }
            }
        });
    }

    /**
     * A null or empty URL string returns before the adapter, dots or listener are touched, so the
     * pager keeps whatever it showed before. Otherwise the string is split on commas into one
     * full-size, center-cropped ImageView per URL.
     */
    public void getKitchenImage(String imageUrls, ViewPager headerVp, final LinearLayout headerLL, final PullToZoomScrollView svContainer) {
        String[] imgs;
        final List<ImageView> mImages = new ArrayList<ImageView>();
        if (StringUtils.isEmpty(imageUrls)) {
            return;
        }
        if (imageUrls.contains(",")) {
            imgs = imageUrls.split(",");
        } else {
            imgs = new String[]{imageUrls};
        }
        for (String s : imgs) {
            ImageView iv = new ImageView(mActivity);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
            iv.setLayoutParams(params);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImages.add(iv);
        }
        KitchenDetailPicAdapter kAdapter = new KitchenDetailPicAdapter(mImages, imgs);
        headerVp.setAdapter(kAdapter);
        headerLL.removeAllViews();
        // The dots row is cleared before the indicator dots are rebuilt, one per image.
        initViewPagerCircle(mImages, headerLL);
        headerVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Disables every dot and then enables only the one matching the selected page, so
                // exactly one dot is lit. The page index is also passed to the scroll view.
                for (int i = 0; i < mImages.size(); i++) {
                    headerLL.getChildAt(i).setEnabled(false);
                    if (i == position) {
                        headerLL.getChildAt(i).setEnabled(true);
                    }
                }
                svContainer.setPageCount(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Zoom on the pull-to-zoom container is allowed only while the pager is idle, so a
                // horizontal swipe is not also treated as a zoom gesture.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    svContainer.setEnableZoom(true);
                } else {
                    svContainer.setEnableZoom(false);
                }
            }
        });
    }

    /**
     * Adds one 5dp dot per image, with a 7dp left gap on all but the first. Only the first starts
     * enabled, matching page 0. A single image gets no dots.
     */
    private void initViewPagerCircle(List<ImageView> imgs, LinearLayout ll_page) {
        if (imgs == null || imgs.size() == 1) {
            return;
        }
        for (int i = 0; i < imgs.size(); i++) {
            ImageView iv = new ImageView(mActivity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dip2px(mActivity, 5), DensityUtil.dip2px(mActivity, 5));
            if (i != 0) {
                lp.leftMargin = DensityUtil.dip2px(mActivity, 7);
            }
            iv.setLayoutParams(lp);
            iv.setBackgroundResource(R.drawable.xml_circle_image);
            iv.setEnabled(false);
            if (i == 0) {
                iv.setEnabled(true);
            }
            ll_page.addView(iv);
        }
    }

    /**
     * Saves the current selection into the cart store, recomputes the total, and returns both day
     * maps plus collection and selection state to the caller through BACK_TO_DETAIL. With null
     * params the Activity finishes without setting a result.
     */
    public void onBackPressed(ShoppingView shoppingView, GoFoodDetailParams params, int refresh, boolean isBusyTipClosed) {
        if (params != null) {
            KitchenDetailData data = params.getKitchenData();
            setDishList(data.getKitchen_id(), params.getSelect_day(), shoppingView.getDishList());
            params.setAll_money(shoppingView.getDishList() == null ? 0 : shoppingView.getDishMoney());
            Intent intent = new Intent();
            // The maps from KitchenCartManager are cast to Serializable so they can travel as
            // Intent extras.
            intent.putExtra("tod_dish_map", (Serializable) KitchenCartManager.getInstance().getTodayDishMap(data.getKitchen_id()));
            intent.putExtra("tmr_dish_map", (Serializable) KitchenCartManager.getInstance().getTomorrowDishMap(data.getKitchen_id()));
            intent.putExtra("all_money", params.getAll_money());
            intent.putExtra("is_collected", data.getIs_collected());
            intent.putExtra("collect_amount", data.getCollect_amount());
            intent.putExtra("select_day", params.getSelect_day());
            intent.putExtra("refresh", refresh);
            intent.putExtra("isBusyTipClosed", isBusyTipClosed);
            mActivity.setResult(BACK_TO_DETAIL, intent);
        }
        mActivity.finish();
    }

    /**
     * Copies the stored cart for the day into a new list in the map's iteration order. Any
     * select_day other than TODAY reads tomorrow's cart, and a missing or empty map gives an empty
     * list.
     */
    public List<Dish> getDishList(int kitchen_id, int select_day) {
        KitchenCartManager manager = KitchenCartManager.getInstance();
        Map<Integer, Dish> dishMap;
        if (select_day == TODAY) {
            dishMap = manager.getTodayDishMap(kitchen_id);
        } else {
            dishMap = manager.getTomorrowDishMap(kitchen_id);
        }
        List<Dish> dishList = new ArrayList<Dish>();
        if (dishMap != null && dishMap.size() > 0) {
            for (Map.Entry<Integer, Dish> entry : dishMap.entrySet()) {
                dishList.add(entry.getValue());
            }
        }
        return dishList;
    }


    /**
     * Replaces the whole stored cart for the day with a new map keyed by dish id. Two dishes with
     * the same id keep only the later one. A null or empty list stores an empty map, which clears
     * that day's cart. Any select_day other than TODAY writes tomorrow's cart.
     */
    public void setDishList(int kitchen_id, int select_day, List<Dish> dishList) {
        Map<Integer, Dish> dishMap = new HashMap<Integer, Dish>();
        if (dishList != null && dishList.size() > 0) {
            for (Dish dish : dishList) {
                dishMap.put(dish.getDish_id(), dish);
            }
        }
        if (select_day == TODAY) {
            KitchenCartManager.getInstance().putTodayDishMap(kitchen_id, dishMap);
        } else {
            KitchenCartManager.getInstance().putTomorrowDishMap(kitchen_id, dishMap);
        }
    }

    /**
     * Fills the kitchen card. A month_sale of 0 shows the no-data text, and values above 300 show
     * "300+", so 300 itself is shown as "300". Praise and collect counts of 0 also show the
     * no-data text.
     */
    public void initKitchenDetail(FoodDetailFavorite favorite, CircularImageView civImage, TextView tvKitchenName, RatingBar rbStar, TextView tvKitchenPoint, TextView tvCookerName, TextView tvCookerFrom, TextView tvKitchenSellNum, TextView tvKitchenPraiseNum, TextView tvKitchenCollectNum, LinearLayout llStar) {
        FoodFavoriteData data = favorite.getData();
        // The star string is parsed as a float, so a non-numeric value throws
        // NumberFormatException before any view is filled.
        float star = Float.parseFloat(data.getStar());
        ImageLoaderUtils.mImageLoader.displayImage(data.getCook_image_url(), civImage, ImageLoaderUtils.mRoundOptions);
        tvKitchenName.setText(data.getKitchen_name());
        tvKitchenPoint.setText(star > 0 ? data.getStar() + "分" : "暂无评分");
        tvCookerName.setText(data.getCook_name());
        tvCookerFrom.setText(data.getNative_place());
        tvKitchenSellNum.setText(data.getMonth_sale() == 0 ? "暂无" : (data.getMonth_sale() > 300 ? "300+" : String.valueOf(data.getMonth_sale())));
        tvKitchenPraiseNum.setText(data.getPraise_count() == 0 ? "暂无" : String.valueOf(data.getPraise_count()));
        tvKitchenCollectNum.setText(data.getCollect_amount() == 0 ? "暂无" : String.valueOf(data.getCollect_amount()));
        rbStar.setRating(star);
        // With no rating, the star row is hidden and the kitchen name gets a 5dp bottom margin in
        // its place.
        if (star <= 0) {
            llStar.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvKitchenName.getLayoutParams();
            lp.bottomMargin = DensityUtil.dip2px(mActivity, 5);
            tvKitchenName.setLayoutParams(lp);
        }
    }

}
