/*
 * Builds one card per recommended dish and appends each one to the given container. For each
 * DishEntity it inflates a card, binds the fields to that card and sets fonts and the new-dish
 * tag. It also shows the first image, sizes a 16:9 image area, fills the texts and adds two click
 * handlers that pass the dish to onJumpClickListener. Each card goes into viewMap and a choice
 * built by createDishChoice goes into dishMap, both keyed by dish id. Because binding repeats per
 * card, the bound fields point at the last card once the loop ends.
 */
package com.renrorio.huijia.view.detailview;

import android.app.Activity;
import android.text.TextUtils;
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
import com.renrorio.huijia.model.DishEntity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.view.ChoiceView;

import java.util.List;

public class DetailRecommendDishView extends DetailViewInteface<List<DishEntity>> {

    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_dish_name)
    TextView tvDishName;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.ll_detail)
    LinearLayout llDetail;
    @Bind(R.id.tv_dish_money)
    TextView tvDishMoney;
    @Bind(R.id.cv_choice)
    ChoiceView cvChoice;
    @Bind(R.id.tv_stock)
    TextView tvStock;
    @Bind(R.id.tv_eatnum)
    TextView tvEatnum;
    @Bind(R.id.tv_new_dish)
    TextView tvNewDish;
    @Bind(R.id.ll_tag)
    LinearLayout llTag;
    @Bind(R.id.iv_collect)
    ImageView ivCollect;
    @Bind(R.id.tv_collect_num)
    TextView tvCollectNum;
    @Bind(R.id.ll_collect)
    LinearLayout llCollect;
    @Bind(R.id.rl_img)
    RelativeLayout rlImg;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.view_divider_line)
    View viewDividerLine;
    @Bind(R.id.tv_dish_yuan)
    TextView tvDishYuan;
    @Bind(R.id.ll_desc)
    LinearLayout llDesc;
    @Bind(R.id.view_line_bottom)
    View viewLineBottom;

    public DetailRecommendDishView(Activity context) {
        super(context);
    }

    @Override
    protected void getView(List<DishEntity> bean, LinearLayout linearLayout, String tag) {
        // Cleared first so ids from an earlier list don't linger beside the new cards.
        viewMap.clear();
        dishMap.clear();

        int size = bean.size();
        for (int i = 0; i < size; i++) {
            final DishEntity entity = bean.get(i);
            String desc = entity.getDescription();
            View view = mInflate.inflate(R.layout.detail_recommend_dish_view, linearLayout, false);
            ButterKnife.bind(this, view);
            SetTypefaceUtils.setSongTypeface(tvNewDish);
            SetTypefaceUtils.setContentTypeface(tvDishName, tvDishMoney, tvStock, tvEatnum, tvDesc, tvCollectNum,
                    tvDishYuan, tvStatus);

            tvNewDish.setVisibility(entity.getIs_new() == 1 ? View.VISIBLE : View.GONE);

            try {
                // Only the first entry of the comma-separated URL string is shown. Any exception,
                // such as one from a null URL, is printed and the card carries on without an
                // image.
                String image_url = entity.getImage_url().split(",")[0].trim();
                ImageLoaderUtils.mImageLoader.displayImage(image_url, ivImg,
                        ImageLoaderUtils.mOptions);
            } catch (Exception e) {
                e.printStackTrace();
            }

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlImg.getLayoutParams();
            // The height is 9/16 of the screen width less 30dp. For a 1080px width and a 90px
            // margin, 990 * 9 / 16 gives 556 after integer division.
            params.height = (mScreenWidth - DensityUtil.dip2px(mContext, 30)) * 9 / 16;
            rlImg.setLayoutParams(params);
            // The placeholder text is set, but the view is hidden whenever the description is
            // empty, so the placeholder is never seen.
            tvDesc.setText(TextUtils.isEmpty(desc) ? "暂无描述" : desc);
            tvDesc.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
            tvDishName.setText(entity.getDish_name());
            tvDishMoney.setText(entity.getPrice() + "");
            tvStock.setText(mContext.getString(R.string.s_num_stock, entity.getStock()));
            tvEatnum.setText(mContext.getString(R.string.s_eat_num, entity.getEat_num()));
            // entity is final per iteration, so each card's handlers report their own dish; the
            // image and the detail area both lead to the same jump.
            ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (onJumpClickListener != null) {
                        onJumpClickListener.onJump(entity);
                    }
                }
            });
            llDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (onJumpClickListener != null) {
                        onJumpClickListener.onJump(entity);
                    }
                }
            });
            linearLayout.addView(view);
            // Keyed by dish id, so a duplicate id keeps only the later card in both maps while
            // both cards stay on screen.
            viewMap.put(entity.getDish_id(), view);

            dishMap.put(entity.getDish_id(), createDishChoice(entity));
        }
    }

}
