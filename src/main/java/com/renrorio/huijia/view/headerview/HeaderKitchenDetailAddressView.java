/*
 * Adds a kitchen address header to a LinearLayout. getView inflates it with its content hidden and
 * makes the whole header a tap target that calls onJumpClickListener; dealWithTheView later either
 * shows the address, distance and an out-of-range notice or hides the content when the data is
 * null. The listener is read when the tap happens, so it can be set before or after getView.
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

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.KitchenDetailData;

public class HeaderKitchenDetailAddressView extends HeaderViewInterface<KitchenDetailData> {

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

	public HeaderKitchenDetailAddressView(Activity context) {
		super(context);
	}

	@Override
	protected void getView(KitchenDetailData kitchenDetail,LinearLayout rootView) {
		final View view = mInflate.inflate(R.layout.header_kitchen_detail_address_view, rootView,false);
		ButterKnife.bind(this,view);

		llContent.setVisibility(View.GONE);
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				if(onJumpClickListener != null)
					onJumpClickListener.onJump();
			}
		});

		rootView.addView(view);
	}

	/**
	 * 添加数据的View
	 * 
	 * @param kitchenDetail
	 */
	public void dealWithTheView(KitchenDetailData kitchenDetail) {
		if (kitchenDetail == null) {
			llContent.setVisibility(View.GONE);
		} else {
			llContent.setVisibility(View.VISIBLE);
			
			setContentTypeface(tvAddress,tvAddressSpace,tvAddressBeyond);
			
			// Prefixing an empty string makes a null address show as the text null rather than
			// throwing.
			tvAddress.setText("" + kitchenDetail.getAddress());
			tvAddressSpace.setText("相距：" + kitchenDetail.getDistance());
			// The notice is hidden only when is_distr is 1 and over_distr_radius is 0; any other
			// pair, such as 1 and 1 or 0 and 0, shows it.
			tvAddressBeyond.setVisibility(kitchenDetail.getIs_distr() == 1 && kitchenDetail.getOver_distr_radius() == 0 ? View.GONE : View.VISIBLE);
		}
	}

	/************ 接口 ************/
	public interface OnJumpClickListener {
		public void onJump();
	}
	public void setOnJumpClickListener(OnJumpClickListener onJumpClickListener) {
		this.onJumpClickListener = onJumpClickListener;
	}
}
