/*
 * Shows a single DishEntity as one hot-item row on the menu page and appends it to the given
 * LinearLayout. getView inflates the row, binds the fields, fills in price, stock and eat count,
 * and sets the ChoiceView status. Count changes are forwarded as a Dish to the inherited
 * onDishChoiceClickListener. The row is then recorded in the inherited viewMap and dishMap under
 * its dish id.
 */
package com.renrorio.huijia.custom.detailview;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.custom.ChoiceView;
import com.renrorio.huijia.domain.Dish;
import com.renrorio.huijia.domain.DishEntity;

public class DetailMenuDishView extends DetailViewInteface<DishEntity> {


    // ---- 菜单页热销菜品room ----
    @Bind(R.id.iv_tomorrow)
    ImageView ivTomorrow;
    @Bind(R.id.tv_dish_money)
    TextView tvDishMoney;
    @Bind(R.id.tv_dish_money_point)
    TextView tvDishMoneyPoint;
    @Bind(R.id.ll_dish_money_layout)
    LinearLayout llDishMoneyLayout;
    @Bind(R.id.cv_choice)
    ChoiceView cvChoice;
    @Bind(R.id.tv_stock)
    TextView tvStock;
    @Bind(R.id.tv_eatnum)
    TextView tvEatnum;


    public DetailMenuDishView(Activity cx) {
        super(cx);
    }

    @Override
    protected void getView(final DishEntity entity, LinearLayout linearLayout) {
        // Both maps are cleared before the single put below, so after each call they hold exactly
        // one entry.
        viewMap.clear();
        dishMap.clear();
        View view = mInflate.inflate(R.layout.ui_menu_hot_item, linearLayout, false);
        ButterKnife.bind(this, view);
        // ----- setting -----
        setTitleTypeface(tvDishMoney, tvDishMoneyPoint);
        setContentTypeface(tvStock, tvEatnum);
        // No name is set here; only the price and the two counts are written into this layout.
        tvDishMoney.setText("" + entity.getPrice());
        tvStock.setText(mContext.getString(R.string.s_num_stock, entity.getStock()));
        tvEatnum.setText(mContext.getString(R.string
                .s_eat_num, entity.getEat_num()));
        // Zero stock marks the choice sold out; a tomorrow-only flag of 1 then applies its own
        // status, even on a sold-out dish.
        if (entity.getStock() == 0) {
            cvChoice.setSellOutStatus();
        }
        if (entity.getTmr_only() == 1) {
            cvChoice.setOrderTomorrowStatus();
        }
        cvChoice.setOnChoiceViewClickListener(new ChoiceView.OnChoiceViewClickListener() {
            @Override
            public void onChoiceViewCount(boolean isAdd, int count) {
                if (onDishChoiceClickListener != null) {
                    Dish choice = getDishChoice(entity, isAdd, count);
                    onDishChoiceClickListener.onDishChoice(choice, isAdd, count);
                }
            }
        });
        linearLayout.addView(view);
        viewMap.put(entity.getDish_id(), view);
        dishMap.put(entity.getDish_id(), createDishChoice(entity));
    }
}
