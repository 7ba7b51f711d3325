/*
 * Builds a list of dish rows, one per DishEntity, and appends them in order to the given
 * LinearLayout. Each row is inflated, bound to this object's fields and filled with name, price,
 * stock and eat count. ChoiceView status comes from the stock and the tomorrow-only flag, and the
 * row is wired so that a count change reports a Dish through the inherited
 * onDishChoiceClickListener. Every row stays visible, and rows are recorded in the inherited
 * viewMap and dishMap by dish id.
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
import com.renrorio.huijia.utils.KitchenUtils;

import java.util.List;

public class DetailMenuDishListView extends DetailViewInteface<List<DishEntity>> {


    @Bind(R.id.view_line)
    View viewLine;
    @Bind(R.id.tv_little_table_name)
    TextView tvLittleTableName;
    @Bind(R.id.iv_tomorrow)
    ImageView ivTomorrow;
    @Bind(R.id.tv_dish_money)
    TextView tvDishMoney;
    @Bind(R.id.tv_dish_money_point)
    TextView tvDishMoneyPoint;
    @Bind(R.id.cv_choice)
    ChoiceView cvChoice;
    @Bind(R.id.tv_stock)
    TextView tvStock;
    @Bind(R.id.tv_eatnum)
    TextView tvEatnum;

    public DetailMenuDishListView(Activity cx) {
        super(cx);
    }

    @Override
    protected void getView(List<DishEntity> dishEntities, LinearLayout linearLayout) {
        // Only viewMap and dishMap are emptied here; the position map that
        // DetailLoveDoubleDishView fills is not touched.
        viewMap.clear();
        dishMap.clear();
        final int size = dishEntities.size();
        for (int i = 0; i < size; i++) {
            final DishEntity entity = dishEntities.get(i);
            View view = mInflate.inflate(R.layout.ui_kitchen_detail_little_table_item,
                    linearLayout,
                    false);
            ButterKnife.bind(this, view);
            // ------setting-------
            setTitleTypeface(tvLittleTableName, tvDishMoney, tvDishMoneyPoint);
            setContentTypeface(tvStock, tvEatnum);
            // The first row hides its divider; INVISIBLE still reserves the divider's space in the
            // layout.
            if (i == 0) {
                viewLine.setVisibility(View.INVISIBLE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }
            // The raw name goes through KitchenUtils.getDishName before display, unlike the price
            // and the counts.
            tvLittleTableName.setText(KitchenUtils.getDishName(entity.getName()));

            tvDishMoney.setText("" + entity.getPrice());
            tvStock.setText(mContext.getString(R.string.s_num_stock, entity.getStock()));
            tvEatnum.setText(mContext.getString(R.string
                    .s_eat_num, entity.getEat_num()));
            if (entity.getStock() == 0) {
                cvChoice.setSellOutStatus();
            }
            if (entity.getTmr_only() == 1) {
                cvChoice.setOrderTomorrowStatus();
            }
            // The listener uses the captured final entity, so it reports this row's dish even
            // after later rows rebind the fields.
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
                        // A duplicate dish id overwrites the earlier entry in both maps, while
                        // both rows stay in the layout.
                        viewMap.put(entity.getDish_id(), view);
            dishMap.put(entity.getDish_id(), createDishChoice(entity));
        }
    }

}
