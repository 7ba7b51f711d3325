/*
 * Fills the detail screen of one dish from a DishDetailData and keeps the per-kitchen cart held by
 * KitchenCartManager in step with it. The screen calls the handle methods to set prices, tags,
 * materials, kitchen facts and recommended dishes. The quantity picker posts a dish-choice event
 * on EventBus, and handleDishChoice applies an event of that shape to the ShoppingView and writes
 * the resulting map back. handleShoppingViewData and handleKitchenCartData reconcile stored cart
 * counts with fresh stock data, trimming the staple entry kept under key 1 by each removed dish's
 * staple_num. setImageHeight stores the tag that handleDishChoice compares, so it must run first.
 */
package com.renrorio.huijia.control.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.Dish;
import com.renrorio.huijia.model.DishDetailData;
import com.renrorio.huijia.model.DishEntity;
import com.renrorio.huijia.model.DishMaterialItem;
import com.renrorio.huijia.model.KitchenDetailDataV3;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.ACache;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.FloatUtils;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.ViewUtils;
import com.renrorio.huijia.utils.statusbar.StatusBarUtil;
import com.renrorio.huijia.view.ChoiceView;
import com.renrorio.huijia.view.DishDetail.FloatDishView;
import com.renrorio.huijia.view.FlowView;
import com.renrorio.huijia.view.HJTextView;
import com.renrorio.huijia.view.ShoppingView;
import com.renrorio.huijia.view.WithBottomLineTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DishDetailManager {
    /**
     * Used for inflating, resources, preferences, toasts and navigation; every view-building
     * method depends on it.
     */
    private Activity mActivity;
    /**
     * Id of the dish this screen shows; it is recorded as the previous dish when a recommendation
     * is opened, and it is sent with the refresh event after a cart reset.
     */
    private int dish_id;
    /**
     * Set only by setImageHeight. handleDishChoice acts only when this equals the ShoppingView's
     * activity tag, so before setImageHeight runs the comparison is against 0.
     */
    private int mTag;

    public DishDetailManager(Activity mActivity, int dish_id) {
        this.mActivity = mActivity;
        this.dish_id = dish_id;
    }

    /**
     * Keeps exactly one of the two day labels selected: true selects today and false selects
     * tomorrow.
     */
    public void handleDaySelected(boolean isSel, TextView tvTod, TextView tvTmr) {
        tvTod.setSelected(isSel);
        tvTmr.setSelected(!isSel);
    }

    /**
     * Makes the header image two thirds as tall as the screen is wide, for example 720 px on a
     * 1080 px wide screen. It also records the tag that handleDishChoice later checks.
     */
    public void setImageHeight(RelativeLayout rlImg, int mTag) {
        int height = 2 * GlobalParams.SCREEN_WIDTH / 3;
        this.mTag = mTag;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlImg.getLayoutParams();
        layoutParams.height = height;
        rlImg.setLayoutParams(layoutParams);
    }

    public void handleTitleTrans(int scrollY, RelativeLayout rlTitle) {
        // Fade distance is the image height minus the status bar and a 50 dp title bar. For
        // example, with a 1080 px screen, a 72 px status bar and a density of 3: 720 − 72 − 150 =
        // 498 px. A scrollY of 249 then passes a fraction of 0.5, and from 498 on the title stays
        // opaque.
        int maxDis = GlobalParams.SCREEN_WIDTH * 2 / 3 - StatusBarUtil.getStatusBarHeight(mActivity) - DensityUtil.dip2px(mActivity, 50);
        if (scrollY <= 0) {
            ViewUtils.setViewTransparent(rlTitle);
        } else if (scrollY < maxDis) {
            ViewUtils.setViewTransScale((scrollY * 1.0f) / maxDis, rlTitle);
        } else {
            ViewUtils.setViewNotTransparent(rlTitle);
        }

    }

    public void handleDishNameAndNewTag(final DishDetailData data, final TextView tvDishTag, TextView tvName) {
        tvDishTag.setVisibility(data.getIs_new() == 1 ? View.VISIBLE : View.GONE);
        tvName.setText(data.getDish_name());
    }

    public void handleStockAndEatNum(DishDetailData data, TextView tvStock, View viewDividerLine, TextView tvEatnum, boolean isSel) {
        // The cart map is looked up per kitchen and per day flag; it may be null when nothing is
        // stored.
        Map<Integer, Dish> map = KitchenCartManager.getInstance().getDishMap(data.getKitchen_id(), isSel);
        int lastStock = 0;
        if (map != null) {
            lastStock = map.containsKey(data.getDish_id()) ? map.get(data.getDish_id()).getCount() : 0;
        }

        // Shows the stock still available after what is already in the cart, clamped at 0. For
        // example, stock 10 with 3 in the cart gives "还剩7份", while 2 in stock with 3 in the cart
        // gives 0. When the day flag is false the label is hidden and set to "0".
        int stock = data.getStock() - lastStock;
        stock = stock <= 0 ? 0 : stock;

        tvStock.setText(isSel ? "还剩" + stock + "份" : "0");
        tvStock.setVisibility(isSel ? View.VISIBLE : View.GONE);
        viewDividerLine.setVisibility(isSel ? View.VISIBLE : View.GONE);
        // A tasting count of zero or below shows placeholder text instead of the formatted
        // resource string.
        tvEatnum.setText(data.getEat_num() <= 0 ? "暂无品尝" : mActivity.getString(R.string.s_eat_num, data.getEat_num()));
    }

    public void handleDishData(final DishDetailData data, TextView tvDishMoney, ImageView ivBook, final ChoiceView cvChoice,
                               TextView tvSpecialDesc, WithBottomLineTextView tvPreMoney, HJTextView tvRicePrice, boolean isSel) {
        // The book icon shows only when the day flag is false, the opposite of the stock label.
        ivBook.setVisibility(isSel ? View.GONE : View.VISIBLE);
        // Special dishes show the formatted special price as the main price, and tvPreMoney below
        // shows the regular price as the struck-through reference.
        tvDishMoney.setText(data.getSpecial_dish() == 1 ? "¥" + FloatUtils.floatFormat(data.getSpecial_price()) : "¥" + data.getPrice());
        tvSpecialDesc.setVisibility(StringUtil.isEmpty(data.getSpecial_notice()) ? View.GONE : View.VISIBLE);
        tvSpecialDesc.setText(StringUtil.isEmpty(data.getSpecial_notice()) ? "" : data.getSpecial_notice());
        tvPreMoney.setVisibility(data.getSpecial_dish() == 1 ? View.VISIBLE : View.GONE);
        tvRicePrice.setVisibility(data.getHas_staple() == 1 ? View.VISIBLE : View.GONE);
        tvRicePrice.setText(mActivity.getString(R.string.have_rice, data.getStaple_price()));

        String financeUnit = "¥" + data.getPrice();
        tvPreMoney.setText(financeUnit);

        Map<Integer, Dish> map = KitchenCartManager.getInstance().getDishMap(data.getKitchen_id(), isSel);

        // Resets to 0 first, so a dish that is absent from the cart does not keep a count from an
        // earlier bind.
        cvChoice.setCount(0);
        if (map != null) {
            if (map.containsKey(data.getDish_id())) {
                Dish dish = map.get(data.getDish_id());
                cvChoice.setCount(dish.getCount());
            }
        }
        if (!StringUtil.isEmpty(data.getStock_notice()))
            cvChoice.setKitchenInfoTextView(data.getStock_notice());
        // Dish id 1 has no upper limit. Otherwise the limit is the stock when the day flag is
        // true, or a fixed 99.
        cvChoice.setLimit(data.getDish_id() == 1 ? Integer.MAX_VALUE : (isSel ? data.getStock() : 99));
        cvChoice.setOnChoiceViewClickListener(new ChoiceView.OnChoiceViewClickListener() {
            @Override
            public void onChoiceViewCount(boolean isPlus, int count) {
                // Each tap builds a fresh Dish carrying the new count. The event's trailing true
                // asks for the add animation, which handleDishChoice reads back as isBo2.
                Dish dish = getDishChoice(data, count);
                EventBus.getDefault().post(new EventEntity("type_dish_detail_dish_choice", dish, data.getKitchen_id(), isPlus, true));
            }
        });
    }

    /**
     * Snapshot of the detail data as a cart Dish with the given count. Fields that
     * handleShoppingViewData and resetKitchenCartData refresh later are set here from the same
     * source.
     */
    private Dish getDishChoice(DishDetailData data, int count) {
        Dish dish = new Dish();
        dish.setDish_id(data.getDish_id());
        dish.setName(data.getDish_name());
        dish.setHas_staple(data.getHas_staple());
        dish.setStaple_num(data.getStaple_num());
        dish.setPrice(Float.valueOf(data.getPrice()));
        dish.setBox_fee(data.getBox_fee());
        dish.setCount(count);
        dish.setStaple_price(Float.valueOf(data.getStaple_price()));
        dish.setStock(data.getStock());
        dish.setTmr_only(data.getTmr_only());
        dish.setMax_discount_dish_preorder(data.getMax_discount_dish_preorder());
        dish.setSpecial_dish(data.getSpecial_dish());
        dish.setSpecial_limit(data.getSpecial_limit());
        dish.setSpecial_price(data.getSpecial_price());
        return dish;
    }

    public void handleDishActivity(DishDetailData data, FlowView flActivity, RelativeLayout rlActivity) {
        List<String> tmpList = data.getActivity_tags();
        // A null or empty tag list hides the whole activity row. Old tag views are cleared only on
        // the visible path, before the list is rebuilt.
        if (null != tmpList && tmpList.size() > 0) {
            rlActivity.setVisibility(View.VISIBLE);
            flActivity.removeAllViews();
            for (String str : tmpList) {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.item_kitchen_detail_common_dish_tag, null);
                TextView tv = (TextView) view.findViewById(R.id.tv);
                SetTypefaceUtils.setContentTypeface(tv);
                tv.setText(str);
                flActivity.addView(view);
            }
        } else {
            rlActivity.setVisibility(View.GONE);
        }
    }

    public void handleDishDesc(DishDetailData data, TextView tvDishDesc) {
        String desc = data.getDescription();
        if (StringUtil.isEmpty(desc))
            desc = "暂无描述";
        tvDishDesc.setText(desc);
    }


    public void handleDishMaterial(DishDetailData data, RelativeLayout rlDishMaterial, LinearLayout llMaterial) {
        // Cleared unconditionally, so rebinding with an empty list leaves no stale rows behind the
        // hidden section.
        llMaterial.removeAllViews();
        List<DishMaterialItem> materialList = data.getFood_materials();
        if (null != materialList && materialList.size() > 0) {
            rlDishMaterial.setVisibility(View.VISIBLE);
            for (DishMaterialItem item : materialList) {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.item_dish_material, null);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                TextView tvDesc = (TextView) view.findViewById(R.id.tv_desc);
                // Each empty name or quantity falls back to placeholder text independently, so a
                // row always has both cells filled.
                tvName.setText(StringUtil.isEmpty(item.getMaterials_name()) ? "暂无信息" : item.getMaterials_name());
                tvDesc.setText(StringUtil.isEmpty(item.getMaterials_quantity()) ? "暂无信息" : item.getMaterials_quantity());
                SetTypefaceUtils.setContentTypeface(tvDesc, tvName);
                llMaterial.addView(view);
            }
        } else {
            rlDishMaterial.setVisibility(View.GONE);
        }
    }

    public void handleDishTag(DishDetailData data, RelativeLayout rlDishTag, FlowView flDishTag) {
        // Same pattern as the material list: clear, then either rebuild one tag view per string or
        // hide the section.
        flDishTag.removeAllViews();
        List<String> tagList = data.getTags();
        if (null != tagList && tagList.size() > 0) {
            rlDishTag.setVisibility(View.VISIBLE);
            for (String item : tagList) {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.item_dish_tag, null);
                TextView tv = (TextView) view.findViewById(R.id.tv_tag);
                tv.setText(item);
                SetTypefaceUtils.setContentTypeface(tv);
                flDishTag.addView(view);
            }
        } else {
            rlDishTag.setVisibility(View.GONE);
        }
    }

    public void handleKitchenData(DishDetailData data, CircularImageView civImg, ImageView civImgTag, TextView tvKitchenName, TextView tvCookerName, RatingBar rbStar, TextView tvStar, TextView tvMonthSaleNum,
                                  TextView tvPraiseNum, TextView tvCollectNum) {
        KitchenDetailDataV3 kitchen = data.getKitchen();
        ImageLoaderUtils.mImageLoader.displayImage(kitchen.getCook_image_url(), civImg, ImageLoaderUtils.mCookHeaderBigOptions);

        // The flag image view is shown only when the kitchen supplies a flag URL; an empty or null
        // URL hides it.
        if (TextUtils.isEmpty(kitchen.kitchen_flag)) {
            civImgTag.setVisibility(View.GONE);
        } else {
            civImgTag.setVisibility(View.VISIBLE);
            ImageLoaderUtils.mImageLoader.displayImage(kitchen.kitchen_flag, civImgTag, ImageLoaderUtils.mCookHeaderBigOptions);
        }

        tvKitchenName.setText(kitchen.getKitchen_name());
        tvCookerName.setText(kitchen.getCook_name());
        float value = kitchen.getStar();
        rbStar.setRating(value);
        String starStr = value + "";
        // A negative star value is treated as "no rating": the text shows placeholder text, while
        // the rating bar still receives the raw value.
        if (value < 0) {
            starStr = "暂无评分";
        }
        tvStar.setText(starStr);

        int month_sale = kitchen.getMonth_sale();
        // Monthly sales are capped in the display: 0 or below shows placeholder text, 450 shows
        // "300+", and 120 shows "120".
        tvMonthSaleNum.setText(month_sale <= 0 ? "暂无" : (month_sale > 300 ? "300+" : String.valueOf(month_sale)));

        int approve_cnt = kitchen.getApprove_cnt();
        tvPraiseNum.setText(approve_cnt <= 0 ? "暂无" : String.valueOf(approve_cnt));

        int collect_cnt = kitchen.getCollect_cnt();
        tvCollectNum.setText(collect_cnt <= 0 ? "暂无" : String.valueOf(collect_cnt));

    }

    /**
     * Appends one card per recommended dish without clearing the container first, so calling this
     * twice duplicates the cards. A null list fails at size().
     */
    public void handleRecommendDish(List<DishEntity> data, LinearLayout llRecommendDishContainer, final boolean isSel) {
        int size = data.size();
        for (int i = 0; i < size; i++) {
            final DishEntity entity = data.get(i);
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_recommend_dish, null);
            ViewHolder viewHolder = new ViewHolder(itemView);
            ImageLoaderUtils.mImageLoader.displayImage(entity.getImage_url(), viewHolder.psivImg, ImageLoaderUtils.mOptions);
            viewHolder.tvName.setText(entity.getDish_name());

            // Same price choice as the main dish: the special price when the dish is special, with
            // the regular price shown in tvPreMoney.
            String moneyUnit = "¥" + (entity.getSpecial_dish() == 1 ? FloatUtils.floatFormat(entity.getSpecial_price()) : entity.getPrice());
            viewHolder.tvMoney.setText(moneyUnit);
            viewHolder.tvEatnum.setText(entity.getEat_num() <= 0 ? "暂无品尝" : mActivity.getString(R.string.s_eat_num, String.valueOf(entity.getEat_num())));

            viewHolder.tvPreMoney.setVisibility(entity.getSpecial_dish() == 1 ? View.VISIBLE : View.GONE);

            String financeUnit = "¥ " + entity.getPrice();
            viewHolder.tvPreMoney.setText(financeUnit);


            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.psivImg.getLayoutParams();
            // Two square images per screen width after 35 dp of margins. For example, on a 1080 px
            // screen at density 3: (1080 − 105) / 2 = 487 px per side.
            int widthHeight = (GlobalParams.SCREEN_WIDTH - DensityUtil.dip2px(mActivity, 15 * 2 + 5)) / 2;
            lp.height = widthHeight;
            lp.width = widthHeight;
            viewHolder.psivImg.setLayoutParams(lp);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.llContainer.getLayoutParams();
            // Only the first card gets a 15 dp left margin and only the last a 15 dp right margin;
            // cards in between are spaced by 5 dp. With a single card, both outer margins are 15
            // dp.
            layoutParams.leftMargin = DensityUtil.dip2px(mActivity, i == 0 ? 15 : 0);
            layoutParams.rightMargin = DensityUtil.dip2px(mActivity, i == (size - 1) ? 15 : 5);

            viewHolder.llContainer.setLayoutParams(layoutParams);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Records the current dish before opening the recommended one, so the next
                    // detail screen can tell where it came from.
                    GlobalParams.PREVIOUS_DISH_ID = dish_id;

                    NavigateManager.gotoDishDetailActivity(mActivity, entity.getDish_id(), isSel);

                }
            });

            llRecommendDishContainer.addView(itemView);

        }
    }

    /**
     * One Toast reused by showToast, so a new message replaces the text of the one on screen
     * instead of queueing behind it.
     */
    private Toast mToast;

    public void handleDishChoice(EventEntity eventEntity, ShoppingView mShoppingView, boolean isSel,
                                 ChoiceView cvChoice, TextView tvStock, FloatDishView floatDishView, DishDetailData mData) {
        // Reads the fields in the shape posted by handleDishData's listener: the dish object, the
        // plus/minus flag, the animation flag, a from-floating-view flag, and the kitchen id.
        Dish dish = (Dish) eventEntity.getObj();
        boolean isPlus = eventEntity.isBol();
        boolean isShowAnim = eventEntity.isBo2();
        boolean isFromFloatView = eventEntity.isBo3();
        int kitchen_id = eventEntity.getArg1();
        // Events from another screen instance carry through the shared ShoppingView; comparing
        // tags limits handling to the screen whose setImageHeight stored a matching tag.
        if (mTag == mShoppingView.getActivityTag()) {
            if (isPlus && isShowAnim)
                mShoppingView.setDishWithAnim(mActivity, isFromFloatView ? floatDishView.getChoiceView() : cvChoice);
            if (dish != null && mShoppingView != null)
                mShoppingView.setDishEntity(dish, isPlus);

            // After the ShoppingView applies the change, its map becomes the stored cart. The
            // toast checks below therefore see the updated counts.
            KitchenCartManager.getInstance().putDishMap(kitchen_id, isSel, mShoppingView.getDishMap());
            // A true result means that, after this dish was added, the number of special dishes in
            // the cart exceeds the per-order discount limit.
            boolean type = addDishShowToast(dish, isPlus, kitchen_id, isSel);
            if (type) {
                if (isPlus) {
                    showToast("特价美食每单限" + dish.getMax_discount_dish_preorder() + "份，已为您选择最大优惠");
                }
            }
            showDishToast(dish, isPlus, kitchen_id, isSel);

            // The stock label and inline count are refreshed for every dish except id 1, using the
            // count carried by the event. For example, stock 8 with count 3 gives "还剩5份".
            if (dish.getDish_id() != 1) {
                int stock = dish.getStock() - dish.getCount();
                stock = stock <= 0 ? 0 : stock;
                tvStock.setText(isSel ? "还剩" + stock + "份" : "0");
                cvChoice.setCount(dish.getCount());
            }

            // The floating view is rebuilt from the full detail data on every handled event,
            // whatever the direction.
            floatDishView.setData(isSel, mData);
        }
    }

    private void showDishToast(Dish dish, boolean isPlus, int kitchen_id, boolean isSel) {
        // The staple hint is shown only once per install. The flag is written with commit, so it
        // is on disk before the toast appears.
        SharedPreferences mSp = mActivity.getSharedPreferences("config", Context.MODE_PRIVATE);
        if (dish.getHas_staple() == 1) {
            if (mSp.getBoolean("show_rice_content", true)) {
                SharedPreferences.Editor edit = mSp.edit();
                edit.putBoolean("show_rice_content", false);
                edit.commit();
                showToast("已同时为您添加" + dish.getStaple_num() + "份米饭，可随时在购物车中加减米饭份数");
            }
        }

        Map<Integer, Dish> dishMap = KitchenCartManager.getInstance().getDishMap(kitchen_id, isSel);
        try {
            // The special-limit check runs only when a cached "specialCount" value exists and
            // parses as an int. A parse failure, or a null dishMap, ends in the catch and shows
            // nothing.
            String special_limit = ACache.get(mActivity).getAsString("specialCount");
            if (!TextUtils.isEmpty(special_limit)) {
                Integer.parseInt(special_limit);
                if (dish.getDish_id() != 1) {
                    if (isPlus && dish.getSpecial_dish() == 1) {
                        if (dishMap.containsKey(dish.getDish_id())) {
                            Dish dish1 = dishMap.get(dish.getDish_id());
                            int dishCount = dish1.getCount();
                            // Warns when the cart now holds more of this special dish than its
                            // limit, but only while the event's count is below 3. For example,
                            // with a limit of 1 the toast appears at counts 2 and 3, then stops.
                            if (dishCount > dish.getSpecial_limit() && dish.getCount() < 3) {
                                showToast("该特价美食每单限" + dish.getSpecial_limit() + "份，超出恢复原价");
                            }
                        }

                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Counts the cart entries marked special and compares that count with the dish's per-order
     * maximum. For example, with a maximum of 2 and three special entries, the result is true
     * while this dish's count is 1 and false at 2. Dish id 1 always returns false.
     */
    private boolean addDishShowToast(Dish dish, boolean isPlus, int kitchen_id, boolean isSel) {
        boolean flag = false;
        if (dish.getDish_id() != 1) {
            Map<Integer, Dish> map = KitchenCartManager.getInstance().getDishMap(kitchen_id, isSel);
            try {
                // A null or empty cart map skips the count and returns false; any exception while
                // iterating also yields false.
                if (map != null && map.size() > 0) {
                    Iterator<Map.Entry<Integer, Dish>> iterator = map.entrySet().iterator();
                    Dish dishBean;
                    int count = 0;
                    while (iterator.hasNext()) {
                        Map.Entry<Integer, Dish> entry = iterator.next();
                        dishBean = entry.getValue();
                        if (dishBean.getSpecial_dish() == 1) {
                            count++;
                        }
                    }

                    if (count > dish.getMax_discount_dish_preorder() && dish.getCount() <= 1) {
                        flag = true;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return flag;
    }

    public void handleShoppingViewData(DishDetailData mData, int kitchen_id, boolean isSel) {
        // Reconciles this dish's stored cart entry with freshly loaded detail data. It returns
        // early without writing when the cart is null, and does nothing when the dish is not in
        // the cart.
        int key = mData.getDish_id();
        Map<Integer, Dish> map = KitchenCartManager.getInstance().getDishMap(kitchen_id, isSel);
        if (map == null)
            return;
        if (map.containsKey(key)) {
            Dish dish = map.get(key);
            // With the day flag false, the cap is a fixed 99, matching the picker limit in
            // handleDishData.
            int stock = isSel ? mData.getStock() : 99;
            if (dish.getCount() > stock || !StringUtil.isEmpty(mData.getStock_notice())) {
                // A non-empty stock notice zeroes the dish; otherwise the count is cut down to
                // stock. For example, a count of 5 with stock 3 becomes 3.
                int selectCount = !StringUtil.isEmpty(mData.getStock_notice()) ? 0 : stock;
                if (map.containsKey(1)) {
                    int deleteDishCount = dish.getCount() - selectCount;
                    Dish dishRice = map.get(1);
                    int riceCount = dishRice.getCount();
                    // The staple entry drops by staple_num for each dish portion removed. For
                    // example, 5 → 3 portions with staple_num 1 takes the staple count from 5 to
                    // 3; the result is clamped at 0.
                    riceCount = mData.getHas_staple() == 1 ? riceCount - mData.getStaple_num() * deleteDishCount : riceCount;
                    riceCount = riceCount < 0 ? 0 : riceCount;
                    dishRice.setCount(riceCount);
                    map.put(1, dishRice);
                }
                dish.setCount(selectCount);
            }

            // The staple entry's price and name are refreshed from this dish's data whenever the
            // dish is in the cart, even if no count changed.
            if (map.containsKey(1)) {
                Dish dishd = map.get(1);
                dishd.setPrice(Float.valueOf(mData.getStaple_price()));
                dishd.setName(mData.getStaple_name());
                map.put(1, dishd);
            }

            dish.setName(mData.getDish_name());
            dish.setTmr_only(mData.getTmr_only());
            dish.setPrice(Float.valueOf(mData.getPrice()));
            dish.setBox_fee(mData.getBox_fee());
            dish.setStock(mData.getStock());
            dish.setHas_staple(mData.getHas_staple());
            dish.setStaple_num(mData.getStaple_num());
            dish.setStaple_price(Float.valueOf(mData.getStaple_price()));

            map.put(mData.getDish_id(), dish);

            // A dish trimmed to 0 is removed. If only the staple entry remains, the map is cleared
            // so that no staple is left without a dish.
            if (dish.getCount() <= 0) {
                map.remove(key);
            }
            if (map.size() == 0 || (map.size() == 1 && map.containsKey(1))) {
                map.clear();
            }
            KitchenCartManager.getInstance().putDishMap(kitchen_id, isSel, map);
        }
    }

    /**
     * Check must run before reset. The check reads the stored counts to warn about stock
     * shortfalls and removed dishes; after the reset those counts are already trimmed and no
     * warning would fire.
     */
    public void handleKitchenCartData(ShoppingView mShoppingView, int kitchen_id, boolean isSel, Map<Integer, DishEntity> mDishMap) {
        checkDishStockAndStatus(kitchen_id, isSel, mDishMap);
        resetKitchenCartData(mShoppingView, kitchen_id, isSel, mDishMap);
    }

    private void checkDishStockAndStatus(int kitchen_id, boolean isSel, Map<Integer, DishEntity> mDishMap) {
        Map<Integer, Dish> cartMap = KitchenCartManager.getInstance().getDishMap(kitchen_id, isSel);
        if (cartMap == null || cartMap.size() <= 0) {
            return;
        } else {
            Iterator<Map.Entry<Integer, Dish>> iterator = cartMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, Dish> entry = iterator.next();
                // Key 1 is the staple entry and is never checked against the dish list.
                if (entry.getKey() == 1) {
                    continue;
                }
                if (mDishMap.containsKey(entry.getKey())) {
                    if (isSel) {
                        int cartCount = entry.getValue().getCount();
                        int stock = mDishMap.get(entry.getKey()).getStock();
                        if (cartCount > stock) {
                            // Because showToast reuses one Toast, several shortfalls in one pass
                            // leave only the last message's text visible.
                            showToast("您选择的" + entry.getValue().getName() + "库存仅剩" + stock + "份，请重新确认您的菜品信息");
                        } else {
                            continue;
                        }
                    }
                } else {
                    // A cart dish missing from the fresh list triggers a removed-from-sale
                    // message, except for id 66, which is skipped silently.
                    if (entry.getValue().getDish_id() != 66)
                        showToast(entry.getValue().getName() + "已下架，请重新确认您的菜品信息");
                }
            }
        }
    }

    /**
     * Rewrites the stored cart against the fresh dish list. It refreshes the staple entry's price
     * and name, drops dishes that are gone or zeroed, trims counts to stock, and reduces the
     * staple by the portions removed. A null or empty cart is left untouched; a non-empty cart
     * with an empty dish list is replaced by null.
     */
    private void resetKitchenCartData(ShoppingView mShoppingView, int kitchen_id, boolean isSel, Map<Integer, DishEntity> mDishMap) {
        Map<Integer, Dish> cartMap = KitchenCartManager.getInstance().getDishMap(kitchen_id, isSel);
        if (cartMap != null && cartMap.size() > 0) {
            if (mDishMap != null && mDishMap.size() > 0) {
                // Ids to drop are collected during iteration and removed afterwards, because
                // removing from the map while iterating its entry set would break the iterator;
                // put on an existing key does not.
                List<Integer> ids = new ArrayList<>();
                Iterator<Map.Entry<Integer, Dish>> cartIterator = cartMap.entrySet().iterator();
                while (cartIterator.hasNext()) {
                    Map.Entry<Integer, Dish> cartEntry = cartIterator.next();
                    int cartKey = cartEntry.getKey();
                    Dish cartDish = cartEntry.getValue();
                    //如果为米饭
                    if (cartKey == 1) {
                        // 米饭的价格和名称取自第一道菜
                        float priceRice = 0;
                        String nameRice = "米饭";
                        // Only the first entry the dish map's iterator yields is used, so the
                        // staple price and name depend on that map's iteration order. With an
                        // empty map the defaults would stay, but that branch needs a non-empty
                        // map.
                        Iterator<Map.Entry<Integer, DishEntity>> iterator = mDishMap.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<Integer, DishEntity> tempEn = iterator.next();
                            DishEntity dishEntity = tempEn.getValue();

                            priceRice = Float.valueOf(dishEntity.getStaple_price());
                            nameRice = dishEntity.getStaple_name();
                            break;
                        }
                        cartDish.setPrice(priceRice);
                        cartDish.setName(nameRice);
                        cartMap.put(cartKey, cartDish);
                        mShoppingView.setRiceData(priceRice, nameRice);
                    } else {
                        //检测菜品是否下架
                        if (!mDishMap.containsKey(cartKey)) {
                            ids.add(cartKey);
                            //减去需要减掉的米饭
                            if (cartMap.containsKey(1)) {
                                Dish riceDish = cartMap.get(1);
                                // A dish that is no longer listed takes its whole staple share
                                // with it. For example, 2 portions with staple_num 1 remove 2 from
                                // the staple count, clamped at 0.
                                int curDiffPrice = (cartDish.getCount() * cartDish.getStaple_num());
                                int riceDishCount = riceDish.getCount() - curDiffPrice;
                                riceDishCount = riceDishCount < 0 ? 0 : riceDishCount;
                                riceDish.setCount(riceDishCount);
                                cartMap.put(1, riceDish);

                            }
                        } else {
                            DishEntity mDishBean = mDishMap.get(cartKey);
                            int cartCount = cartDish.getCount();
                            int stock = isSel ? mDishBean.getStock() : 99;
                            // The same cap rule as handleShoppingViewData applies: stock when the
                            // day flag is true, otherwise 99, and a stock notice forces the count
                            // to 0.
                            if (cartCount > stock || !StringUtil.isEmpty(mDishBean.getStock_notice())) {
                                //库存降低
                                cartCount = StringUtil.isEmpty(mDishBean.getStock_notice()) ? stock : 0;
                                if (cartMap.containsKey(1)) {
                                    Dish riceDish = cartMap.get(1);
                                    // Only the removed portions cost staple. For example, a cart
                                    // of 4 against stock 2 with staple_num 1 removes 2 staple
                                    // units.
                                    int curDiffPrice = (cartDish.getCount() - cartCount) * mDishBean.getStaple_num();
                                    int riceDishCount = riceDish.getCount() - curDiffPrice;
                                    riceDishCount = riceDishCount < 0 ? 0 : riceDishCount;
                                    riceDish.setCount(riceDishCount);
                                    cartMap.put(1, riceDish);
                                }

                                if (cartCount == 0) {
                                    ids.add(cartKey);
                                }
                            }
                            // Kept dishes get their count and every displayed field refreshed from
                            // the fresh entry. A zeroed dish is updated here too, but it is also
                            // queued in ids and removed below.
                            cartDish.setCount(cartCount);
                            cartDish.setTmr_only(mDishBean.getTmr_only());
                            cartDish.setStock(mDishBean.getStock());
                            cartDish.setStaple_price(Float.valueOf(mDishBean.getStaple_price()));
                            cartDish.setHas_staple(mDishBean.getHas_staple());
                            cartDish.setName(mDishBean.getDish_name());
                            cartDish.setPrice(Float.valueOf(mDishBean.getPrice()));
                            cartDish.setBox_fee(mDishBean.getBox_fee());
                            cartDish.setStaple_num(mDishBean.getStaple_num());
                            cartMap.put(cartKey, cartDish);
                        }
                    }
                }

                //移除某些失效的菜品
                if (ids.size() > 0) {
                    for (Integer id : ids) {
                        cartMap.remove(id);
                    }
                }

                //一道菜都没有剩余
                if (cartMap.size() == 1 && cartMap.containsKey(1)) {
                    cartMap.clear();
                }
                KitchenCartManager.getInstance().putDishMap(kitchen_id, isSel, cartMap);
                // The refresh event carries this screen's dish id after the reconciled map is
                // stored.
                EventBus.getDefault().post(new EventEntity("type_refresh_dish_shopping_view", dish_id));
            } else {
                KitchenCartManager.getInstance().putDishMap(kitchen_id, isSel, null);
            }
        }
    }

    /**
     * Holds the views of one recommended-dish card; the constructor binds the annotated fields
     * from the inflated item view, then applies the content typeface to three of the text views.
     */
    static class ViewHolder {
        @Bind(R.id.iv_img)
        ImageView psivImg;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.tv_eatnum)
        TextView tvEatnum;
        @Bind(R.id.ll_container)
        LinearLayout llContainer;
        @Bind(R.id.tv_pre_money)
        TextView tvPreMoney;

        ViewHolder(View view) {
            // Binding must come first, because the typeface call uses the fields it sets.
            ButterKnife.bind(this, view);
            SetTypefaceUtils.setContentTypeface(tvEatnum, tvMoney, tvName);
        }
    }

    public void showToast(String msg) {
        // Created once on first use. Later calls change the text and duration of the same Toast,
        // so messages replace each other rather than stacking.
        if (mToast == null) {
            mToast = Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }

        // The toast is shown through VdsAgent.showToast.
        if (mToast instanceof Toast) {
            VdsAgent.showToast(mToast);
        } else {
            mToast.show();
        }
    }
}
