/*
 * Renders one row per dish into a caller's LinearLayout for a dish-list section. Each row shows
 * the dish's first image, name, price, stock, eaten count and description. It forwards image taps
 * to onJumpClickListener and buy-count changes to onDishChoiceClickListener. viewMap and dishMap,
 * inherited from DetailViewInteface, are rebuilt on each getView call and keyed by dish id.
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
import com.renrorio.huijia.domain.Dish;
import com.renrorio.huijia.domain.DishEntity;
import com.renrorio.huijia.handler.ImageHandler;

import java.util.List;

public class DetailCommonDishView extends DetailViewInteface<List<DishEntity>> {

	/**菜品图片*/
	@Bind(R.id.iv_img)
	ImageView ivImg;
	/**预定到明天标识*/
	@Bind(R.id.iv_tomorrow)
	ImageView ivTomorrow;
	/**菜品名称*/
	@Bind(R.id.tv_name)
	TextView tvName;
	/**菜品库存*/
	@Bind(R.id.tv_stock)
	TextView tvStock;
	/**菜品吃过人数*/
	@Bind(R.id.tv_eatnum)
	TextView tvEatnum;
	/**菜品价格*/
	@Bind(R.id.tv_dish_money)
	TextView tvDishMoney;
	/**菜品价格*/
	@Bind(R.id.tv_dish_money_point)
	TextView tvDishMoneyPoint;
	/**点击选择购买View*/
	@Bind(R.id.cv_choice)
	ChoiceView cvChoice;
	/**商品描述*/
	@Bind(R.id.tv_description)
	TextView tvDescription;
	@Bind(R.id.view_divider_line)
	View viewDividerLine;


	public DetailCommonDishView(Activity context) {
		super(context);
	}

	/**
	 * The maps are cleared but rootView is not, so a second call appends a second set of rows.
	 * Because ButterKnife.bind rewrites the bound fields on every pass, after the loop they point
	 * at the last row only. Each row's listeners capture its own final entity instead, so taps on
	 * earlier rows still report the right dish.
	 */
	@Override
	protected void getView(List<DishEntity> list, LinearLayout rootView) {
		viewMap.clear();
		dishMap.clear();
		int size = list.size();
		for (int i = 0; i < size; i++) {
			final DishEntity entity = list.get(i);
			View view = mInflate.inflate(R.layout.detail_common_dish_view,rootView,false);
			ButterKnife.bind(this,view);

			setTitleTypeface(tvName, tvDishMoney, tvDishMoneyPoint);
			setContentTypeface(tvStock, tvEatnum, tvDescription);

			// Only the first comma-separated URL is shown; for "a.jpg,b.jpg" the image loads
			// "a.jpg".
			ImageHandler.mImageLoader.displayImage(entity.getImage_url().split(",")[0],
					ivImg, ImageHandler.mOptions);
			tvName.setText(entity.getName());
			tvDishMoney.setText(entity.getPrice() + "");
			tvStock.setText(mContext.getString(R.string.s_num_stock, entity.getStock()));
			tvEatnum.setText(mContext.getString(R.string.s_eat_num, entity.getEat_num()));
			if(!TextUtils.isEmpty(entity.getDescription())){
				tvDescription.setText(entity.getDescription());
			} else {
				tvDescription.setText("暂无描述");
			}
			//显示售罄标识
			if (entity.getStock() == 0){
				cvChoice.setSellOutStatus();
			}
			//显示预定到明天标识
			if (entity.getTmr_only() == 1){
				cvChoice.setOrderTomorrowStatus();
			}
			
			//点击图片,跳转
			ivImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					if(onJumpClickListener != null){
						onJumpClickListener.onJump(entity);
					}
				}
			});
			//点击购买,回调
			cvChoice.setOnChoiceViewClickListener(new ChoiceView.OnChoiceViewClickListener() {
				@Override
				public void onChoiceViewCount(boolean isAdd, int num) {
					if (onDishChoiceClickListener != null){
						Dish dish = getDishChoice(entity, isAdd, num);
						onDishChoiceClickListener.onDishChoice(dish, isAdd, num);
					}
				}
			});
			rootView.addView(view);

			// If two entries share a dish id, the later row replaces the earlier one in both maps,
			// though both rows stay on screen.
			viewMap.put(entity.getDish_id(),view);
			dishMap.put(entity.getDish_id(),createDishChoice(entity));
		}
	}
}
