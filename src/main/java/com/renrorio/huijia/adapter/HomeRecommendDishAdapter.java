/*
 * Shows recommended dishes as cards, one per RecommendDishItem, in a list the adapter shares with
 * its caller. Each bind loads the dish and cook images and fills the eat count, name, price and
 * kitchen name. It also wires a tap that records the order source and opens the dish detail
 * screen. setAllData and addALL change the list but do not notify, so the caller must refresh the
 * adapter after them.
 */
package com.renrorio.huijia.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.RecommendDishItem;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;

import java.util.List;

public class HomeRecommendDishAdapter extends RecyclerView.Adapter<HomeRecommendDishAdapter.RecommendDishHolder> {

    private Context mContext;
    private List<RecommendDishItem> mList;

    public HomeRecommendDishAdapter(Context cx, List<RecommendDishItem> l) {
        mContext = cx;
        mList = l;
    }

    public void setAllData(List<RecommendDishItem> list) {
        mList = list;
    }

    /**
     * Appends into the list object given to the constructor or setAllData, so that caller's list
     * grows too; null or empty input is ignored.
     */
    public void addALL(List<RecommendDishItem> list){
        if(list != null && list.size() != 0 ){
            mList.addAll(list);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public RecommendDishHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_home_recommend_dish_layout, null);
        RecommendDishHolder holder = new RecommendDishHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecommendDishHolder holder, int position) {
        final RecommendDishItem entity = mList.get(position);

        ImageLoaderUtils.mImageLoader.displayImage(entity.getImage_url(), holder.ivImg, ImageLoaderUtils.mOptions);

        ImageLoaderUtils.mImageLoader.displayImage(entity.getCook_image_url(), holder.civAvatar, ImageLoaderUtils.mRoundOptions);

        // The eat count shows only when it is above zero. Both branches set visibility because a
        // recycled holder may have been hidden or shown by an earlier item.
        if(entity.getEat_num() > 0) {
            holder.tvEatNum.setVisibility(View.VISIBLE);
            holder.tvEatNum.setText(mContext.getString(R.string.food_detail_eat_num, entity.getEat_num()));
        } else {
            holder.tvEatNum.setVisibility(View.GONE);
        }

        holder.tvFoodName.setText(entity.getDish_name());
        holder.tvMoney.setText("¥" + entity.getPrice());
        holder.tvKitchenName.setText("" + entity.getKitchen_name());
        holder.llRecommendRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The global order source is set before navigation; mContext must be an Activity
                // or the cast throws ClassCastException.
                GlobalParams.ORDER_FROM = "homedish";
                NavigateManager.gotoDishDetailActivity((Activity)mContext, entity.getDish_id(), true);
            }
        });

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.llRecommendRootView.getLayoutParams();
        // Only the last card gets a 10dp right margin: with 5 items, position 4 gets it and
        // positions 0 to 3 get 0, which also clears a margin left on a recycled holder.
        int rightMargin = (position == (mList.size() - 1)) ? DensityUtil.dip2px(mContext, 10.0F) : 0;
        lp.rightMargin = rightMargin;
        holder.llRecommendRootView.setLayoutParams(lp);
    }

    static class RecommendDishHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_img)
        ImageView ivImg;
        @Bind(R.id.tv_eat_num)
        TextView tvEatNum;
        @Bind(R.id.tv_food_name)
        TextView tvFoodName;
        @Bind(R.id.civ_avatar)
        CircularImageView civAvatar;
        @Bind(R.id.tv_kitchen_name)
        TextView tvKitchenName;
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.ll_recommend_root_view)
        LinearLayout llRecommendRootView;

        RecommendDishHolder(View root) {
            super(root);
            // The fields stay null until ButterKnife.bind fills them, so the typeface call has to
            // come after it.
            ButterKnife.bind(this, root);
            SetTypefaceUtils.setContentTypeface(tvEatNum, tvMoney, tvKitchenName, tvFoodName);
        }
    }
}
