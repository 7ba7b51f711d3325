/*
 * Builds one dish card for a kitchen's recommended dishes from a DishEntity, fills it in and adds
 * it to a container. getView inflates the layout, binds the fields and sets text and visibility
 * from the entity. It reads the kitchen cart to show how much stock is left, and wires the card's
 * click handlers. Collect taps and count changes are posted as EventBus events, and taps on the
 * main areas open the dish detail screen. isToday decides whether stock, the divider and the
 * booking icon are shown, and what count limit applies.
 */
package com.renrorio.huijia.view.detailview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.renrorio.huijia.view.HJTextView;
import com.renrorio.huijia.view.WithBottomLineTextView;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 新版菜详情界面 - 推荐菜
 */
public class DetailRecommendDishViewV2 extends DetailViewInteface<DishEntity> {
    /**
     * Filled by the generated binder when getView calls ButterKnife.bind. The field stays null
     * until then.
     */
    @Bind(R.id.view_rice_point)
    View viewRicePoint;
    @Bind(R.id.tv_rice_price)
    HJTextView tvRicePrice;
    @Bind(R.id.ll_name)
    LinearLayout llName;
    @Bind(R.id.ll_stock)
    LinearLayout llStock;
    @Bind(R.id.ll_money)
    LinearLayout llMoney;
    @Bind(R.id.iv_book)
    ImageView ivBook;
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_dish_name)
    TextView tvDishName;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.ll_detail)
    LinearLayout llDetail;
    @Bind(R.id.tv_dish_money)
    TextView tvDishMoney;
    @Bind(R.id.cv_choice)
    ChoiceView cvChoice;
    @Bind(R.id.tv_stock)
    TextView tvStock;
    @Bind(R.id.tv_eatnum)
    TextView tvEatnum;
    @Bind(R.id.tv_new_dish)
    TextView tvNewDish;
    @Bind(R.id.ll_tag)
    LinearLayout llTag;
    @Bind(R.id.iv_collect)
    ImageView ivCollect;
    @Bind(R.id.tv_collect_num)
    TextView tvCollectNum;
    @Bind(R.id.rl_collect)
    RelativeLayout rlCollect;
    @Bind(R.id.rl_img)
    RelativeLayout rlImg;
    @Bind(R.id.view_divider_line)
    View viewDividerLine;
    @Bind(R.id.ll_desc)
    LinearLayout llDesc;
    @Bind(R.id.view_line_bottom)
    View viewLineBottom;
    @Bind(R.id.tv_special_desc)
    TextView tvSpecialDesc;
    @Bind(R.id.tv_pre_money)
    WithBottomLineTextView tvPreMoney;

    /**
     * Set once in the constructor. It controls the stock display, the booking icon, the count
     * limit and the cart lookup, and it is passed on in every event.
     */
    private boolean isToday;
    /**
     * Key used with isToday to fetch this kitchen's cart contents.
     */
    private int kitchen_id;
    private Activity mActivity;
    /**
     * Holds the card built by the latest getView call. It is replaced on each call, and the bound
     * fields then point into that newest card.
     */
    private View view;

    /**
     * Returns null until getView has run at least once.
     */
    public View getDishView() {
        return this.view;
    }

    public DetailRecommendDishViewV2(Activity activity, boolean isToday, int kitchen_id) {
        super(activity);
        mActivity = activity;
        this.isToday = isToday;
        this.kitchen_id = kitchen_id;
    }

    /**
     * pos is a child index given as a string. When empty, the card is appended at the end of
     * rootView.
     */
    @Override
    protected void getView(final DishEntity entity, LinearLayout rootView, String pos) {
        String content = entity.getDescription();

        // The card is inflated with rootView as parent but not attached, so LinearLayout params
        // apply and the card can be inserted at pos at the end of this method.
        view = mInflate.inflate(R.layout.detail_recommend_dish_view, rootView, false);
        // Binding must come before any field use below, or the fields are still null.
        ButterKnife.bind(this, view);

        try {
            // Only the first of the comma-separated image URLs is shown. If the URL is null, split
            // throws, the exception is caught, and the card is built without an image.
            ImageLoaderUtils.mImageLoader.displayImage(entity.getImage_url().split(",")[0], ivImg, ImageLoaderUtils.noFlashOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SetTypefaceUtils.setSongTypeface(tvNewDish);
        SetTypefaceUtils.setContentTypeface(tvDishName, tvStock, tvEatnum, tvDesc, tvCollectNum);
        SetTypefaceUtils.setFakeBoldText(tvDishMoney);

        LinearLayout.LayoutParams pa = (LinearLayout.LayoutParams) rlImg.getLayoutParams();
        // The image area is two thirds as tall as the screen width minus 30dp. For example, a
        // width of 1080px with 30dp at density 3 (90px) gives (1080 - 90) * 2 / 3 = 660px.
        pa.height = ((GlobalParams.SCREEN_WIDTH - DensityUtil.dip2px(mActivity, 30)) * 2) / 3;
        rlImg.setLayoutParams(pa);

        tvDesc.setText(TextUtils.isEmpty(content) ? "暂无描述" : content);

        // A count of zero or below shows a fixed "not yet tasted" text instead of the formatted
        // count.
        tvEatnum.setText(entity.getEat_num() <= 0 ? ("暂无品尝") : mActivity.getString(R.string.s_eat_num, String.valueOf(entity.getEat_num())));

        tvNewDish.setText((entity.getIs_new() == 1) ? ("新菜品") : ("招牌菜"));
        tvDishName.setText(entity.getDish_name());// 菜品名字

        // Special dishes show their formatted special price. Other dishes show the raw price with
        // "¥" in front.
        tvDishMoney.setText((entity.getSpecial_dish() == 1) ? "¥" + FloatUtils
                .floatFormat(entity.getSpecial_price()) : "¥" + (entity.getPrice() + ""));// 设置菜价

        ivCollect.setSelected(entity.getIs_collect() == 1);
        tvCollectNum.setText(String.valueOf(entity.getCollect_cnt()));
        ivBook.setVisibility(isToday ? View.GONE : View.VISIBLE);
        llDesc.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        tvSpecialDesc.setVisibility(StringUtil.isEmpty(entity.getSpecial_notice()) ? View.GONE : View.VISIBLE);
        tvSpecialDesc.setText(StringUtil.isEmpty(entity.getSpecial_notice()) ? "" : entity.getSpecial_notice());

        // The original price appears only when the dish is special, next to the special price
        // shown above.
        tvPreMoney.setVisibility((entity.getSpecial_dish() == 1) ? View.VISIBLE : View.GONE);// 原价
        tvRicePrice.setVisibility((entity.getHas_staple() == 1) ? View.VISIBLE : View.GONE);
        tvRicePrice.setText(this.mActivity.getString(R.string.have_rice, entity.getStaple_price()));
        viewRicePoint.setVisibility((entity.getHas_staple() == 1) ? View.VISIBLE : View.GONE);

        tvPreMoney.setText("¥ " + entity.getPrice());// 原价

        int addCount = 0;
        // Reads this kitchen's cart for today or for booking. The cart may be missing, in which
        // case nothing has been added yet.
        Map<Integer, Dish> choiceDish = KitchenCartManager.getInstance().getDishMap(kitchen_id, isToday);

        if (choiceDish != null) {
            if (choiceDish.containsKey(entity.getDish_id())) {
                addCount = choiceDish.get(entity.getDish_id()).getCount();
            }
        }

        // Shows the stock minus the units already in the cart. For example, a stock of 10 with 3
        // in the cart shows 7. Outside today, the text is empty and hidden.
        tvStock.setText(isToday ? mActivity.getString(R.string.s_num_stock, String.valueOf(entity.getStock() - addCount)) : "");
        tvStock.setVisibility(isToday ? View.VISIBLE : View.GONE);
        viewDividerLine.setVisibility(isToday ? View.VISIBLE : View.GONE);

        // Without a stock notice, the ChoiceView keeps whatever text it already has.
        if (!StringUtil.isEmpty(entity.getStock_notice())) {
            cvChoice.setKitchenInfoTextView(entity.getStock_notice());
        }

        List<String> tags = entity.getActivity_tags();

        if (tags != null && tags.size() > 0) {
            llTag.setVisibility(View.VISIBLE);
            // Old tag chips are removed first, so the same LinearLayout never holds chips from an
            // earlier fill.
            llTag.removeAllViews();

            for (String s : tags) {
                View v = LayoutInflater.from(mActivity).inflate(R.layout
                        .item_kitchen_detail_recommend_dish_tag, null);
                TextView tv = (TextView) v.findViewById(R.id.tv);
                SetTypefaceUtils.setContentTypeface(tv);
                tv.setText(s);

                llTag.addView(v);
            }
        } else {
            llTag.setVisibility(View.GONE);
        }

        // Final copies let the listener hand these exact views to the event subscriber, which can
        // then update the heart and the count.
        final ImageView collectView = ivCollect;
        final TextView collectNumView = tvCollectNum;
        rlCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                EventBus.getDefault().post(new EventEntity("type_dish_collect", entity.getDish_id
                        (), isToday, collectView, collectNumView));
            }
        });

        // Dish id 1 has no upper limit. Other dishes are capped by stock today and by 99
        // otherwise. For example, a stock of 5 today allows up to 5.
        cvChoice.setLimit(entity.getDish_id() == 1 ? Integer.MAX_VALUE : isToday ? entity
                .getStock() : 99);
        final ChoiceView choiceView = cvChoice;
        cvChoice.setOnChoiceViewClickListener(new ChoiceView.OnChoiceViewClickListener() {
            @Override
            public void onChoiceViewCount(boolean isAdd, int count) {
                // Builds the Dish to post from the entity and the new count. isAdd tells whether
                // the change was an increase.
                Dish dish = getDishChoice(entity, count);

                EventBus.getDefault().post(new EventEntity("type_kitchen_detail_dish_choice",
                        dish, isAdd, isToday, true, choiceView));
            }
        });

        // Taps on the image, name, stock, price and description areas all open the dish detail
        // screen.
        setGoDishDetailActivity(entity, ivImg, llName, llStock, tvDishMoney, llMoney, llDesc);
        // The dish id is stored as the tag, so the card can be found again by dish.
        view.setTag(entity.getDish_id());

        if (StringUtil.isEmpty(pos)) {
            rootView.addView(view);
        } else {
            // pos must be a decimal integer within rootView's child range. Integer.valueOf throws
            // NumberFormatException for non-numeric text.
            rootView.addView(view, Integer.valueOf(pos));
        }
    }

    /**
     * 进入菜品详情
     *
     * @param entity   dish
     * @param vs       view
     */
    public void setGoDishDetailActivity(final DishEntity entity, View... vs) {
        // Each view gets its own listener. Every listener opens the same dish with the isToday
        // value fixed when this view was constructed.
        for (View v : vs) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NavigateManager.gotoDishDetailActivity(mActivity, entity.getDish_id(), isToday);
                }
            });
        }
    }

}
