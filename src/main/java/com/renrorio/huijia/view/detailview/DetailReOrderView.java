/*
 * Renders an order-again card from a ReorderEntity, showing dish names, time, the formatted total
 * and a list of the ordered dishes. getView binds the card's views and fills them, and addDishView
 * rebuilds the dish rows, showing only the first three while the card is folded. Tapping the
 * see-more row flips isOpen and rebuilds the rows. Tapping the reorder button posts the stored
 * dish list and the isToday flag on the default EventBus.
 */
package com.renrorio.huijia.view.detailview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.ReorderDish;
import com.renrorio.huijia.model.ReorderEntity;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.FloatUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DetailReOrderView extends DetailViewInteface<ReorderEntity> implements View.OnClickListener {

    @Bind(R.id.tv_dish_again_names)
    TextView tvDishAgainNames;
    @Bind(R.id.tv_dish_again_time)
    TextView tvDishAgainTime;
    @Bind(R.id.tv_dish_again_money)
    TextView tvDishAgainMoney;
    @Bind(R.id.tv_dish_again)
    TextView tvDishAgain;
    @Bind(R.id.ll_reorder_dish)
    LinearLayout llReorderDish;
    @Bind(R.id.tv_see_more)
    TextView tvSeeMore;
    @Bind(R.id.iv_angle)
    ImageView ivAngle;
    @Bind(R.id.ll_see_more)
    LinearLayout llSeeMore;

    private Activity mActivity;
    /**
     * Starts folded. getView passes the current value, so a card rebuilt later keeps its folded or
     * expanded row count.
     */
    private boolean isOpen = false;
    /**
     * Kept from the last getView so the click handlers can rebuild the rows and post the same
     * list.
     */
    private List<ReorderDish> dishes;
    private boolean isToday;

    public DetailReOrderView(Activity activity, boolean isToday) {
        super(activity);
        this.mActivity = activity;
        this.isToday = isToday;
    }

    @Override
    protected void getView(ReorderEntity bean, LinearLayout linearLayout, String tag) {
        View view = mInflate.inflate(R.layout.item_kitchen_detail_reorder, linearLayout, false);
        ButterKnife.bind(this, view);

        SetTypefaceUtils.setContentTypeface(tvDishAgain, tvDishAgainMoney, tvDishAgainTime, tvSeeMore);

        tvDishAgainNames.setText(bean.getDish_name());
        tvDishAgainTime.setText(bean.getTime());
        String s = "总价" + FloatUtils.floatFormat(bean.getTotal()) + "元";
        tvDishAgainMoney.setText(s);

        tvDishAgain.setOnClickListener(this);
        llSeeMore.setOnClickListener(this);

        dishes = bean.getDishes();
        if (dishes != null && dishes.size() > 0) {
            llReorderDish.setVisibility(View.VISIBLE);

            // The toggle only appears when folding would hide rows, that is, with more than three
            // dishes.
            llSeeMore.setVisibility(dishes.size() > 3 ? View.VISIBLE : View.GONE);
            addDishView(dishes, isOpen);
        } else {
            llReorderDish.setVisibility(View.GONE);
            llSeeMore.setVisibility(View.GONE);
        }
        linearLayout.addView(view);
    }

    /**
     * With 5 dishes, the folded state stops after indices 0 to 2 and shows three rows, while the
     * open state adds all five. removeAllViews first keeps a re-run from appending duplicate rows.
     */
    private void addDishView(List<ReorderDish> dishes, boolean isOpen) {
        llReorderDish.removeAllViews();
        int size = dishes.size();
        for (int i = 0; i < size; i++) {
            if (!isOpen && i >= 3) {
                break;
            }

            ReorderDish dish = dishes.get(i);
            // Inflated with no parent, so the row root's own layout params from the XML are not
            // applied when it is added.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_kitchen_detail_reorder_dish, null);
            TextView tvName = ((TextView) view.findViewById(R.id.tv_name));
            TextView tvNum = ((TextView) view.findViewById(R.id.tv_num));
            SetTypefaceUtils.setContentTypeface(tvName,tvNum);

            String num = "x" + dish.getCount();
            tvName.setText(dish.getDish_name());
            tvNum.setText(num);
            llReorderDish.addView(view);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the VdsAgent tracker before the click is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_dish_again:
                EventBus.getDefault().post(new EventEntity("type_kitchen_detail_reorder", dishes, isToday));
                break;
            case R.id.ll_see_more:
                foldReorderDish();
                break;
        }
    }

    private void foldReorderDish() {
        // The flag flips first, so the arrow icon, the label and the row count below all reflect
        // the new state.
        isOpen = !isOpen;
        ivAngle.setImageResource(isOpen ? R.drawable.kitchen_detail_reorder_angle_up : R.drawable.kitchen_detail_reorder_angle_down);
        tvSeeMore.setText(isOpen ? "收起" : "查看更多");
        addDishView(dishes, isOpen);
    }

}
