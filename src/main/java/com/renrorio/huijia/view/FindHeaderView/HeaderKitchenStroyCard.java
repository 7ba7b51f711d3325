/*
 * Shows one story as an image header at the top of a ListView. getView inflates the story layout,
 * binds its views, hides the root and adds it as a list header. dealWithTheView later fills it
 * from a story's image and jump URLs, so it must follow getView. A tap on the image opens the
 * story's jump URL through NavigateManager, and a tap on the refresh view opens StoryListActivity.
 */
package com.renrorio.huijia.view.FindHeaderView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.StoryResponse;
import com.renrorio.huijia.ui.activity.StoryListActivity;
import com.renrorio.huijia.utils.ImageLoaderUtils;

public class HeaderKitchenStroyCard extends HeaderViewFindInterface<StoryResponse.DataBean.StoryInfo> {
    @Bind(R.id.img)
    ImageView mImg;
    @Bind(R.id.root_view)
    LinearLayout mRootView;
    /**
     * The activity given to the constructor, kept for the click handlers to navigate and start
     * activities with.
     */
    private Context   mContext;
    public HeaderKitchenStroyCard(Activity activity) {
        super(activity);
        mContext = activity;
    }

    @Override protected void getView(StoryResponse.DataBean.StoryInfo findHeaderInfo, ListView listView) {
        View view = mInflate.inflate(R.layout.header_find_module_kitchen_story_view, listView, false);
        ButterKnife.bind(this, view);
        mRootView.setVisibility(View.GONE);
        listView.addHeaderView(view);
    }

    public void dealWithTheView(final StoryResponse.DataBean.StoryInfo storyInfo) {
        // An empty image URL hides the card, so an image from an earlier call is not left
        // showing.
        if (!TextUtils.isEmpty(storyInfo.image_url)) {
            mImg.setVisibility(View.VISIBLE);
            mRootView.setVisibility(View.VISIBLE);
            ImageLoaderUtils.mImageLoader.displayImage(storyInfo.image_url, mImg,ImageLoaderUtils.noFlashOptions);
        } else {
            mRootView.setVisibility(View.GONE);
        }

        // The listener is set even when the card is hidden, and each call replaces the previous
        // one, so a tap always uses the latest story's jump URL.
        mImg.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NavigateManager.gotoHtmlActivity(mContext, storyInfo.jump_url);
            }
        });
    }
    @OnClick(R.id.tv_refresh)
    public void onRefreshClick(){
        Intent intent = new Intent(mContext, StoryListActivity.class);
        // The StoryType value 8 is passed unchanged to the list screen.
        intent.putExtra("StoryType", 8);
        mContext.startActivity(intent);
    }
}
