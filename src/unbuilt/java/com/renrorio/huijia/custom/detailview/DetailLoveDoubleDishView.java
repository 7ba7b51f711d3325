/*
 * Builds one row per DishEntity for a double-dish detail section and adds each row to the given
 * LinearLayout. For every entity, getView inflates a row, rebinds this object's fields to that row
 * and fills in the name, price, stock and eat count. It also sets the ChoiceView status and wires
 * click listeners that report back through the inherited onJumpClickListener and
 * onDishChoiceClickListener. Rows after the first MIN_COUNT start hidden, and each row is recorded
 * in inherited maps keyed by dish id and by list position.
 */
package com.renrorio.huijia.custom.detailview;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renrorio.huijia.R;
import com.renrorio.huijia.custom.ChoiceView;
import com.renrorio.huijia.domain.Dish;
import com.renrorio.huijia.domain.DishEntity;

import java.util.List;

public class DetailLoveDoubleDishView extends DetailViewInteface<List<DishEntity>> {

    public static final int MAX_COUNT = 7;
    /**
     * Number of rows left visible by getView; with five dishes, positions 0 to 2 are shown and 3
     * and 4 are GONE.
     */
    public static final int MIN_COUNT = 3;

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
    @Bind(R.id.rl_dish_detail)
    RelativeLayout rlDishDetail;
    @Bind(R.id.tv_dish_name)
    TextView tvDishName;
    @Bind(R.id.tv_dish_money)
    TextView tvDishMoney;
    @Bind(R.id.tv_dish_money_point)
    TextView tvDishMoneyPoint;


    public DetailLoveDoubleDishView(Activity cx) {
        super(cx);
    }

    @Override
    protected void getView(List<DishEntity> dishEntities, LinearLayout linearLayout) {
        // All three inherited maps are emptied first, so a repeated call records only the rows of
        // the new list.
        viewMap.clear();
        dishMap.clear();
        doubleDishMap.clear();
        final int size = dishEntities.size();
        for (int i = 0; i < size; i++) {
            final DishEntity entity = dishEntities.get(i);
            final View view = mInflate.inflate(R.layout.detail_love_double_dish_view,
                    linearLayout,
                    false);
            // Rebinding per row makes the fields below refer to this row's views only until the
            // next iteration, which is why the listeners capture the final entity rather than
            // reading fields later.
            ButterKnife.bind(this, view);
            // -----------setting----------
            setTitleTypeface(tvDishName, tvDishMoney, tvDishMoneyPoint);
            setContentTypeface(tvStock, tvEatnum);
            tvDishName.setText("" + entity.getName());
            tvDishMoney.setText("" + entity.getPrice());
            tvStock.setText(mContext.getString(R.string.s_num_stock, entity.getStock()));
            tvEatnum.setText(mContext.getString(R.string
                    .s_eat_num, entity.getEat_num()));
            if (entity.getStock() == 0) {
                cvChoice.setSellOutStatus();
            }
            // Both checks run independently, so a dish with zero stock that is also tomorrow-only
            // gets setSellOutStatus and then setOrderTomorrowStatus.
            if (entity.getTmr_only() == 1) {
                cvChoice.setOrderTomorrowStatus();
            }

            rlDishDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    if (onJumpClickListener != null) {
                        onJumpClickListener.onJump(entity);
                    }
                }
            });
            cvChoice.setOnChoiceViewClickListener(new ChoiceView.OnChoiceViewClickListener() {
                @Override
                public void onChoiceViewCount(boolean isAdd, int count) {
                    if (onDishChoiceClickListener != null) {
                        Dish choice = getDishChoice(entity, isAdd, count);
                        onDishChoiceClickListener.onDishChoice(choice, isAdd, count);
                    }
                }
            });
            // only the first MIN_COUNT dishes are shown initially
            if (i >= MIN_COUNT) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }

            linearLayout.addView(view);
            viewMap.put(entity.getDish_id(), view);
            dishMap.put(entity.getDish_id(), createDishChoice(entity));
            // Records the row by its position i, unlike the two maps above, which are keyed by
            // dish id, where a duplicate id overwrites the earlier entry.
            doubleDishMap.put(i, view);
        }
    }


}
