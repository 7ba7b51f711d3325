/*
 * Shows one promotion image in the recommend list and opens its jump URL in the in-app web page
 * when the row is tapped. newInstance inflates the row, and the private constructor sizes the
 * image. refreshData must run before a tap does anything, since onClick reads the action it
 * stores. When the host is StewardActivity, a tap finishes that activity first and opens the page
 * 400 ms later.
 */
package com.renrorio.huijia.adapter.rvviewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.RecommendRVAdapter;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.StewardRecommendItem;
import com.renrorio.huijia.ui.activity.StewardActivity;
import com.renrorio.huijia.ui.fragment.RecommendFragment;
import com.renrorio.huijia.utils.ImageLoaderUtils;

public class ActionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    private Context mContext;
    private ImageView ivActionImage;
    private StewardRecommendItem.RecommendAction mRecommendAction;

    private ActionViewHolder(View itemView,Context context) {
        super(itemView);
        mContext = context;
        initView();
    }

    public static ActionViewHolder newInstance(Context context, ViewGroup parent){
        View view = LayoutInflater.from(context).inflate(R.layout.item_action, parent,false);
        return new ActionViewHolder(view,context);
    }

    private void initView() {
        // Height is two thirds of the screen width, e.g. 1080 px wide gives 720 px tall, so the
        // image keeps a 3:2 shape.
        int imageHeight = RecommendRVAdapter.SCREEN_WIDTH * 2 / 3;

        ivActionImage = (ImageView) itemView.findViewById(R.id.iv_action_image);
        // The cast assumes the image's parent in item_action is a LinearLayout; any other parent
        // type throws ClassCastException here.
        LinearLayout.LayoutParams imageLP = (LinearLayout.LayoutParams) ivActionImage.getLayoutParams();
        imageLP.height = imageHeight;
        ivActionImage.setLayoutParams(imageLP);

        itemView.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // A row bound to an item with no action data ignores taps.
        if (mRecommendAction != null){
            if (mContext instanceof StewardActivity){
                ((StewardActivity)mContext).finish();
                // The page is opened by a Runnable posted on itemView 400 ms after the hosting
                // activity is finished, not right away.
                itemView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NavigateManager.gotoHtmlActivity(mContext, 1, mRecommendAction.jump_url, "promotion", "mpromotion");
                    }
                }, 400);
            }else {
                NavigateManager.gotoHtmlActivity(mContext,1, mRecommendAction.jump_url,"promotion","mpromotion");
            }
        }
    }

    public void refreshData(StewardRecommendItem recommendItem) {
        // A null action replaces the stored one, so later taps do nothing, but the image shown
        // before stays in the view.
        mRecommendAction = recommendItem.getActionData();
        if (mRecommendAction != null) {
            RecommendFragment.mScrollImageLoader.displayImage(mRecommendAction.image_url, ivActionImage, ImageLoaderUtils.noFlashOptions);
        }
    }
}
