/*
 * Shows one kitchen story as a tappable image in a RecyclerView. newInstance inflates the story
 * layout, and the constructor binds mImg and keeps the given context. dealWithTheView loads the
 * story's image and sets a click listener. That listener opens the story's jump_url through
 * NavigateManager using the stored context.
 */
package com.renrorio.huijia.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.StoryResponse;
import com.renrorio.huijia.utils.ImageLoaderUtils;

public class FindKitchenStoryItemHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    @Bind(R.id.img)
    ImageView mImg;

    private FindKitchenStoryItemHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        ButterKnife.bind(this, itemView);
    }

    public static FindKitchenStoryItemHolder newInstance(Activity activity, ViewGroup parent) {
        View row = LayoutInflater.from(activity).inflate(R.layout.header_find_module_kitchen_story_view, parent, false);
        return new FindKitchenStoryItemHolder(row, activity);
    }

    /**
     * storyInfo is dereferenced directly, so callers must pass a non-null value.
     */
    public void dealWithTheView(final StoryResponse.DataBean.StoryInfo storyInfo) {
        ImageLoaderUtils.mImageLoader.displayImage(storyInfo.image_url,mImg, ImageLoaderUtils.noFlashOptions);
        // Each call replaces the previous listener, so a reused holder opens the story it was
        // bound to last.
        mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                NavigateManager.gotoHtmlActivity(mContext,storyInfo.jump_url);
            }
        });
    }

}
