/*
 * Builds the kitchen header that lists available tickets. getView inflates it into a parent
 * LinearLayout with its content hidden and makes the whole header a tap target for the optional
 * OnJumpClickListener, which is read at click time. dealWithTheView then hides the content for a
 * null or empty list, or rebuilds one entry per ticket in the FlowView.
 */
package com.renrorio.huijia.view.headerview;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.AvailableTicketItem;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.view.FlowView;

import java.util.List;

public class HeaderKitchenDetailTicketViewKitchen extends HeaderViewKitchenInterface<List<AvailableTicketItem>>{

	@Bind(R.id.ll_content)
	LinearLayout llContent;
	@Bind(R.id.tv_ticket_title)
	TextView tvTicketTitle;
	@Bind(R.id.fl_ticket)
	FlowView flTicket;
	
	protected OnJumpClickListener onJumpClickListener;
	
	public HeaderKitchenDetailTicketViewKitchen(Activity context) {
		super(context);
	}

	@Override
	protected void getView(List<AvailableTicketItem> list, LinearLayout rootView) {
		View view = mInflate.inflate(R.layout.header_kitchen_detail_ticket_view, rootView, false);
		// Binding must come before llContent is used, since the fields are null until then.
		ButterKnife.bind(this, view);
		
		llContent.setVisibility(View.GONE);
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				if (onJumpClickListener != null) {
					onJumpClickListener.onJump();
				}
			}
		});
		
		rootView.addView(view);
	}
	
	public void dealWithTheView(List<AvailableTicketItem> list) {
		// Relies on getView having bound the fields; hiding leaves any earlier entries in
		// flTicket.
		if (list == null || list.size() == 0) {
			llContent.setVisibility(View.GONE);
		} else {
			llContent.setVisibility(View.VISIBLE);
			setContentTypeface(tvTicketTitle);
			// Cleared before adding so a repeat call does not duplicate entries.
			flTicket.removeAllViews();
			for (AvailableTicketItem item : list) {
				View view;
				// pickup status 0: ticket not yet used, shown in the normal style
				if(item.getPickup_status() == 0){
					// Both layouts must hold a TextView with id tv, which receives the ticket
					// description.
					view = View.inflate(mContext, R.layout.activity_kitchen_detail_fanpiao_item, null);
				} else {
					view = View.inflate(mContext, R.layout.activity_kitchen_detail_fanpiao_gray_item, null);
				}
				TextView tv = ButterKnife.findById(view, R.id.tv);
				tv.setText(item.getTicket_desc());
				SetTypefaceUtils.setContentTypeface(tv);
				flTicket.addView(view);
			}
		}
	}
	
	public interface OnJumpClickListener {
		public void onJump();
	}

	public void setOnJumpClickListener(OnJumpClickListener onJumpClickListener) {
		this.onJumpClickListener = onJumpClickListener;
	}
	
}
