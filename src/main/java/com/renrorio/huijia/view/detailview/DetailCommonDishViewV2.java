/*
 * Renders a single dish row on a kitchen page and ties it to the kitchen cart. getView inflates
 * the row, binds it, fills in the name, image, price, stock and description, and attaches click
 * handlers. The remaining stock and the order-tomorrow button depend on how many of this dish
 * KitchenCartManager already holds for kitchen_id and the isToday day; that count is read once,
 * when the row is built. Count changes from the ChoiceView and taps on the order-tomorrow button
 * are posted to EventBus as EventEntity objects rather than written to the cart here.
 */
package com.renrorio.huijia.view.detailview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.manager.KitchenCartManager;
import com.renrorio.huijia.model.Dish;
import com.renrorio.huijia.model.DishEntity;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.FloatUtils;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.view.ChoiceView;
import com.renrorio.huijia.view.WithBottomLineTextView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 显示厨房菜肴
 */
public class DetailCommonDishViewV2 extends DetailViewInteface<DishEntity> {
    /**
     * Supplies string resources, dp conversion and the context for opening the detail page.
     */
    private Activity mActivity;
    private View view;
    /**
     * Chooses which day's cart is read, whether stock is shown, and the choice limit. When false,
     * the row works in tomorrow-order mode.
     */
    private boolean isToday;
    private int kitchen_id;
    private int dishSize;

    public DetailCommonDishViewV2(Activity activity, boolean isToday, int kitchen_id, int size) {
        super(activity);
        this.mActivity = activity;
        this.isToday = isToday;
        this.kitchen_id = kitchen_id;
        this.dishSize = size;
    }

