/*
 * Binds one row of a story list: the text shows the story's time, and the image is sized to three
 * quarters of the screen width. Tapping anywhere on the row opens the story's jump URL in a web
 * page, but only after refreshData has stored a story item, so an unbound row ignores taps.
 */
package com.renrorio.huijia.adapter.rvviewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.RecommendRVAdapter;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.StewardStoryList;
import com.renrorio.huijia.utils.ImageLoaderUtils;

public class StoryViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    private ImageView ivStoryImage;
    private TextView tvTitle;
    private Context mContext;
    private StewardStoryList.StoryItem mStoryItem;

    private StoryViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        initView();
    }

    public static StoryViewHolder newInstance(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_story, parent, false);
        return new StoryViewHolder(view, context);
    }

    private void initView() {
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        ivStoryImage = (ImageView) itemView.findViewById(R.id.iv_story_image);
        resizeImage();
        itemView.setOnClickListener(this);
    }

    private void resizeImage() {
        // Height is three quarters of the width stored in RecommendRVAdapter; a 1080 px width
        // gives 810 px.
        int imageHeight = RecommendRVAdapter.SCREEN_WIDTH * 3 / 4;
        // The image's parent in item_story must be a LinearLayout for this cast to hold.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivStoryImage.getLayoutParams();
        layoutParams.height = imageHeight;
        ivStoryImage.setLayoutParams(layoutParams);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Until refreshData has run with a non-null item, taps do nothing.
        if(mStoryItem != null) {
            NavigateManager.gotoHtmlActivity(mContext, 1, mStoryItem.getJump_url(), "promotion", "mpromotion");
        }
    }

    /**
     * A null item is ignored, so the row keeps its previous text, image and jump target.
     */
    public void refreshData(StewardStoryList.StoryItem storyItem) {
        if (storyItem != null) {
            mStoryItem = storyItem;
            tvTitle.setText(mStoryItem.getStoryTime());
            ImageLoaderUtils.mImageLoader.displayImage(
                    storyItem.getStoryImgUrl(), ivStoryImage, ImageLoaderUtils.noFlashOptions);
        }
    }

}
