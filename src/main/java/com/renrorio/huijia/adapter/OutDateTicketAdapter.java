/*
 * Lists expired MyTicketItem tickets in item_ticket rows dimmed to 40% opacity; tapping a row
 * opens KitchenDetailV2Activity for that ticket's kitchen. getView takes a recycled row's
 * ViewHolder from its tag, or inflates a new row and binds one with ButterKnife. It then writes
 * every field from the item. The holder's constructor sets fonts and sizes the ticket height from
 * the screen width.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.MyTicketItem;
import com.renrorio.huijia.ui.activity.KitchenDetailV2Activity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StringUtil;

import java.util.List;

public class OutDateTicketAdapter extends BaseListAdapter<MyTicketItem> {

    public OutDateTicketAdapter(Context context, List<MyTicketItem> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View currentView = convertView;
        final ViewHolder holder;
        if (currentView == null) {
            currentView = mInflater.inflate(R.layout.item_ticket, null);
            holder = new ViewHolder(currentView,mContext);
            currentView.setTag(holder);
        } else {
            holder = (ViewHolder) currentView.getTag();
        }
        // item is final so the click listener below can capture it.
        final MyTicketItem item = getItem(position);
        holder.tvName.setText(item.getTicket_title());
        holder.tvCondition.setText(item.getRule());
        holder.tvTime.setText(item.getExpire_time());
        holder.llLimit.setVisibility(StringUtil.isEmpty(item.getSend_type_rule())?View.GONE:View.VISIBLE);
        holder.tvLimit.setText(StringUtil.isEmpty(item.getSend_type_rule())?"":item.getSend_type_rule());
        // A frozen ticket still shows its frozen mark when is_frozen is 1; any other value hides
        // it.
        holder.viewFrozen.setVisibility(item.getIs_frozen()==1?View.VISIBLE:View.GONE);
        // The value label shows only for type 2 tickets with a non-empty value. A type 1 ticket
        // with value "20" stays hidden, though its text is still set.
        holder.tvValue.setVisibility(StringUtil.isEmpty(item.getValue())|| item.getType()!=2? View.GONE:View.VISIBLE);
        holder.tvValue.setText(item.getValue());
        // A new listener is attached on every bind and replaces the recycled row's old one, so a
        // tap opens the kitchen of the item shown now.
        holder.rlTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(mContext, KitchenDetailV2Activity.class);
                intent.putExtra("kitchen_id", item.getKitchen_id());
                mContext.startActivity(intent);
            }
        });
        holder.rlTicket.setAlpha(0.4f);
        return currentView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_condition)
        TextView tvCondition;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_value)
        TextView tvValue;
        @Bind(R.id.view_frozen)
        View viewFrozen;
        @Bind(R.id.rl_ticket)
        RelativeLayout rlTicket;
        @Bind(R.id.tv_go_kitchen)
        TextView tvGoKitchen;
        @Bind(R.id.ll_limit)
        LinearLayout llLimit;
        @Bind(R.id.tv_limit)
        TextView tvLimit;

        ViewHolder(View view, Context context) {
            ButterKnife.bind(this, view);
            SetTypefaceUtils.setContentTypeface(tvName, tvCondition, tvGoKitchen, tvTime, tvValue);
            SetTypefaceUtils.setFakeBoldText(tvName);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)rlTicket.getLayoutParams();
            // Height is 3/7 of the screen width less 30dp. With 1080 and dip2px giving 90, (1080 -
            // 90) * 3 / 7 = 2970 / 7 = 424 after integer division.
            params.height = (GlobalParams.SCREEN_WIDTH-DensityUtil.dip2px(context,30.0f))*3/7;
            rlTicket.setLayoutParams(params);
        }
    }

}
