/*
 * Holds the views of one dish item so adapter code can fill them without repeated lookups. The
 * constructor passes itself and the item's root view to ButterKnife.bind, which fills every @Bind
 * field from the ids shown. The fields are public, so code outside this package can set text,
 * images and visibility directly.
 */
package com.renrorio.huijia.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.ChoiceView;

public class KitchenDishHolder {
    @Bind(R.id.iv_img)
    public ImageView ivImg;

    @Bind(R.id.tv_dish_name)
    public TextView tvDishName;

    @Bind(R.id.tv_desc)
    public TextView tvDesc;

    @Bind(R.id.tv_dish_money)
    public TextView tvDishMoney;

    @Bind(R.id.cv_choice)
    public ChoiceView cvChoice;

    @Bind(R.id.tv_stock)
    public TextView tvStock;

    @Bind(R.id.tv_eatnum)
    public TextView tvEatnum;

    @Bind(R.id.tv_new_dish)
    public TextView tvNewDish;

    @Bind(R.id.ll_tag)
    public LinearLayout llTag;

    @Bind(R.id.iv_collect)
    public ImageView ivCollect;

    @Bind(R.id.tv_collect_num)
    public TextView tvCollectNum;

    @Bind(R.id.ll_desc)
    public LinearLayout llDesc;

    @Bind(R.id.tv_special_desc)
    public TextView tvSpecialDesc;

    @Bind(R.id.tv_pre_money)
    public TextView tvPreMoney;

    /**
     * The view must already contain every bound id, because a missing one makes the bind throw.
     */
    public KitchenDishHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
