/*
 * Wraps a MyRecommendDishItem view created in code as a non-recycled RecyclerView holder for
 * recommended dishes. refreshData hands the dish to the view and shows a leading spacer only at
 * position 0. A click checks the network, then opens the dish detail page, finishing
 * StewardActivity first and delaying 400 ms when it is the host.
 */
package com.renrorio.huijia.adapter.rvviewholder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.framework.util.ToastTip;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.StewardDishItem;
import com.renrorio.huijia.ui.activity.StewardActivity;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.MyRecommendDishItem;

public class RecommendDishTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private int mViewType;
    private Context mContext;
    private StewardDishItem mStewardDishItem;
    private MyRecommendDishItem mRecommendDishItem;

    private RecommendDishTypeViewHolder(View itemView, Context context, int viewType) {
        super(itemView);
        // RecyclerView will not reuse this holder for other positions, so each holder keeps its
        // own view and dish.
        setIsRecyclable(false);
        init(context, viewType);
    }

    public static RecommendDishTypeViewHolder newInstance(Context context, int viewType) {
        // The item view is built in code rather than inflated, so no parent is needed.
        MyRecommendDishItem view = new MyRecommendDishItem(context);
        return new RecommendDishTypeViewHolder(view, context, viewType);
    }

    private void init(Context context, int horizontalListType) {
        mViewType = horizontalListType;
        // The item view is always the MyRecommendDishItem built by newInstance, so this cast
        // holds.
        mRecommendDishItem = (MyRecommendDishItem) itemView;
        mContext = context;
        itemView.setOnClickListener(this);
    }

    /**
     * 刷新数据
     *
     * @param dishItem
     * @param position
     */
    public void refreshData(StewardDishItem dishItem,int position) {
        if (dishItem != null) {
            mStewardDishItem = dishItem;
            mRecommendDishItem.setDishData(dishItem);
            // Only the first item shows the leading spacer; every other position hides it.
            mRecommendDishItem.getViewSpace().setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Without a network connection the user gets a toast and no navigation happens.
        if (!CheckNetUtils.checkNet(MainApplication.getContext())) {
            ToastTip.show("网络错误");
            return;
        }

        if(mStewardDishItem != null){
            jumpDishDetail();
        }
    }

    /**
     * 跳转到菜品详情页面
     */
    private void jumpDishDetail(){
        if(mContext instanceof StewardActivity){
            ((StewardActivity)mContext).finish();
            itemView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openDishDetail();
                }
            }, 400L);
        } else {
            openDishDetail();
        }
    }

    private void openDishDetail(){
        // The dish id must parse as an int, or NumberFormatException is thrown; mContext must be
        // an Activity.
        NavigateManager.gotoDishDetailActivity(
                (Activity)mContext,
                Integer.parseInt(mStewardDishItem.getDish_id()),
                true);
    }
}
