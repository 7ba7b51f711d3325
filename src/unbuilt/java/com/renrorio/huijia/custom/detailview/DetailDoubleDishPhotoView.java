/*
 * Shows a list of dishes as a swipeable photo pager with a row of dot indicators under it. getView
 * inflates one pager layout for the whole list and binds viewPager and llContainer to it.
 * dealWithTheView then builds one page per dish, sets the adapter, creates one dot per page and
 * links page changes to the dots. Pages and dots are both built from the same size, so the
 * indicator loop can index children up to size - 1.
 */
package com.renrorio.huijia.custom.detailview;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.DetailDoubleDishPhotoAdapter;
import com.renrorio.huijia.domain.DishEntity;
import com.renrorio.huijia.handler.ImageHandler;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.KitchenUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailDoubleDishPhotoView extends DetailViewInteface<List<DishEntity>> {

	@Bind(R.id.viewPager)
	ViewPager viewPager;
	@Bind(R.id.ll_container)
	LinearLayout llContainer;

	/**
	 * Reused across calls and cleared at the start of dealWithTheView, so it holds only the
	 * current list's pages.
	 */
	private List<View> views = new ArrayList<View>();

	public DetailDoubleDishPhotoView(Activity context) {
		super(context);
	}

	@Override
	protected void getView(List<DishEntity> list, LinearLayout rootView) {
		View view = mInflate.inflate(R.layout.detail_photo_view,rootView,false);
		ButterKnife.bind(this, view);

		dealWithTheView(list);

		rootView.addView(view);
	}

	/**
	 * Order matters here: the adapter gets the filled views list, and addIndicatorImageViews runs
	 * before the change listener that indexes its children. For an empty list, the pager gets no
	 * pages and no dots are added.
	 */
	private void dealWithTheView(List<DishEntity> list) {
		views.clear();
		int size = list.size();
		for (int i = 0; i < size; i++) {
			//server会传过来一个逗号分隔的图片url,这里把每个url截取开，只取第一个
			String url = KitchenUtils.getImageUrlByStringArr(list.get(i).getImage_url());
			views.add(createImageView(url, list.get(i).getName()));
		}
		DetailDoubleDishPhotoAdapter photoAdapter = new DetailDoubleDishPhotoAdapter(views);
		viewPager.setAdapter(photoAdapter);
		addIndicatorImageViews(size);
		setViewPagerChangeListener(size);
	}

	/**
	 * The name label is set only when the name is non-empty; otherwise it keeps whatever the
	 * layout gives it.
	 */
	private View createImageView(String url, String name) {
		View view = View.inflate(mContext, R.layout.detail_double_dish_photo_view, null);
		ImageView imageView = ButterKnife.findById(view, R.id.iv_pic);
		if (!TextUtils.isEmpty(name)){
			TextView textView = ButterKnife.findById(view, R.id.tv_pic_name);
			textView.setText(name + "");
			setContentTypeface(textView);
		}
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
		// The height is a 16:9 ratio of the screen width minus the 20 returned by dip2px. For
		// example, with mScreenWidth 1080 and dip2px returning 60, (1080 - 60) * 9 / 16 = 9180 /
		// 16 = 573 in integer arithmetic. Multiplying before dividing keeps that precision.
		params.height = (mScreenWidth - DensityUtil.dip2px(mContext, 20)) * 9 / 16;
		imageView.setLayoutParams(params);
		ImageHandler.mImageLoader.displayImage(url, imageView, ImageHandler.mOptions);
		return view;
	}

	/**
	 * Existing dots are removed first so repeated calls don't pile up. Every dot but the first
	 * gets a left margin for spacing. Only dot 0 starts enabled, matching the pager's initial
	 * page.
	 */
	public void addIndicatorImageViews(int size) {
		llContainer.removeAllViews();
		for (int i = 0; i < size; i++) {
			ImageView iv = new ImageView(mContext);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					DensityUtil.dip2px(mContext, 5),
					DensityUtil.dip2px(mContext, 5));
			if (i != 0) {
				lp.leftMargin = DensityUtil.dip2px(mContext, 7);
			}
			iv.setLayoutParams(lp);
			iv.setBackgroundResource(R.drawable.xml_circle_image);
			iv.setEnabled(false);
			if (i == 0) {
				iv.setEnabled(true);
			}
			llContainer.addView(iv);
		}
	}

	/**
	 * setOnPageChangeListener replaces any earlier listener, so only the latest size is used.
	 */
	private void setViewPagerChangeListener(final int size){
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int position) {
				int length = size;
				for (int i = 0; i < length; i++) {
					if (i == position) {
						llContainer.getChildAt(i).setEnabled(true);
					} else {
						llContainer.getChildAt(i).setEnabled(false);
					}
				}
			}
		});
	}
}
