/*
 * Renders the package section of a dish detail from an AllDishDataEntity. It runs only when the
 * entity has at least one package. The header image, the first package's thumbnail and the
 * description sit above one row per package. Both the image and the detail area jump to the first
 * package. Each row's buy control reports count changes through onDishChoiceClickListener. viewMap
 * and dishMap are rebuilt from the package rows, keyed by dish id.
 */
package com.renrorio.huijia.custom.detailview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renrorio.huijia.R;
import com.renrorio.huijia.custom.ChoiceView;
import com.renrorio.huijia.domain.AllDishDataEntity;
import com.renrorio.huijia.domain.Dish;
import com.renrorio.huijia.domain.DishEntity;
import com.renrorio.huijia.handler.ImageHandler;
import com.renrorio.huijia.utils.DensityUtil;

import java.util.List;

public class DetailLittleTableView extends DetailViewInteface<AllDishDataEntity> {
	/**菜品图片*/
	@Bind(R.id.iv_little_table_img)
	ImageView ivLittleTableImg;
	@Bind(R.id.tv_little_table_desc)
	TextView tvLittleTableDesc;
	/**整个小桌部分内容*/
	@Bind(R.id.ll_little_table_detail)
	LinearLayout llLittleTableDetail;
	/**小桌小吃部分内容区域*/
	@Bind(R.id.ll_little_table_content)
	LinearLayout llLittleTableContent;

	public DetailLittleTableView(Activity context) {
		super(context);
	}

	/**
	 * With a null or empty package list nothing is inflated, and viewMap and dishMap keep their
	 * previous contents.
	 */
	@Override
	protected void getView(AllDishDataEntity entity, LinearLayout rootView) {
		if (entity.getPackages() != null && entity.getPackages().size() > 0){
			View view = mInflate.inflate(R.layout.detail_little_table_view, rootView, false);
			ButterKnife.bind(this, view);

			dealWithTheView(entity);
			rootView.addView(view);
		}

	}

	/**
	 * The list.get(0) calls below depend on getView having checked that packages is non-empty.
	 */
	private void dealWithTheView(AllDishDataEntity allDishDataEntity) {
		final String description = allDishDataEntity.getPkg_description();
		final List<DishEntity> list = allDishDataEntity.getPackages();

		//菜品图片尺寸
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivLittleTableImg.getLayoutParams();
		// The image is sized to the same 16:9 ratio as the photo pager: (mScreenWidth minus the
		// dip2px of 20) * 9 / 16.
		params.height = (mScreenWidth - DensityUtil.dip2px(mContext,20)) * 9 / 16;
		ivLittleTableImg.setLayoutParams(params);
		ImageHandler.mImageLoader.displayImage(list.get(0).getThumbnail_image_url(), ivLittleTableImg,
				ImageHandler.mOptions);
		tvLittleTableDesc.setText(TextUtils.isEmpty(description) ? "暂无描述" : description);
		setContentTypeface(tvLittleTableDesc);

		ivLittleTableImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				if (onJumpClickListener != null) {
					onJumpClickListener.onJump(list.get(0));
				}
			}
		});
		// A tap anywhere on the detail area opens the first package, the same as tapping the
		// image.
		llLittleTableDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				if (onJumpClickListener != null) {
					onJumpClickListener.onJump(list.get(0));
				}
			}
		});

		if (list != null) {
			llLittleTableContent.removeAllViews();//先移除所有已有对象，它会清空之前传过来的 多余的数据

			// The maps are cleared only here, so after this method they contain only package rows.
			viewMap.clear();
			dishMap.clear();

			for (int i = 0; i < list.size(); i++) {
				final DishEntity entity = list.get(i);
				View viewItem = View.inflate(mContext, R.layout.ui_kitchen_detail_little_table_item, null);
				// Unlike DetailCommonDishView, each row gets its own ViewHolder, so no row's
				// references are overwritten by the next.
				ViewHolder holder = new ViewHolder(viewItem);

				// The row's name and price get the title typeface; tvLittleTableDesc keeps the
				// content typeface set above.
				setTitleTypeface(holder.tvLittleTableName, holder.tvDishMoney, holder.tvDishMoneyPoint);
				setContentTypeface(holder.tvStock, holder.tvEatnum);

				// The first row hides its separator line, and INVISIBLE keeps the line's space so
				// every row has the same height.
				if (i == 0){
					holder.viewLine.setVisibility(View.INVISIBLE);
				}

				holder.tvLittleTableName.setText(entity.getName());
				holder.tvDishMoney.setText(entity.getPrice() + "");
				holder.tvStock.setText(mContext.getString(R.string.s_num_stock, entity.getStock()));
				holder.tvEatnum.setText(mContext.getString(R.string.s_eat_num, entity.getEat_num()));
				//显示售罄标识
				if (entity.getStock() == 0){
					holder.cvChoice.setSellOutStatus();
				}
				//显示预定到明天标识
				if (entity.getTmr_only() == 1) {
					holder.cvChoice.setOrderTomorrowStatus();
				}

				//点击购买,回调
				holder.cvChoice.setOnChoiceViewClickListener(new ChoiceView.OnChoiceViewClickListener() {
					@Override
					public void onChoiceViewCount(boolean isAdd, int num) {
						if (onDishChoiceClickListener != null) {
							Dish dish = getDishChoice(entity, isAdd, num);
							onDishChoiceClickListener.onDishChoice(dish, isAdd, num);
						}
					}
				});
				llLittleTableContent.addView(viewItem);

				// A repeated dish id replaces the earlier entry in both maps, but both rows stay
				// displayed.
				viewMap.put(entity.getDish_id(), viewItem);
				dishMap.put(entity.getDish_id(), createDishChoice(entity));
			}
		}
	}

	/**
	 * Holds one package row's views; the constructor binds them from the inflated item view.
	 */
	static class ViewHolder {
		@Bind(R.id.view_line)
		View viewLine;
		/**菜品名称*/
		@Bind(R.id.tv_little_table_name)
		TextView tvLittleTableName;
		/**预定到明天标识*/
		@Bind(R.id.iv_tomorrow)
		ImageView ivTomorrow;
		/**菜品价格*/
		@Bind(R.id.tv_dish_money)
		TextView tvDishMoney;
		/**菜品价格*/
		@Bind(R.id.tv_dish_money_point)
		TextView tvDishMoneyPoint;
		/**点击选择购买View*/
		@Bind(R.id.cv_choice)
		ChoiceView cvChoice;
		/**菜品库存*/
		@Bind(R.id.tv_stock)
		TextView tvStock;
		/**菜品吃过人数*/
		@Bind(R.id.tv_eatnum)
		TextView tvEatnum;

		ViewHolder(View view){
			ButterKnife.bind(this, view);
		}
	}
}
