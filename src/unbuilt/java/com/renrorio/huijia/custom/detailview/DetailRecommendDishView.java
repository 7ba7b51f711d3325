/*
 * Builds one card per recommended dish inside a LinearLayout the caller supplies. For each
 * DishEntity it inflates the item layout, binds its views into this object's fields, fills in the
 * image, texts and choice-control state, and hooks the image, the detail area and the ChoiceView
 * to the listeners held by DetailViewInteface. Each card and a zero-count Dish snapshot are stored
 * under the dish id so callers can find them later.
 */
package com.renrorio.huijia.custom.detailview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renrorio.huijia.R;
import com.renrorio.huijia.custom.ChoiceView;
import com.renrorio.huijia.domain.Dish;
import com.renrorio.huijia.domain.DishEntity;
import com.renrorio.huijia.handler.ImageHandler;
import com.renrorio.huijia.utils.DensityUtil;

import java.util.List;

public class DetailRecommendDishView extends DetailViewInteface<List<DishEntity>> {

    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_tag)
    TextView tvTag;
    @Bind(R.id.tv_dish_name)
    TextView tvDishName;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.ll_detail)
    LinearLayout llDetail;
    @Bind(R.id.tv_dish_money)
    TextView tvDishMoney;
    @Bind(R.id.tv_dish_money_point)
    TextView tvDishMoneyPoint;
    @Bind(R.id.iv_tomorrow)
    ImageView ivTomorrow;
    @Bind(R.id.cv_choice)
    ChoiceView cvChoice;
    @Bind(R.id.tv_stock)
    TextView tvStock;
    @Bind(R.id.tv_eatnum)
    TextView tvEatnum;

    public DetailRecommendDishView(Activity context) {
        super(context);
    }

    @Override
    protected void getView(List<DishEntity> entity, LinearLayout rootView) {
        // Clearing first keeps the maps in line with the cards built by this call only; earlier
        // cards still in rootView are not removed here.
        viewMap.clear();
        dishMap.clear();
        int size = entity.size();
        for (int i = 0; i < size; i++) {
            final DishEntity dEntity = entity.get(i);
            String desc = dEntity.getDescription();
            View viewItem = mInflate.inflate(R.layout.detail_recommend_dish_view, rootView, false);
            // This rebinds the shared fields to the current item's views, so every step below must
            // use them before the next iteration; after the loop they point at the last card, and
            // per-dish views are reached through viewMap.
            ButterKnife.bind(this, viewItem);
            setTitleTypeface(tvTag, tvDishName, tvDishMoney, tvDishMoneyPoint);
            setContentTypeface(tvStock, tvEatnum, tvDesc);

            // 设置图片显示的高度（16:9）
            RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) ivImg.getLayoutParams();
            // The height follows 16:9 of the screen width minus 20dp; for example, a 1080px screen
            // where 20dp is 60px gives (1080 - 60) * 9 / 16 = 573 after integer division.
            llp.height = (mScreenWidth - DensityUtil.dip2px(mContext, 20)) * 9 / 16;
            ivImg.setLayoutParams(llp);

            // Only the first entry of the comma-separated image list is shown.
            ImageHandler.mImageLoader.displayImage(dEntity.getImage_url().split(",")[0], ivImg, ImageHandler.mOptions);

            tvDesc.setText(TextUtils.isEmpty(desc) ? "暂无描述" : desc);
            tvDishName.setText(dEntity.getName());
            tvDishMoney.setText(dEntity.getPrice() + "");
            tvStock.setText(mContext.getString(R.string.s_num_stock, dEntity.getStock()));
            tvEatnum.setText(mContext.getString(R.string.s_eat_num, dEntity.getEat_num()));

            // The two checks run independently, so a dish that is both out of stock and
            // tomorrow-only gets the tomorrow status applied last.
            if (dEntity.getStock() == 0) {
                cvChoice.setSellOutStatus();
            }

            if (dEntity.getTmr_only() == 1) {
                cvChoice.setOrderTomorrowStatus();
            }

            // dEntity is final, so each click handler reports its own card's dish rather than the
            // last one in the loop.
            ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    if (onJumpClickListener != null) {
                        onJumpClickListener.onJump(dEntity);
                    }
                }
            });

            llDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    if (onJumpClickListener != null) {
                        onJumpClickListener.onJump(dEntity);
                    }
                }
            });

            // A count change is turned into a Dish whose price is the total for number portions
            // before the listener sees it.
            cvChoice.setOnChoiceViewClickListener(new ChoiceView.OnChoiceViewClickListener() {
                @Override
                public void onChoiceViewCount(boolean countAdd, int number) {
                    if (onDishChoiceClickListener != null) {
                        Dish dish = getDishChoice(dEntity, countAdd, number);
                        onDishChoiceClickListener.onDishChoice(dish, countAdd, number);
                    }
                }
            });

            rootView.addView(viewItem);
            // Keys are dish ids, so a repeated id keeps only the later card and snapshot in the
            // maps, although both cards stay on screen.
            viewMap.put(dEntity.getDish_id(), viewItem);
            dishMap.put(dEntity.getDish_id(), createDishChoice(dEntity));
        }
    }

}
