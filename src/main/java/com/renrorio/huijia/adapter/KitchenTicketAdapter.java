/*
 * Lists the meal tickets of one kitchen and lets the user claim one. getView fills each row from
 * its item and styles it by pickup status: 0 claimable, 1 all taken, 2 all taken today, 3 already
 * claimed. Tapping the row or its get button on a claimable ticket asks the control layer to claim
 * it when the network is reachable; other statuses only show a toast. getTicketCallBack then reads
 * the result from the shared model, marks the ticket claimed, refreshes the rows and posts an
 * event carrying the kitchen id.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.base.BaseAsyncListAdapter;
import com.framework.util.ToastTip;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.model.BaseEntity;
import com.renrorio.huijia.model.KitchenTicketEntity;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.http.CheckNetUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 优惠券
 *
 */
public class KitchenTicketAdapter extends BaseAsyncListAdapter<SingleControl, KitchenTicketEntity> {

    private static final int NOT_LOGIN_GET_TICKET = 18;
    /**
     * Kitchen id sent with each claim request and in the events posted by getTicketCallBack; it
     * stays 0 when the two-argument constructor is used.
     */
    private int kitchen_id;

    public KitchenTicketAdapter(Context context, List<KitchenTicketEntity> lists) {
        super(context, lists);
    }

    public KitchenTicketAdapter(Context context, List<KitchenTicketEntity> lists, int kitchen_id) {
        this(context, lists);
        this.kitchen_id = kitchen_id;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_kitchen_ticket, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final KitchenTicketEntity entity = getItem(position);
        viewHolder.tvName.setText(entity.getTicket_title());
        viewHolder.tvCondition.setText(entity.getRule());
        viewHolder.tvTime.setText(entity.getExpire_time());

        // The value text shows only for type 2 tickets with a non-empty value; other types keep it
        // gone even though its text is still set.
        viewHolder.tvValue.setVisibility(entity.getType() == 2 && !StringUtil.isEmpty(entity.getValue()) ? View.VISIBLE : View.GONE);
        viewHolder.tvValue.setText(entity.getValue());

        //0-未领取 1-已领完 2-今日已领完 3-已领取
        //可领取状态-显示获取按钮  非可领取状态不显示获取按钮
        if (entity.getPickup_status() == 0) {
            viewHolder.mGetBtn.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mGetBtn.setVisibility(View.GONE);
        }

        //判断状态---设置透明度
        if (entity.getPickup_status() == 0) {
            // Claimable and claimed rows stay fully opaque, while tickets that ran out (1 and 2)
            // fade to 60% and show a stamp; status 0 is the only one that hides the stamp.
            viewHolder.rlTicket.setAlpha(1.0f);
            viewHolder.ivStatus.setVisibility(View.GONE);
        } else if (entity.getPickup_status() == 3) {
            viewHolder.rlTicket.setAlpha(1.0f);
            viewHolder.ivStatus.setVisibility(View.VISIBLE);
            viewHolder.ivStatus.setImageResource(R.drawable.icon_ticket_already);
        } else if (entity.getPickup_status() == 1) {
            viewHolder.rlTicket.setAlpha(0.6f);
            viewHolder.ivStatus.setVisibility(View.VISIBLE);
            viewHolder.ivStatus.setImageResource(R.drawable.icon_ticket_finish);
        } else if (entity.getPickup_status() == 2) {
            viewHolder.rlTicket.setAlpha(0.6f);
            viewHolder.ivStatus.setVisibility(View.VISIBLE);
            viewHolder.ivStatus.setImageResource(R.drawable.icon_ticket_tod_finish);
        }

        // A new listener is set on every bind, capturing this call's entity, so a reused row
        // always acts on the item it currently shows.
        viewHolder.mGetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (entity.getPickup_status() == 0) {//可领取状态
                    // The network check comes first, so with no connection no request is sent and
                    // only the no-network toast appears.
                    if (CheckNetUtils.checkNet(MainApplication.getContext())) {
                        mControl.getTicket(entity, KitchenTicketAdapter.this.kitchen_id, entity.getTicket_id());
                    } else {
                        ToastTip.show(mContext.getString(R.string.s_no_net));
                    }
                } else {
                    // Statuses 1 to 3 each map to their own toast; any other value falls through
                    // the switch with no message.
                    switch (entity.getPickup_status()) {
                        case 1:
                            ToastTip.show("该饭票已领完");
                            break;
                        case 2:
                            ToastTip.show("该饭票今日已领完");
                            break;
                        case 3:
                            ToastTip.show("您已领取该饭票");
                            break;
                    }
                }
            }
        });

        // Tapping anywhere on the ticket does the same as the get button, so a claim can start
        // from either view.
        viewHolder.rlTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (entity.getPickup_status() == 0) {//可领取状态
                    if (CheckNetUtils.checkNet(MainApplication.getContext())) {
                        mControl.getTicket(entity, KitchenTicketAdapter.this.kitchen_id, entity.getTicket_id());
                    } else {
                        ToastTip.show(mContext.getString(R.string.s_no_net));
                    }
                } else {
                    switch (entity.getPickup_status()) {
                        case 1:
                            ToastTip.show("该饭票已领完");
                            break;
                        case 2:
                            ToastTip.show("该饭票今日已领完");
                            break;
                        case 3:
                            ToastTip.show("您已领取该饭票");
                            break;
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * 领取优惠券
     */
    public void getTicketCallBack() {
        // Reads the claim result that the shared model holds under the key BaseEntity; when none
        // is stored, the method does nothing.
        BaseEntity baseEntity = (BaseEntity) mModel.get("BaseEntity");
        if (baseEntity != null) {
            // Code 0 is success: the ticket stored under KitchenTicketEntity is set to status 3.
            // Because getView reads pickup_status from the list items, the row redraws with the
            // claimed stamp and no get button only when that object is one of those items.
            if (baseEntity.getCode() == 0) {
                ToastTip.show("领取成功，可以在我的－优惠券中查看");
                KitchenTicketEntity entity = (KitchenTicketEntity) mModel.get("KitchenTicketEntity");
                entity.setPickup_status(3);
                notifyDataSetChanged();
                EventBus.getDefault().post(new EventEntity("get_ticket", kitchen_id));
            } else if (baseEntity.getCode() == 202) {
                // Code 202 shows no toast here; the get_ticket_login event with the kitchen id is
                // left for a subscriber to handle.
                EventBus.getDefault().post(new EventEntity("get_ticket_login", kitchen_id));
            } else {
                // Any other code shows the server message; appending an empty string turns a null
                // message into the text "null".
                ToastTip.show(baseEntity.getMsg() + "");
            }
        }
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
        @Bind(R.id.ll_go_kitchen)
        LinearLayout llGoKitchen;
        @Bind(R.id.iv_status)
        ImageView ivStatus;
        @Bind(R.id.rl_ticket)
        RelativeLayout rlTicket;
        @Bind(R.id.get_btn)
        TextView mGetBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Typefaces are set once per holder, and the go-to-kitchen link is always hidden in
            // this list.
            SetTypefaceUtils.setContentTypeface(tvCondition, tvName, tvTime, tvValue);
            SetTypefaceUtils.setFakeBoldText(tvName);
            llGoKitchen.setVisibility(View.GONE);
        }
    }
}
