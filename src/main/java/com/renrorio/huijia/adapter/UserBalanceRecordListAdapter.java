/*
 * Builds the rows of a recharge order history. Each row shows the order's create_time and a
 * colored state label. It also shows the title with worth_money, signed by state, and the amount
 * that was paid or refunded. Rows are inflated once and their ViewHolder is kept in the view tag
 * for reuse.
 */
package com.renrorio.huijia.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.model.ChargeOrders;
import com.renrorio.huijia.utils.FloatUtils;

import java.util.List;

public class UserBalanceRecordListAdapter extends BaseListAdapter<ChargeOrders.DataBean.ListBean> {

    private Activity mActivity;

    public UserBalanceRecordListAdapter(Activity context, List<ChargeOrders.DataBean.ListBean> list) {
        super(context, list);
        this.mActivity = context;
    }

    @Override
    public View getView(int positoin, View convertView, ViewGroup parent) {
        View v;
        ViewHolder holder;
        if (convertView == null) {
            v = mInflater.inflate(R.layout.item_recharge_record, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ViewHolder) v.getTag();
        }

        // The item is read after the holder is resolved. Every text field below is rewritten for
        // it, because recycled rows still hold an earlier order.
        ChargeOrders.DataBean.ListBean model = getItem(positoin);

        holder.mCzTime.setText(model.create_time);

        // States 0 and 1 add worth_money with "+", and states 2 and 3 subtract it with "-". Any
        // other state skips all three setText calls, so a recycled row keeps the previous order's
        // state, title and amount.
        switch (model.state) {

            case 0:
                // The font tag is rendered through Html.fromHtml. Pending states (0, 2) show in
                // #EE5A52 and settled states (1, 3) in #333333.
                holder.mCzState.setText(Html.fromHtml("<font color=\"#EE5A52\">未支付</font>"));
                // For example, a worth_money that formats as "100" gives the title followed by "
                // +100元". model.money is appended as it stands, not through floatFormat.
                holder.mCz.setText(model.title + " +" + FloatUtils.floatFormat(model.worth_money) + "元");
                holder.mCzPrice.setText("实际支付" + model.money + "元");
                break;
            case 1:
                holder.mCzState.setText(Html.fromHtml("<font color=\"#333333\">已支付</font>"));
                holder.mCz.setText(model.title + " +" + FloatUtils.floatFormat(model.worth_money) + "元");
                holder.mCzPrice.setText("实际支付" + model.money + "元");
                break;
            case 2:
                holder.mCzState.setText(Html.fromHtml("<font color=\"#EE5A52\">退款中</font>"));
                holder.mCz.setText(model.title + " -" + FloatUtils.floatFormat(model.worth_money) + "元");
                holder.mCzPrice.setText("实际支付" + model.money + "元");
                break;
            case 3:
                holder.mCzState.setText(Html.fromHtml("<font color=\"#333333\">退款完成</font>"));
                holder.mCz.setText(model.title + " -" + FloatUtils.floatFormat(model.worth_money) + "元");
                // Only the finished-refund state labels the amount as the refund amount instead of
                // the actual payment.
                holder.mCzPrice.setText("退款金额" + model.money + "元");
                break;
        }

        return v;
    }

    static class ViewHolder {

        @Bind(R.id.cz_time)
        TextView mCzTime;

        @Bind(R.id.cz_state)
        TextView mCzState;

        @Bind(R.id.cz)
        TextView mCz;

        @Bind(R.id.cz_sj)
        TextView mCzPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
