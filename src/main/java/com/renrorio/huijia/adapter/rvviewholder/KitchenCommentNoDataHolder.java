/*
 * Builds an empty-state RecyclerView row. newInstance inflates item_kitchen_comment_no_data and
 * ButterKnife binds emptyLayout. initView then configures that view once, at construction, with a
 * white background, the ic_no_comment icon, a fixed tip text, no click handling and a height
 * derived from the screen.
 */
package com.renrorio.huijia.adapter.rvviewholder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.view.EmptyLayout;

public class KitchenCommentNoDataHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;

    private Activity mActivity;

    public static KitchenCommentNoDataHolder newInstance(Activity activity, ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_kitchen_comment_no_data, parent, false);
        return new KitchenCommentNoDataHolder(view, activity);
    }

    private KitchenCommentNoDataHolder(View itemView, Activity activity) {
        super(itemView);
        // Binding must precede initView, which reads emptyLayout.
        ButterKnife.bind(this, itemView);
        mActivity = activity;
        initView();
    }

    private void initView() {
        emptyLayout.setBgColorId(R.color.white);
        emptyLayout.setTipImage(R.drawable.ic_no_comment);
        emptyLayout.setTipString("暂无评价");
        emptyLayout.setClickable(false);
        //设置空白内容加载控件的高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) emptyLayout.getLayoutParams();
        // The height is screen height minus 190 dp. For example, SCREEN_HEIGHT 1920 with dip2px
        // returning 570 gives 1350 px. The cast requires emptyLayout's parent in the layout to be
        // a RelativeLayout.
        layoutParams.height = GlobalParams.SCREEN_HEIGHT - DensityUtil.dip2px(mActivity, 190);
        emptyLayout.setLayoutParams(layoutParams);
    }
}
