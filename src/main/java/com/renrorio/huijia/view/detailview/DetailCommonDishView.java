/*
 * Builds one row per dish into a caller's container. getView inflates detail_common_dish_view for
 * each DishEntity, binds the row's views onto this object's fields, fills in the image, name,
 * price, stock, eat count, description and flags, and then appends the row. Each row is also
 * recorded in the inherited viewMap under its dish id, beside a createDishChoice result in
 * dishMap, so later code can reach a row by id. The fields are rebound on every iteration, so
 * after getView they point at the last row only.
 */
package com.renrorio.huijia.view.detailview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.DishEntity;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.view.ChoiceView;

import java.util.List;

public class DetailCommonDishView extends DetailViewInteface<List<DishEntity>> {
	/**
	 * Used to format the stock and eat-count strings from resources.
	 */
	private Activity mActivity;

	public DetailCommonDishView(Activity activity) {
		super(activity);
		this.mActivity = activity;
	}

	@Bind(R.id.iv_img)
	PorterShapeImageView ivImg;
	@Bind(R.id.tv_new_dish)
	TextView tvNewDish;
	@Bind(R.id.iv_collect)
	ImageView ivCollect;
	@Bind(R.id.tv_collect_num)
	TextView tvCollectNum;
	@Bind(R.id.ll_collect)
	LinearLayout llCollect;
	@Bind(R.id.tv_name)
	TextView tvName;
	@Bind(R.id.tv_stock)
	TextView tvStock;
	@Bind(R.id.view_divider_line)
	View viewDividerLine;
	@Bind(R.id.tv_eatnum)
	TextView tvEatnum;
	@Bind(R.id.tv_status)
	TextView tvStatus;
	@Bind(R.id.tv_dish_money)
	TextView tvDishMoney;
	@Bind(R.id.tv_dish_yuan)
	TextView tvDishYuan;
	@Bind(R.id.cv_choice)
	ChoiceView cvChoice;
	@Bind(R.id.ll_tag)
	LinearLayout llTag;
	@Bind(R.id.tv_desc)
	TextView tvDesc;
	@Bind(R.id.ll_desc)
	LinearLayout llDesc;
	@Bind(R.id.view_line_bottom)
	View viewLineBottom;

	@Override
	protected void getView(List<DishEntity> data, LinearLayout llContainer, String kitchenId) {
		// Both maps are emptied at the start of every call, but llContainer is not cleared here,
		// so any rows already in it stay in place.
		viewMap.clear();
		dishMap.clear();
		int size = data.size();
		for (int i = 0; i < size; i++) {
			final DishEntity dishEntity = data.get(i);
			View inflate = mInflate.inflate(R.layout.detail_common_dish_view, llContainer, false);
			// Rebinding overwrites every @Bind field with this new row's views, so the setters
			// below touch only this row.
			ButterKnife.bind(this, inflate);
			SetTypefaceUtils.setSongTypeface(tvNewDish);
			setContentTypeface(tvStock, tvEatnum, tvDesc, tvCollectNum,
					tvDesc, tvDishMoney, tvDishYuan, tvName, tvStatus);

			String dishDesc = dishEntity.getDescription();
			try {
				// Only the first comma-separated entry is loaded; for example "a.jpg , b.jpg"
				// loads "a.jpg". A null url throws inside the try, and the row then keeps the
				// layout's default image.
				ImageLoaderUtils.mImageLoader.displayImage(dishEntity.getImage_url().split(",")[0].trim(), ivImg, ImageLoaderUtils.mOptions);
			} catch (Exception e) {
				e.printStackTrace();
			}
			tvNewDish.setVisibility(dishEntity.getIs_new() == 1 ? View.VISIBLE : View.GONE);
			tvName.setText(dishEntity.getDish_name());
			// The price becomes text by string concatenation, so 12.5 shows as "12.5".
			tvDishMoney.setText(dishEntity.getPrice() + "");
			tvStock.setText(mActivity.getString(R.string.s_num_stock, dishEntity.getStock()));
			tvEatnum.setText(mActivity.getString(R.string.s_eat_num, dishEntity.getEat_num()));
			// An empty description still gets placeholder text, but the next line hides its
			// container, so the placeholder never appears.
			tvDesc.setText(TextUtils.isEmpty(dishDesc) ? "暂无描述" : dishDesc);
			llDesc.setVisibility(TextUtils.isEmpty(dishDesc) ? View.GONE : View.VISIBLE);
			tvStatus.setVisibility(dishEntity.getTmr_only() == 1 ? View.VISIBLE : View.GONE);
			llContainer.addView(inflate);
			// Dish ids key both maps. A repeated id keeps only the later row and choice in the
			// maps, while both rows remain in the container.
			viewMap.put(dishEntity.getDish_id(), inflate);
			dishMap.put(dishEntity.getDish_id(), createDishChoice(dishEntity));
		}
	}

	/**
	 * 点击查看详情
	 *
	 * @param dishEntity
	 * @param views
	 */
	private void setOnCommonDishClickListener(final DishEntity dishEntity, View... views) {
		for (View view : views) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					if (null != onJumpClickListener) {
						onJumpClickListener.onJump(dishEntity);
					}
				}
			});
		}
	}
}
