/*
 * Builds the coupon strip for a kitchen screen from an AvailableTicketData. getView inflates the
 * strip and binds its fields. For each ticket it adds a chip to the flow container, with a
 * background and text colour chosen by pickup status. It then appends the strip to the container.
 * Tapping the ticket row posts an EventBus event with the kitchen id, and onClick handles that tap
 * because this view is the row's listener.
 */
package com.renrorio.huijia.view.detailview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.AvailableTicketData;
import com.renrorio.huijia.model.AvailableTicketItem;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.view.FlowView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 菜详情界面 - 厨房界面 - 优惠券界面
 */
public class DetailTicketView extends DetailViewInteface<AvailableTicketData> implements View
        .OnClickListener {
    /**
     * Filled by ButterKnife.bind in getView. onClick matches taps against this view's id.
     */
    @Bind(R.id.rl_ticket)
    RelativeLayout rlTicket;
    @Bind(R.id.fl_container)
    FlowView flContainer;

    /**
     * Sent in the click event, so the subscriber knows which kitchen's coupons were tapped.
     */
    private int kitchen_id;
    private Activity mActivity;


    public DetailTicketView(Activity activity, int kitchen_id) {
        super(activity);
        mActivity = activity;
        this.kitchen_id = kitchen_id;
    }

    /**
     * pos is ignored here, and the strip is always appended after rootView's existing children.
     */
    @Override
    protected void getView(AvailableTicketData atd, LinearLayout rootView, String pos) {
        View rv = mInflate.inflate(R.layout.item_kitchen_detail_ticket, rootView, false);
        ButterKnife.bind(this, rv);

        // ticket_list must be non-null, since the loop reads it directly. An empty list gives a
        // strip with no chips.
        List<AvailableTicketItem> activity = atd.ticket_list;
        // The container is cleared first, so chips from an earlier fill are never kept.
        flContainer.removeAllViews();

        for (AvailableTicketItem ati : activity) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout
                    .item_kitchen_detail_ticket_item, null);

            TextView tv = (TextView) view.findViewById(R.id.tv);
            LinearLayout llBg = (LinearLayout) view.findViewById(R.id.ll_bg);

            tv.setText(ati.getTicket_desc());
            SetTypefaceUtils.setContentTypeface(tv);

            // 按领取状态设置背景，状态 1、2 文字置灰
            int pickup_status = ati.getPickup_status();

            // Status 0 and 3 get their own backgrounds, and 1 and 2 share one. Status 4 and any
            // other value keep the layout's default background.
            switch (pickup_status) {
                case 0:
                    llBg.setBackgroundResource(R.drawable
                            .bg_kitchen_detail_ticket_item_wl);
                    break;
                case 1:
                    llBg.setBackgroundResource(R.drawable.bg_kitchen_detail_ticket_item_no);
                    break;
                case 2:
                    llBg.setBackgroundResource(R.drawable.bg_kitchen_detail_ticket_item_no);
                    break;
                case 3:
                    llBg.setBackgroundResource(R.drawable
                            .bg_kitchen_detail_ticket_item_yl);
                    break;
                case 4:
                    break;
            }

            // Only statuses 1 and 2 get the grey text colour. Every other status, including
            // unknown ones, uses black.
            tv.setTextColor(mActivity.getResources().getColor(pickup_status == 1 || pickup_status
                    == 2 ? R.color.c_home_search_font : R.color.c_text_black));

            flContainer.addView(view);
        }

        // This view handles the row's taps itself, through onClick below.
        rlTicket.setOnClickListener(this);
        // The fixed tag "ticket" lets the strip be found in rootView later.
        rv.setTag("ticket");

        rootView.addView(rv);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only taps on the ticket row post the event. Any other view routed here is ignored.
        if (v.getId() == R.id.rl_ticket) {
            EventBus.getDefault().post(new EventEntity("type_kitchen_ticket_click", kitchen_id));
        }
    }

}