    @Bind(R.id.iv_img)
    RoundedImageView ivImg;
    @Bind(R.id.tv_dish_name)
    TextView tvName;
    @Bind(R.id.tv_stock)
    TextView tvStock;
    @Bind(R.id.view_divider_line)
    View viewDividerLine;
    @Bind(R.id.tv_eatnum)
    TextView tvEatnum;
    @Bind(R.id.tv_dish_money)
    TextView tvDishMoney;
    @Bind(R.id.cv_choice)
    ChoiceView cvChoice;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.ll_desc)
    LinearLayout llDesc;
    @Bind(R.id.view_line_bottom)
    View viewLineBottom;
    @Bind(R.id.tv_new_dish)
    TextView tvNewDish;
    @Bind(R.id.tv_special_desc)
    TextView tvSpecialDesc;
    @Bind(R.id.tv_pre_money)
    WithBottomLineTextView tvPreMoney;
    @Bind(R.id.ll_stock)
    LinearLayout llStock;
    @Bind(R.id.ll_price)
    LinearLayout llPrice;
    @Bind(R.id.tv_rice_price)
    TextView tvRicePrice;
    @Bind(R.id.tv_order_tmr)
    TextView tvOrderTmr;

    /**
     * position controls placement. An empty value builds and binds the row without adding it to
     * llContainer; "0" hides the bottom divider, and any other integer shows it.
     */
    @Override
    protected void getView(final DishEntity dishEntity, LinearLayout llContainer, String position) {
        // Each call replaces the stored row, so getDishView returns only the most recent one.
        view = mInflate.inflate(R.layout.detail_common_dish_view, llContainer, false);
        ButterKnife.bind(this, view);
        SetTypefaceUtils.setSongTypeface(tvNewDish);
        setContentTypeface(tvStock, tvEatnum, tvDesc, tvDesc,
                tvName);

        String dishDesc = dishEntity.getDescription();
        try {
            // A first image entry made only of digits is not loaded, and a null url throws inside
            // the try. In both cases ivImg keeps its layout default.
            if (!TextUtils.isDigitsOnly(dishEntity.getThumbnail_image_url().split(",")[0])) {
                ImageLoaderUtils.mImageLoader.displayImage(dishEntity.getThumbnail_image_url().split(",")[0].trim()
                        , ivImg, ImageLoaderUtils.mDishImageGradientOptions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(dishEntity.dish_recommend_tag)) {
            tvNewDish.setText(dishEntity.dish_recommend_tag);
            tvNewDish.setVisibility(View.VISIBLE);
        } else {
            tvNewDish.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(dishEntity.getDish_name())) {
            // Names longer than ten characters are cut; for example, a 12-character name shows its
            // first 10 characters followed by "...". An empty name leaves the layout's text.
            if (dishEntity.getDish_name().length() > 10) {
                tvName.setText(dishEntity.getDish_name().substring(0, 10) + "...");
            } else {
                tvName.setText(dishEntity.getDish_name());
            }
        }
        // Caps the name width at the screen width minus 195dp converted to pixels.
        tvName.setMaxWidth(GlobalParams.SCREEN_WIDTH - DensityUtil.dip2px(mActivity, 195));

        // A zero or negative eat count shows a placeholder instead of a formatted count.
        tvEatnum.setText(dishEntity.getEat_num() <= 0 ? "暂无品尝" : mActivity.getString(R.string.s_eat_num, String.valueOf(dishEntity.getEat_num())));
        tvDesc.setText(TextUtils.isEmpty(dishDesc) ? "暂无描述" : dishDesc);
        llDesc.setVisibility(TextUtils.isEmpty(dishDesc) ? View.GONE : View.VISIBLE);

        // For a special dish this shows the special price formatted by FloatUtils, while
        // tvPreMoney below shows the regular price. Otherwise only the regular price shows here,
        // and tvPreMoney is hidden.
        tvDishMoney.setText(dishEntity.getSpecial_dish() == 1 ? "¥" + FloatUtils.floatFormat(dishEntity.getSpecial_price())
                : "¥" + dishEntity.getPrice());
        tvSpecialDesc.setVisibility(StringUtil.isEmpty(dishEntity.getSpecial_notice()) ? View.GONE : View.VISIBLE);
        tvSpecialDesc.setText(StringUtil.isEmpty(dishEntity.getSpecial_notice()) ? "" : dishEntity.getSpecial_notice());
        tvPreMoney.setVisibility(dishEntity.getSpecial_dish() == 1 ? View.VISIBLE : View.GONE);
        tvRicePrice.setVisibility(dishEntity.getHas_staple() == 1 ? View.VISIBLE : View.GONE);
        tvRicePrice.setText(mActivity.getString(R.string.have_rice, dishEntity.getStaple_price()));
        String preMone = "¥ " + dishEntity.getPrice();
        tvPreMoney.setText(preMone);
        // Only a non-empty stock notice is passed to the ChoiceView; otherwise it keeps its
        // existing text.
        if (!StringUtil.isEmpty(dishEntity.getStock_notice())) {
            cvChoice.setKitchenInfoTextView(dishEntity.getStock_notice());
        }

        // count is how many of this dish are already in the cart for this kitchen and day. A null
        // map or an absent dish leaves it at 0.
        Map<Integer, Dish> kitchenAddDishMap = KitchenCartManager.getInstance().getDishMap(kitchen_id, isToday);
        int count = 0;
        if (kitchenAddDishMap != null) {
            if (kitchenAddDishMap.containsKey(dishEntity.getDish_id())) {
                count = kitchenAddDishMap.get(dishEntity.getDish_id()).getCount();
            }
        }
        // The order-tomorrow button shows only for tomorrow and only while none of this dish is
        // carted, and a stock notice hides it as well.
        tvOrderTmr.setVisibility(isToday || count > 0 ? View.GONE : View.VISIBLE);
        if (!StringUtil.isEmpty(dishEntity.getStock_notice()) && (!isToday)) {
            tvOrderTmr.setVisibility(View.GONE);
        }

        // Remaining stock is stock minus the carted count, floored at 0. For example, stock 5 with
        // 2 carted shows 3, and stock 2 with 3 carted shows 0.
        if (dishEntity.getStock() - count > 0) {
            tvStock.setText(mActivity.getString(R.string.s_num_stock, String.valueOf(dishEntity.getStock() - count)));
        } else {
            tvStock.setText(mActivity.getString(R.string.s_num_stock, "0"));
        }
        // Stock and its divider line appear only for today.
        tvStock.setVisibility(isToday ? View.VISIBLE : View.GONE);
        viewDividerLine.setVisibility(isToday ? View.VISIBLE : View.GONE);
        // A non-empty position must parse as an integer here or this call throws.
        viewLineBottom.setVisibility(TextUtils.isEmpty(position) || Integer.parseInt(position) == 0 ? View.GONE : View.VISIBLE);
        // Taps on the image, stock, price, description and rice-price areas open the dish detail
        // page.
        setOnCommonDishClickListener(dishEntity, ivImg, llStock, llPrice, llDesc, tvRicePrice);

        // Dish id 1 gets Integer.MAX_VALUE, today uses the raw stock, and tomorrow uses 99. For
        // example, stock 5 gives a limit of 5 no matter how many are already carted.
        cvChoice.setLimit(dishEntity.getDish_id() == 1 ? Integer.MAX_VALUE : isToday ? dishEntity.getStock() : 99);
        cvChoice.setOnChoiceViewClickListener(new ChoiceView.OnChoiceViewClickListener() {
            @Override
            public void onChoiceViewCount(boolean plus, int viewCount) {
                // For tomorrow, lowering the count to zero brings back the order-tomorrow button
                // that the tap handler below hides.
                if (!isToday) { // 明日点
                    if (!plus && viewCount <= 0) {
                        tvOrderTmr.setVisibility(View.VISIBLE);
                    }
                }
                // The change is posted with the new count, and the cart itself is not touched
                // here; whatever subscribes to this event type acts on it.
                Dish dish = getDishChoice(dishEntity, viewCount);
                EventBus.getDefault().post(new EventEntity("type_kitchen_detail_dish_choice", dish, plus, isToday, true, cvChoice));
            }
        });
        tvOrderTmr.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The first tap on order-tomorrow swaps the button for the counter and posts a
                // count of 1 as an increase, the same values a plus tap would send.
                tvOrderTmr.setVisibility(View.GONE);
                cvChoice.showChoiceViewCount();
                Dish dish = getDishChoice(dishEntity, 1);
                EventBus.getDefault().post(new EventEntity("type_kitchen_detail_dish_choice", dish, true, isToday, true, cvChoice));
            }
        });
        // Marks the row with its dish id for code that holds the view.
        view.setTag(dishEntity.getDish_id());
        // A row built with an empty position is not attached here and is reachable only through
        // getDishView.
        if (!StringUtil.isEmpty(position)) {
            llContainer.addView(view);
        }
    }

    /**
     * Each given view gets its own listener. The listener reports the click to VdsAgent and then
     * opens the dish detail screen for this dish and day through NavigateManager.
     */
    private void setOnCommonDishClickListener(final DishEntity dishEntity, View... views) {
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NavigateManager.gotoDishDetailActivity(mActivity, dishEntity.getDish_id(),isToday);
                }
            });
        }
    }

    /**
     * Returns the row built by the latest getView call, or null if getView has not run yet.
     */
    public View getDishView() {
        return view;
    }
}
