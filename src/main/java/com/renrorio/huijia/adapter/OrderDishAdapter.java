/*
 * Fills the rows of a dish list for an order. Each row shows a price, the name, markers for the
 * special price and the original price, and a ChoiceView for picking a count. getView recomputes
 * prices and special counts from the adapter's whole data list through SpecialDishUtils each time
 * a row is bound. Each time the count changes, the listener writes the new count into the Dish,
 * sets the ShoppingView's isInnerChoice flag and posts an EventEntity on the default EventBus.
 * setKitchenData and setIsToday decide what later binds produce: which event type is posted, and
 * what stock limit the picker gets.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.Dish;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.FloatUtils;
import com.renrorio.huijia.utils.specialdish.SpecialDishUtils;
import com.renrorio.huijia.view.ChoiceView;
import com.renrorio.huijia.view.ShoppingView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单菜品列表适配器
 */
public class OrderDishAdapter extends BaseListAdapter<Dish> {
    /**
     * Decides which of the two event shapes the choice listener posts. kitchen_id travels only
     * with the non-kitchen event.
     */
    private boolean isFromKitchen;
    private int kitchen_id;
    /**
     * Only its isInnerChoice flag is touched, and it is set to true before every count event is
     * posted.
     */
    private ShoppingView mShoppingView;

    private boolean isToday; // 为 true 时按库存限制可选数量

    public OrderDishAdapter(Context context, ShoppingView shoppingView) {
        super(context);
        this.mShoppingView = shoppingView;
    }

    public void setKitchenData(boolean isFromKitchen, int kitchen_id) {
        this.isFromKitchen = isFromKitchen;
        this.kitchen_id = kitchen_id;
    }

    public void setIsToday(boolean isToday){
        this.isToday  = isToday;
    }

    /**
     * Replaces the list through the base adapter, then refreshes the list so every row is bound
     * again.
     */
    public void setDishEntities(List<Dish> lists){
        setData(lists);
        notifyDataSetChanged();
    }

    public void removeAll(){
        clearAll();
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.tv_dish_name)
        TextView tvDishName;
        @Bind(R.id.iv_sales)
        ImageView ivSales;
        @Bind(R.id.tv_dish_rice)
        TextView tvDishRice;
        @Bind(R.id.tv_original_cost_num)
        TextView tvOriginalCostNum;
        @Bind(R.id.tv_dish_money)
        TextView tvDishMoney;
        @Bind(R.id.cv_choice)
        ChoiceView cvChoice;
        @Bind(R.id.choice_layout)
        LinearLayout cvChoiceLayout;
        @Bind(R.id.root_view)
        LinearLayout rootView;

        ViewHolder(View view, Context mContext){
            ButterKnife.bind(this, view);
            // Limits the name to half the screen minus 70dp. For example, a screen 1080px wide
            // where dip2px returns 210 gives 540 − 210 = 330px.
            int maxWidth = GlobalParams.SCREEN_WIDTH/2 - DensityUtil.dip2px(mContext, 70);
            tvDishName.setMaxWidth(maxWidth);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ui_item_order_dish_layout, parent, false);
            mViewHolder = new ViewHolder(convertView, mContext);
            // The typeface is applied once, when the row view is created, because a recycled view
            // keeps it.
            setContentTypeface(mViewHolder.tvDishMoney, mViewHolder.tvDishName, mViewHolder.tvDishRice, mViewHolder.tvOriginalCostNum);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // The utility is built from the full data list and not only this dish, so the price and
        // special count here can depend on the other rows.
        SpecialDishUtils utils = new SpecialDishUtils(getData());
        final Dish dish = getItem(position);
        int special_count = utils.getSpecialCountById(dish.getDish_id());
        // For the row with dish id 66, the price comes from getMoneyByBoxPrice and not from the
        // per-dish lookup.
        if (dish.getDish_id() == 66) {    // 餐盒费
            String boxPriceStr = "¥" + FloatUtils.floatFormat(utils.getMoneyByBoxPrice());
            mViewHolder.tvDishMoney.setText(boxPriceStr);
        } else {
            String dishPriceStr = "¥" + FloatUtils.floatFormat(utils.getMoneyByDishId(dish.getDish_id()));
            mViewHolder.tvDishMoney.setText(dishPriceStr);
        }
        mViewHolder.tvDishRice.setVisibility(dish.getDish_id() == 1 ? View.VISIBLE : View.GONE);
        // The original-price note appears only for dishes other than id 1, and only when some
        // units are special and some are not. For example, count 5 with special count 2 shows 3.
        // With count 2 and special count 2 the difference is 0, so the note is hidden.
        mViewHolder.tvOriginalCostNum.setVisibility(dish.getDish_id() != 1 && special_count > 0 && dish.getCount() - special_count > 0 ? View.VISIBLE : View.GONE);
        // The text is set even when the note is hidden, so a recycled view always carries the
        // current number.
        mViewHolder.tvOriginalCostNum.setText(mContext.getString(R.string.kitchen_detail_original_cost, String.valueOf(dish.getCount() - special_count)));
        mViewHolder.ivSales.setVisibility(special_count > 0 ? View.VISIBLE : View.GONE);
        mViewHolder.tvDishName.setText(dish.getName());
        if(dish.getDish_id() != 1){
            // This is set only for dishes other than id 1. A view recycled for an id-1 row keeps
            // whatever value it had before.
            mViewHolder.cvChoice.setExcuteDismissAnim(false);
        }
        if (dish.getDish_id() != 66){    // 不是餐盒费
            // The limit is chosen in three cases. Dish id 1 has no practical cap
            // (Integer.MAX_VALUE). Otherwise, when isToday is true the limit is the dish's stock.
            // Otherwise the limit is 99.
            int limit = dish.getDish_id() == 1 ? Integer.MAX_VALUE : isToday ? dish.getStock() : 99;
            // The limit is set before the count, so the new count is measured against this row's
            // limit and not the one left over from a recycled row.
            mViewHolder.cvChoice.setLimit(limit);
            mViewHolder.cvChoice.setCount(dish.getCount());
            final ViewHolder holder1 = mViewHolder;

            // A new listener replaces the old one on each bind, so a recycled ChoiceView reports
            // changes for the dish now shown and not the one it showed before.
            mViewHolder.cvChoice.setOnChoiceViewClickListener(new ChoiceView.OnChoiceViewClickListener(){
                @Override
                public void onChoiceViewCount(boolean isPlus, int count) {
                    mShoppingView.isInnerChoice = true;
                    // The Dish in the adapter's list is changed in place before the event goes
                    // out, so the next bind and anyone reading the list see the new count.
                    dish.setCount(count);
                    EventEntity e;
                    if (isFromKitchen) {
                        e = new EventEntity("type_kitchen_detail_dish_choice", dish, isPlus, isToday, false,holder1.cvChoice);
                    } else {
                        e = new EventEntity("type_dish_detail_dish_choice", dish, kitchen_id,isPlus,  false);
                    }
                    EventBus.getDefault().post(e);
                }
            });
        }

        // The row for dish id 66 hides the picker with INVISIBLE and not GONE, so the row keeps
        // its layout space.
        mViewHolder.cvChoiceLayout.setVisibility(dish.getDish_id() == 66 ? View.INVISIBLE : View.VISIBLE);

        return convertView;
    }
}
