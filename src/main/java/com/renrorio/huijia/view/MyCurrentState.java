/*
 * Shows one state item as a small icon with its name, inflated from item_currentstate_small.
 * setStateData copies the tag name into the text. It loads the default image URL into the icon
 * through the image loader kept as a static on RecommendHeaderViewHolder, using ImageLoaderUtils'
 * white display options.
 */
package com.renrorio.huijia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.rvviewholder.RecommendHeaderViewHolder;
import com.renrorio.huijia.model.StewardStateItem;
import com.renrorio.huijia.utils.ImageLoaderUtils;

public class MyCurrentState extends LinearLayout {

    private ImageView ivStateIcon;
    private TextView tvStateName;

    public MyCurrentState(Context context) {
        this(context,null);
    }

    public MyCurrentState(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCurrentState(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_currentstate_small,this);
        ivStateIcon = (ImageView) findViewById(R.id.iv_stateicon);
        tvStateName = (TextView) findViewById(R.id.tv_statename);
    }

    public void setStateData(StewardStateItem stateItem){
        // A null item leaves both views as they were.
        if (stateItem != null){
            tvStateName.setText(stateItem.getTag_name());
            // If the shared loader is still null, only the name changes and the icon keeps its
            // previous image.
            if (RecommendHeaderViewHolder.mStatusImageLoader != null)
                RecommendHeaderViewHolder.mStatusImageLoader.displayImage(stateItem.getDefault_image(), ivStateIcon, ImageLoaderUtils.mWhiteOptions);
        }
    }


}
