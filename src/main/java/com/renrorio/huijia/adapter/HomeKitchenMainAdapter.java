/*
 * Lists kitchens as a RecyclerView of cover images with description text. Tapping a cover opens
 * HomeKitchenActivity with that HomeKitchenItem as the data extra. The list is held by reference:
 * setAllData replaces it and addALL appends a page, and neither notifies, so redrawing is left to
 * the caller. Each holder sizes its cover from the screen width.
 */
package com.renrorio.huijia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.HomeKitchenItem;
import com.renrorio.huijia.ui.activity.HomeKitchenActivity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;

import java.util.List;

public class HomeKitchenMainAdapter extends RecyclerView.Adapter<HomeKitchenMainAdapter.KitchenViewHolder> {
	
	private List<HomeKitchenItem> mList;
	private Activity mActivity;
	
	public HomeKitchenMainAdapter(Activity activity, List<HomeKitchenItem> list) {
		mActivity = activity;
		mList = list;
	}
	
	public void setAllData(List<HomeKitchenItem> list) {
		this.mList = list;
	}
	
	/**
	 * A null or empty page is ignored; otherwise mList must be non-null and growable.
	 */
	public void addALL(List<HomeKitchenItem> list) {
		if (list != null && list.size() != 0) {
			mList.addAll(list);
		}
	}

	@Override
	public KitchenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = View.inflate(mActivity, R.layout.activity_home_kitchen_main_item, null);
		KitchenViewHolder holder = new KitchenViewHolder(view, mActivity);
		return holder;
	}

	@Override
	public void onBindViewHolder(KitchenViewHolder holder, int position) {
		final HomeKitchenItem item = mList.get(position);
		holder.tv.setText(item.getDescription());
		ImageLoaderUtils.mImageLoader.displayImage(
				item.getCover_image_url(),
				holder.iv,
				ImageLoaderUtils.mWhiteOptions);
		// A new listener is set on every bind, so a recycled holder always opens the item at its
		// current position.
		holder.iv.setOnClickListener(new View.OnClickListener() {

			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				Intent intent = new Intent(mActivity, HomeKitchenActivity.class);
				intent.putExtra("data", item);
				mActivity.startActivity(intent);
			}
		});
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

    static class KitchenViewHolder extends RecyclerView.ViewHolder{
        
        @Bind(R.id.tv) TextView tv;
        @Bind(R.id.iv) PorterShapeImageView iv;

        public KitchenViewHolder(View view, Activity mActivity) {
            super(view);
            ButterKnife.bind(this, view);
            SetTypefaceUtils.setContentTypeface(tv);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv.getLayoutParams();
			GlobalParams.SCREEN_WIDTH = mActivity.getWindowManager().getDefaultDisplay().getWidth();
			// Cover height is 4/3 of the screen width minus 80dp, e.g. a 1080 px screen at 3x
			// density gives (1080 - 240) * 4 / 3 = 1120 px.
			lp.height = (GlobalParams.SCREEN_WIDTH - DensityUtil.dip2px(mActivity, 80)) * 4 / 3;
			iv.setLayoutParams(lp);
		}

	}

}
