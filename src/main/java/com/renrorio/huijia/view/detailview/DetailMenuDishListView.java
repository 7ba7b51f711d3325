/*
 * Lists dishes as table rows in rootView, one inflated ui_kitchen_detail_little_table_item per
 * dish, with no cap on how many are shown. Each pass rebinds the fields to the new row, styles it
 * and fills in the name, price, stock and eaten count. It then stores the row and a choice object
 * under the dish id in viewMap and dishMap, which each call empties first.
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
import com.renrorio.huijia.utils.KitchenUtils;
import com.renrorio.huijia.view.ChoiceView;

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

    public DetailMenuDishListView(Activity context) {
        super(context);
    }

    @Override
    protected void getView(List<DishEntity> dishEntityList, LinearLayout rootView, String date) {
        viewMap.clear();
        dishMap.clear();
        int size = dishEntityList.size();
        for (int i = 0; i < size; i++) {
            DishEntity dishEntity = dishEntityList.get(i);
            View inflate = mInflate.inflate(R.layout.ui_kitchen_detail_little_table_item, rootView, false);
            // Binding must come before the setters below; otherwise they would write into the
            // previous dish's row.
            ButterKnife.bind(this, inflate);
            setTitleTypeface(tvLittleTableName, tvDishMoney, tvDishMoneyPoint);
            setContentTypeface(tvStock, tvEatnum);
            //第一条数据的分割线隐藏
            if (i == 0) {
                // INVISIBLE rather than GONE keeps the line's space, so the first row measures the
                // same as the rows after it.
                viewLine.setVisibility(View.INVISIBLE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }
            // The raw dish name passes through KitchenUtils.getDishName before display, unlike the
            // price, which is shown as its plain string form.
            tvLittleTableName.setText(KitchenUtils.getDishName(dishEntity.getDish_name()));
            tvDishMoney.setText(dishEntity.getPrice() + "");
            tvStock.setText(mContext.getString(R.string.s_num_stock, dishEntity.getStock()));
            tvEatnum.setText(mContext.getString(R.string.s_eat_num, dishEntity.getEat_num()));
            rootView.addView(inflate);
            viewMap.put(dishEntity.getDish_id(), inflate);
            dishMap.put(dishEntity.getDish_id(), createDishChoice(dishEntity));
        }
    }

}
