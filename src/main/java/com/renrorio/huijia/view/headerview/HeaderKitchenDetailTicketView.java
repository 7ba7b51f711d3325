/*
 * Builds a header section that lists a kitchen's available tickets as tags in a flow layout.
 * getView inflates and binds the layout, keeps it hidden and makes the whole header one tap target
 * that calls the listener. dealWithTheView must come after getView because the fields are only set
 * by binding. Each call either hides the section or rebuilds every tag from the given list.
 */
package com.renrorio.huijia.view.headerview;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.AvailableTicketItem;
import com.renrorio.huijia.view.FlowLayout;

import java.util.List;

public class HeaderKitchenDetailTicketView extends HeaderViewInterface<List<AvailableTicketItem>> {

    @Bind(R.id.fl_ticket)
    FlowLayout flTicket;
    @Bind(R.id.tv_ticket_title)
    TextView tvTicketTitle;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    protected OnJumpClickListener onJumpClickListener;

    public HeaderKitchenDetailTicketView(Activity context) {
        super(context);
    }

    @Override
    protected void getView(List<AvailableTicketItem> data2, LinearLayout rootView) {
        View view = mInflate.inflate(R.layout.header_kitchen_detail_ticket_view, rootView, false);
        ButterKnife.bind(this, view);
        llContent.setVisibility(View.GONE);
        // The listener is read when the tap happens, so it may be set before or after getView.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (onJumpClickListener != null) {
                    onJumpClickListener.onJump();
                }
            }
        });
        rootView.addView(view);
    }

    public void dealWithTheView(List<AvailableTicketItem> data2) {
        // A null or empty list hides the section and skips the rebuild, so old tags stay in the
        // hidden container.
        if (data2 == null || data2.size() == 0) {
            llContent.setVisibility(View.GONE);
        } else {
            llContent.setVisibility(View.VISIBLE);
            setContentTypeface(tvTicketTitle);
            // Clearing before the loop keeps tags from an earlier call from piling up.
            flTicket.removeAllViews();
            int ticketSize = data2.size();
            for (int i = 0; i < ticketSize; i++) {
                View ticketView;
                // Pickup status 0 uses the normal tag layout; any other status uses the gray
                // variant.
                if (data2.get(i).getPickup_status() == 0) {
                    ticketView = View.inflate(mContext, R.layout.activity_kitchen_detail_fanpiao_item, null);
                } else {
                    ticketView = View.inflate(mContext, R.layout.activity_kitchen_detail_fanpiao_gray_item, null);
                }
                // Both tag layouts must contain a TextView with id tv, otherwise setText below
                // fails on a null view.
                TextView tv = ButterKnife.findById(ticketView,R.id.tv);
                tv.setText(data2.get(i).getTicket_desc());
                tv.setTypeface(MainApplication.contentTf);
                flTicket.addView(ticketView);
            }
        }
    }

    public void setOnJumpClickListener(OnJumpClickListener onJumpClickListener) {
        this.onJumpClickListener = onJumpClickListener;
    }

    public interface OnJumpClickListener {
        public void onJump();
    }
}
