/*
 * Floating panel that shows one dish's price, notices and cart count, and lets the user add that
 * dish to the cart or change its count. initView inflates the layout, binds the fields and hides
 * the panel. show fills it through setData and makes it visible, and dismiss hides it again.
 * setData reads the dish's current count from KitchenCartManager for the kitchen and day, then
 * picks between the select button and the ChoiceView counter. Its listeners post EventEntity
 * events on the default EventBus, each carrying a Dish built by getDishChoice, and each setData
 * call replaces the listeners from the call before.
 */
package com.renrorio.huijia.view.DishDetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.manager.KitchenCartManager;
import com.renrorio.huijia.model.Dish;
import com.renrorio.huijia.model.DishDetailData;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.FloatUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.view.ChoiceView;
import com.renrorio.huijia.view.HJTextView;
import com.renrorio.huijia.view.WithBottomLineTextView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FloatDishView extends RelativeLayout {

    @Bind(R.id.tv_dish_money)
    TextView tvDishMoney;
    @Bind(R.id.iv_book)
    ImageView ivBook;
    @Bind(R.id.cv_choice)
    ChoiceView cvChoice;
    @Bind(R.id.tv_select_dish)
    TextView tvSelectDish;
    @Bind(R.id.tv_pre_money)
    WithBottomLineTextView tvPreMoney;

    @Bind(R.id.tv_special_desc)
    TextView tvSpecialDesc;
    @Bind(R.id.tv_rice_price)
    HJTextView tvRicePrice;

    private Context mContext;

    public FloatDishView(Context context) {
        super(context);
        initView(context);
    }

    public FloatDishView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FloatDishView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    
    /**
     * Every constructor calls this. The typeface calls must come after ButterKnife.bind, because
     * until then the fields are null. Hiding the panel keeps it out of sight until show is called.
     */
    private void initView(Context context) {
        mContext = context;
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.view_float_dish, this);
        ButterKnife.bind(this, inflate);
        setVisibility(GONE);
        SetTypefaceUtils.setContentTypeface(tvDishMoney,tvSelectDish);
        SetTypefaceUtils.setFakeBoldText(tvDishMoney);
        // Consume clicks so they don't reach the views underneath
        inflate.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
            }
        });
    }

    public void setData(boolean isToday, final DishDetailData data){

        // The booking icon appears only for the next-day case.
        ivBook.setVisibility(isToday ? GONE : VISIBLE);

        // When special_dish is 1 the big price is the special price passed through
        // FloatUtils.floatFormat; otherwise it is the plain price.
        tvDishMoney.setText(data.getSpecial_dish() == 1 ? ("¥" + FloatUtils.floatFormat(data.getSpecial_price())) : ("¥" + data.getPrice()));

        tvSelectDish.setText(isToday ? "立即购买" : "预订明日");
        tvSpecialDesc.setVisibility(StringUtil.isEmpty(data.getSpecial_notice()) ? GONE : VISIBLE);
        tvSpecialDesc.setText(StringUtil.isEmpty(data.getSpecial_notice()) ? "" : data.getSpecial_notice() );
        // The regular price only appears in this second view for special dishes, so it sits next
        // to the special price.
        tvPreMoney.setVisibility(data.getSpecial_dish() == 1 ? VISIBLE : GONE);
        tvRicePrice.setVisibility(data.getHas_staple() == 1 ? VISIBLE : GONE);
        // The staple text is set even while the view is hidden, so it is already correct if
        // has_staple is 1 on a later call.
        tvRicePrice.setText(mContext.getString(R.string.have_rice, data.getStaple_price()));
        String preMoneyText = "¥" + data.getPrice();
        tvPreMoney.setText(preMoneyText);
        Map<Integer, Dish> dishMap = KitchenCartManager.getInstance().getDishMap(data.getKitchen_id(), isToday);
        boolean showButton = true;
        // Reset to 0 so that a count from an earlier setData call does not carry over when this
        // dish is not in the cart.
        cvChoice.setCount(0);
        // showButton starts out true and stays true only when the dish is not in the cart and
        // there is no stock notice. For example, a dish held in the cart with count 2 shows the
        // counter at 2 instead of the button.
        if (dishMap != null && dishMap.containsKey(data.getDish_id())){
            showButton = false;
            cvChoice.setCount(dishMap.get(data.getDish_id()).getCount());
        }
        if (!StringUtil.isEmpty(data.getStock_notice())){
            showButton = false;
            cvChoice.setKitchenInfoTextView(data.getStock_notice());
        }
        tvSelectDish.setVisibility(showButton ? VISIBLE : GONE);
        cvChoice.setVisibility(!showButton ? VISIBLE : GONE);
        // The cap is Integer.MAX_VALUE when the dish id is 1, today's stock for today, and 99
        // otherwise.
        cvChoice.setLimit(data.getDish_id() == 1 ? Integer.MAX_VALUE : (isToday ? data.getStock() : 99));
        cvChoice.setExcuteDismissAnim(false);
        // The first tap swaps the button for the counter at count 1 and posts a one-dish choice
        // event.
        tvSelectDish.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                tvSelectDish.setVisibility(GONE);
                cvChoice.setVisibility(VISIBLE);
                cvChoice.setCount(1);

                Dish dish = getDishChoice(data, 1);

                EventBus.getDefault().post(new EventEntity("type_dish_detail_dish_choice", dish, data.getKitchen_id(), true, false, true));
            }
        });

        // Each counter change posts the same event type with the new count. Removing down to 0
        // brings the select button back.
        cvChoice.setOnChoiceViewClickListener(new ChoiceView.OnChoiceViewClickListener() {
            @Override
            public void onChoiceViewCount(boolean isAdd, int count) {

                Dish dish = getDishChoice(data, count);

                EventBus.getDefault().post(new EventEntity("type_dish_detail_dish_choice", dish, data.getKitchen_id(), isAdd, true, true));
                if (!isAdd && count == 0){
                    tvSelectDish.setVisibility(VISIBLE);
                    cvChoice.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * Builds a new Dish snapshot from the detail data on each call, with the given count, so an
     * event never shares a Dish object with another event.
     */
    private Dish getDishChoice(DishDetailData data,int count){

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

        return dish;


    }

    public ChoiceView getChoiceView() {
        return cvChoice;
    }

    /**
     * Null data is ignored, and the panel keeps whatever state and visibility it had before.
     */
    public void show(boolean isToday, DishDetailData data) {
        if (data == null){
            return;
        }

        setData(isToday, data);

        setVisibility(VISIBLE);
    }

    public void dismiss(){
        setVisibility(GONE);
    }

    /**
     * View.isShown is true only when this view and all its ancestors are visible and the view is
     * attached to a window, so it can be false even after show.
     */
    public boolean isShow(){
        return isShown();
    }
}
