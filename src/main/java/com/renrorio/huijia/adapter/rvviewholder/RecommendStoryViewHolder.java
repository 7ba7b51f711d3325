/*
 * Shows one story module of the recommendation list: a title chosen from the view type or the
 * module's name, and one image sized from the screen width. The "more" text opens the story list
 * for this view type and the image opens the story's jump_url in a web page. When the context is a
 * StewardActivity, that activity is finished first and the target opens 400 ms later from a
 * runnable posted on itemView; otherwise it opens at once. refreshData must have supplied a story
 * before an image tap does anything.
 */
package com.renrorio.huijia.adapter.rvviewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.StewardRecommendItem;
import com.renrorio.huijia.ui.activity.StewardActivity;
import com.renrorio.huijia.ui.activity.StoryListActivity;
import com.renrorio.huijia.ui.fragment.RecommendFragment;
import com.renrorio.huijia.utils.ImageLoaderUtils;

public class RecommendStoryViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    private ImageView ivItemImage;
    private TextView tvItemTitle, tvShowMore;
    private Context mContext;
    private StewardRecommendItem.RecommendStory mRecommendStory;
    private String mTitle;
    /**
     * Also sent as the "StoryType" extra so the story list knows which kind to show.
     */
    private int mViewType; //这个标题类型

    private RecommendStoryViewHolder(View itemView, Context context, int viewType) {
        super(itemView);
        mContext = context;
        initView(viewType);
        initListener();
    }

    public static RecommendStoryViewHolder newInstance(Context context, ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_story, parent, false);
        return new RecommendStoryViewHolder(view, context, viewType);
    }

    private void initView(int viewType) {
        mViewType = viewType;
        tvItemTitle = (TextView) itemView.findViewById(R.id.tv_itemtitle);
        tvShowMore = (TextView) itemView.findViewById(R.id.tv_showmore);
        ivItemImage = (ImageView) itemView.findViewById(R.id.iv_item_image);
        resizeImage();

        // Any other view type leaves mTitle null, so the title falls back to nothing unless the
        // module name is set.
        switch (viewType) {
            case RecyclerViewHolderType.Recommend.TYPE_KITCHEN_STORY: {
                mTitle = "厨房故事";
                break;
            }
            case RecyclerViewHolderType.Recommend.TYPE_FOOD_NOTE: {
                mTitle = "食记";
                break;
            }
            case RecyclerViewHolderType.Recommend.TYPE_LIFE_STYLE: {
                mTitle = "生活方式";
                break;
            }
        }
        tvItemTitle.setText(mTitle);
    }

    private void initListener() {
        tvShowMore.setOnClickListener(this);
        ivItemImage.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_showmore:
                jumpStoryList();
                break;
            case R.id.iv_item_image:
                jumpCurrentRecommend();
                break;
        }
    }

    private void resizeImage() {
        // Height is 907/1080 of the screen width, multiplied first so integer division loses less;
        // a 1080 px screen gives 907 px and a 720 px screen gives 604 px.
        int imageHeight = GlobalParams.SCREEN_WIDTH * 907 / 1080;
        // The image's parent in item_recommend_story must be a RelativeLayout for this cast to
        // hold.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivItemImage.getLayoutParams();
        layoutParams.height = imageHeight;
        ivItemImage.setLayoutParams(layoutParams);
    }

    /**
     * Builds the same intent as openStoryList.
     */
    private void showMore() {
        Intent intent = new Intent(mContext, StoryListActivity.class);
        intent.putExtra("StoryType", mViewType);
        mContext.startActivity(intent);
    }

    private void jumpStoryList() {
        // After finish is called, the delayed runnable still uses this activity as the context
        // that starts the next screen.
        if (mContext instanceof StewardActivity) {
            ((StewardActivity) mContext).finish();
            itemView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openStoryList();
                }
            }, 400);
        } else {
            openStoryList();
        }
    }

    private void openStoryList() {
        Intent intent = new Intent(mContext, StoryListActivity.class);
        intent.putExtra("StoryType", mViewType);
        mContext.startActivity(intent);
    }

    private void jumpCurrentRecommend() {
        if (mContext instanceof StewardActivity) {
            ((StewardActivity) mContext).finish();
            itemView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openCurrentRecommend();
                }
            }, 400);
        } else {
            openCurrentRecommend();
        }
    }

    private void openCurrentRecommend() {
        // An image tap before refreshData has found story data does nothing.
        if (mRecommendStory != null) {
            NavigateManager.gotoHtmlActivity(mContext, 1, mRecommendStory.jump_url, "promotion", "mpromotion");
        }
    }

    /**
     * A null item or missing story data leaves the previous title and image; otherwise a non-empty
     * module_name replaces the default title.
     */
    public void refreshData(StewardRecommendItem recommendItem) {
        if (recommendItem != null) {
            mRecommendStory = recommendItem.getStoryData();
            if (mRecommendStory != null) {
                tvItemTitle.setText(TextUtils.isEmpty(recommendItem.module_name) ? mTitle : recommendItem.module_name);
                // Loaded through the fragment's static loader rather than ImageLoaderUtils' own.
                RecommendFragment.mScrollImageLoader.displayImage(
                        mRecommendStory.image_url, ivItemImage, ImageLoaderUtils.noFlashOptions);
            }
        }
    }
}
