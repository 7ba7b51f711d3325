/*
 * Adds a set-menu block to a detail page: a header image sized to 16:9 of the screen width minus a
 * margin, followed by one inflated row per dish in the entity's package list. getView inflates the
 * block, binds its fields, fills it through dealWithTheView and appends it to the root, and does
 * nothing when the package list is null or empty. Each row shows name, price, stock and eaten
 * count, sends row taps to onJumpClickListener and choice-count changes to
 * onDishChoiceClickListener, and is recorded in viewMap and dishMap keyed by dish id; both maps
 * are cleared before each refill.
 */
package com.renrorio.huijia.view.detailview;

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
import com.renrorio.huijia.model.AllDishDataEntity;
import com.renrorio.huijia.model.Dish;
import com.renrorio.huijia.model.DishEntity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.view.ChoiceView;

import java.util.List;

public class DetailLittleTableView extends DetailViewInteface<AllDishDataEntity>{
	
	@Bind(R.id.iv_little_table_img)
	ImageView ivLittleTableImg;
	@Bind(R.id.ll_little_table_content)
	LinearLayout llLittleTableContent;

	public DetailLittleTableView(Activity context) {
		super(context);
	}

	@Override
	protected void getView(AllDishDataEntity entity, LinearLayout rootView, String conciseText) {
		// Returning before inflating leaves rootView unchanged for an entity without packages, and
		// it means list.get(0) in dealWithTheView always has an element on this path.
		if (null == entity.getPackages() || entity.getPackages().size() <= 0) return;
		final View view = mInflate.inflate(R.layout.detail_little_table_view, rootView, false);
		// Binding must come before dealWithTheView, which reads ivLittleTableImg and
		// llLittleTableContent.
		ButterKnife.bind(this,view);
		dealWithTheView(entity);
		rootView.addView(view);
	}

	/**
	 * 设置数据
	 * 
	 * @param allDishDataEntity
	 */
	private void dealWithTheView(AllDishDataEntity allDishDataEntity) {
		String description = allDishDataEntity.getPkg_description();
		List<DishEntity> list = allDishDataEntity.getPackages();
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivLittleTableImg.getLayoutParams();
		// Height is 9/16 of the width left after a 20dp margin: on a 1080px screen at 3x density
		// the margin is 60px, so (1080 - 60) * 9 / 16 = 573 after integer division.
		layoutParams.height = ((mScreenWidth - DensityUtil.dip2px(mContext, 20)) * 9) / 16;
		ivLittleTableImg.setLayoutParams(layoutParams);
		ivLittleTableImg.setVisibility(View.GONE);
		ImageLoaderUtils.mImageLoader.displayImage(list.get(0).getThumbnail_image_url(),
				ivLittleTableImg, ImageLoaderUtils.mOptions);
		if(list != null) {
			// Emptying the container and both maps first keeps a repeated call from stacking
			// duplicate rows or keeping map entries for dishes no longer listed.
			llLittleTableContent.removeAllViews();
			viewMap.clear();
			dishMap.clear();
			for(int i=0; i < list.size();i++) {
				final DishEntity entity = list.get(i);
				// k is a final copy of i so the click listener can capture this row's index.
				final int k = i;
				
				View viewItem = View.inflate(mContext, R.layout.detail_love_double_dish_view, null);
				ViewHolder holder = new ViewHolder(viewItem);
				setTitleTypeface(holder.tvDishName,holder.tvDishMoney);
				setContentTypeface(holder.tvStock,holder.tvEatnum);

				// Only the last row hides its bottom line, so separators appear between rows but
				// not below the final one.
				holder.viewLine.setVisibility(i==list.size()-1?View.GONE:View.VISIBLE);
				
				holder.tvDishName.setText(entity.getName());
				holder.tvDishMoney.setText("" + entity.getPrice());
				holder.tvStock.setText(mContext.getString(R.string.s_num_stock,entity.getStock()));
				holder.tvEatnum.setText(mContext.getString(R.string.s_eat_num,entity.getEat_num()));
				
				// A stock of 0 and a tmr_only of 1 each change the choice control's status; when
				// both hold, the tomorrow status is applied second.
				if(entity.getStock() == 0)
					holder.cvChoice.setSellOutStatus();
				if (entity.getTmr_only() == 1)
					holder.cvChoice.setOrderTomorrowStatus();
				
				holder.rlDishDetail.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
						if(onJumpClickListener != null)
							onJumpClickListener.onJump(list.get(k));
					}
				});
				
				holder.cvChoice.setOnChoiceViewClickListener(new ChoiceView.OnChoiceViewClickListener() {
					
					@Override
					public void onChoiceViewCount(boolean isCutTo, int choiceCount) {
						if(onDishChoiceClickListener != null) {
							// The Dish is built by getDishChoice at tap time from this row's
							// entity and the new count, so the listener gets the count after this
							// change.
							final Dish dish = getDishChoice(entity, choiceCount);
							onDishChoiceClickListener.onDishChoice(dish, isCutTo, choiceCount);
						}
					}
				});
				
				llLittleTableContent.addView(viewItem);
				
				// Keying by dish id means two entries sharing an id leave only the later row and
				// Dish in the maps, while both rows stay on screen.
				viewMap.put(entity.getDish_id(), viewItem);
				dishMap.put(entity.getDish_id(), createDishChoice(entity));
			}
		}
	}

	/**
	 * Holds one row's views; the constructor binds them at once, so a holder is ready to fill as
	 * soon as it is created.
	 */
	static class ViewHolder {
		@Bind(R.id.tv_dish_name)
		TextView tvDishName;
		@Bind(R.id.rl_dish_detail)
		RelativeLayout rlDishDetail;
		@Bind(R.id.tv_dish_money)
		TextView tvDishMoney;
		@Bind(R.id.iv_tomorrow)
		ImageView ivTomorrow;
		@Bind(R.id.tv_stock)
		TextView tvStock;
		@Bind(R.id.view_divider_line)
		View viewDividerLine;
		@Bind(R.id.tv_eatnum)
		TextView tvEatnum;
		@Bind(R.id.cv_choice)
		ChoiceView cvChoice;
		@Bind(R.id.view_line)
		View viewLine;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
