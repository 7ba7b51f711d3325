/*
 * Builds the address header of a kitchen detail screen. getView inflates the layout into a parent
 * LinearLayout with its content hidden, and dealWithTheView later fills in address and distance
 * from a KitchenDetailData and shows it. Tapping anywhere on the header calls the
 * OnJumpClickListener, which is read at click time, so it may be set before or after getView.
 */
package com.renrorio.huijia.view.headerview;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.KitchenDetailData;

public class HeaderKitchenDetailAddressViewKitchen extends HeaderViewKitchenInterface<KitchenDetailData>{

	@Bind(R.id.tv_address)
	TextView tvAddress;
	@Bind(R.id.tv_address_space)
	TextView tvAddressSpace;
	@Bind(R.id.tv_address_beyond)
	TextView tvAddressBeyond;
	@Bind(R.id.iv_address_arrow)
	ImageView ivAddressArrow;
	@Bind(R.id.ll_content)
	RelativeLayout llContent;


	protected OnJumpClickListener onJumpClickListener;

	
	public HeaderKitchenDetailAddressViewKitchen(Activity context) {
		super(context);
	}

	@Override
	protected void getView(KitchenDetailData detail, LinearLayout rootView) {
		View view = mInflate.inflate(R.layout.header_kitchen_detail_address_view, rootView, false);
		// Binding must come before llContent is touched, since the fields stay null until then.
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
	
	public void dealWithTheView(KitchenDetailData detail) {
		// Relies on getView having run first; a null detail hides the content again.
		if (detail == null) {
			llContent.setVisibility(View.GONE);
		} else {
			llContent.setVisibility(View.VISIBLE);
			setContentTypeface(tvAddress, tvAddressSpace, tvAddressBeyond);
			tvAddress.setText(detail.getAddress()+"");
			tvAddressSpace.setText("相距："+detail.getDistance());
			// The beyond label is hidden only when is_distr is 1 and over_distr_radius is 0: (1,
			// 0) hides it, while (1, 1) or (0, 0) shows it.
			tvAddressBeyond.setVisibility(detail.getIs_distr() == 1 && detail.getOver_distr_radius() == 0 ? View.GONE : View.VISIBLE);
		}
	}

	public void setOnJumpClickListener(OnJumpClickListener onJumpClickListener) {
		this.onJumpClickListener = onJumpClickListener;
	}

	public interface OnJumpClickListener {
		void onJump();
	}
	
}
