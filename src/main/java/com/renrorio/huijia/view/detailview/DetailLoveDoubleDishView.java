/*
 * Renders a list of dishes as stacked rows inside rootView, showing only the first MIN_COUNT and
 * hiding the rest. For each dish it inflates a row, rebinds the @Bind fields to that row, and
 * fills in the name, price, stock and eaten count. It then records the row and a choice object
 * under the dish id in viewMap and dishMap, which are emptied at the start of each call.
 */
package com.renrorio.huijia.view.detailview;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.model.DishEntity;
import com.renrorio.huijia.view.ChoiceView;

import java.util.List;

public class DetailLoveDoubleDishView extends DetailViewInteface<List<DishEntity>> {

    public static final int MIN_COUNT = 5;//默认显示5条
    public static final int MAX_COUNT = 7;//最多显示7条
    @Bind(R.id.tv_dish_name)
    TextView tvDishName;
    @Bind(R.id.rl_dish_detail)
    RelativeLayout rlDishDetail;
    @Bind(R.id.tv_dish_money)
    TextView tvDishMoney;
    @Bind(R.id.iv_tomorrow)
    ImageView ivTomorrow;
    @Bind(R.id.tv_stock)
    TextView tvStock;
    @Bind(R.id.tv_eatnum)
    TextView tvEatnum;
    @Bind(R.id.cv_choice)
    ChoiceView cvChoice;
    @Bind(R.id.view_line)
    View viewLine;

    public DetailLoveDoubleDishView(Activity context) {
        super(context);
    }

    @Override
    protected void getView(List<DishEntity> dishEntitiesList, LinearLayout rootView, String date) {
        viewMap.clear();
        dishMap.clear();
        int size = dishEntitiesList.size();
        for (int i = 0; i < size; i++) {
            DishEntity dishEntity = dishEntitiesList.get(i);
            View inflate = mInflate.inflate(R.layout.detail_love_double_dish_view, rootView, false);
            // Because binding happens once per row, the fields always point at the most recently
            // inflated row; after the loop they refer to the last dish.
            ButterKnife.bind(this, inflate);
            setTitleTypeface(tvDishName, tvDishMoney);
            setContentTypeface(tvStock, tvEatnum);
            tvDishName.setText(dishEntity.getDish_name() + "");
            tvDishMoney.setText(dishEntity.getPrice() + "");
            tvStock.setText(mContext.getString(R.string.s_num_stock, dishEntity.getStock()));
            tvEatnum.setText(mContext.getString(R.string.s_eat_num, dishEntity.getEat_num()));
            //默认只显示5条
            if (i >= MIN_COUNT) {
                inflate.setVisibility(View.GONE);
            } else {
                inflate.setVisibility(View.VISIBLE);
            }
            // Only the final row of the whole list hides its divider line.
            viewLine.setVisibility(i == size - 1 ? View.GONE : View.VISIBLE);
            rootView.addView(inflate);
            viewMap.put(dishEntity.getDish_id(), inflate);
            dishMap.put(dishEntity.getDish_id(), createDishChoice(dishEntity));
        }
    }

}
