/*
 * Builds an empty-state RecyclerView row from item_kitchen_comment_no_net. After ButterKnife binds
 * emptyLayout, initView selects error type 1 on it, turns off clicks and sets its height from the
 * screen height. This setup runs once per holder at construction, not on each bind.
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

public class KitchenCommentNoNetHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;

    private Activity mActivity;

    public static KitchenCommentNoNetHolder newInstance(Activity activity, ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_kitchen_comment_no_net, parent, false);
        return new KitchenCommentNoNetHolder(view, activity);
    }

    private KitchenCommentNoNetHolder(View itemView, Activity activity) {
        super(itemView);
        // Binding must come first, because initView reads emptyLayout.
        ButterKnife.bind(this, itemView);
        mActivity = activity;
        initView();
    }

    private void initView() {
        emptyLayout.setErrorType(1);
        emptyLayout.setClickable(false);
        //设置空白内容加载控件的高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) emptyLayout.getLayoutParams();
        // Uses the same sizing as the no-data row, so both empty states occupy the same height:
        // SCREEN_HEIGHT minus 190 dp. The cast requires a RelativeLayout parent.
        layoutParams.height = GlobalParams.SCREEN_HEIGHT - DensityUtil.dip2px(mActivity, 190);
        emptyLayout.setLayoutParams(layoutParams);
    }
}
