/*
 * Shows a single dish as one ui_menu_hot_item row added to rootView, with price and stock filled
 * in and the eaten count hidden. viewMap and dishMap are emptied first, so this call's entry under
 * the dish id is the only one put since the clear.
 */
package com.renrorio.huijia.view.detailview;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.model.DishEntity;
import com.renrorio.huijia.view.ChoiceView;

public class DetailMenuDishView extends DetailViewInteface<DishEntity> {

    @Bind(R.id.tv_dish_money)
    TextView tvDishMoney;
    @Bind(R.id.ll_dish_money_layout)
    LinearLayout llDishMoneyLayout;
    @Bind(R.id.iv_tomorrow)
    ImageView ivTomorrow;
    @Bind(R.id.cv_choice)
    ChoiceView cvChoice;
    @Bind(R.id.tv_stock)
    TextView tvStock;
    @Bind(R.id.tv_eatnum)
    TextView tvEatnum;
    /**
     * Set once from the constructor argument and kept for the life of the view.
     */
    private int SELECT_DAY;//今天和明天

    public DetailMenuDishView(Activity context, int select_day) {
        super(context);
        this.SELECT_DAY = select_day;
    }

    @Override
    protected void getView(DishEntity dishEntity, LinearLayout rootView, String date) {
        viewMap.clear();
        dishMap.clear();

        View inflate = mInflate.inflate(R.layout.ui_menu_hot_item, rootView, false);
        // The fields must be bound to the new item before any of the setters below run.
        ButterKnife.bind(this, inflate);
        setTitleTypeface(tvDishMoney);
        setContentTypeface(tvStock, tvEatnum);
        tvDishMoney.setText(dishEntity.getPrice() + "");
        tvStock.setText(mContext.getString(R.string.s_num_stock, dishEntity.getStock()));
        // Unlike the list views, this view hides the eaten count instead of filling it in.
        tvEatnum.setVisibility(View.GONE);
        rootView.addView(inflate);
        viewMap.put(dishEntity.getDish_id(), inflate);
        dishMap.put(dishEntity.getDish_id(), createDishChoice(dishEntity));
    }

}
