/*
 * Wraps one banner image view for a RecyclerView. newInstance inflates the layout, and ButterKnife
 * then binds the image field. refreshData loads an image URL into that field through the shared
 * image loader and attaches the click listener.
 */
package com.renrorio.huijia.adapter.public_holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.utils.ImageLoaderUtils;

public class BanerImageItemHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.banner_img)
    ImageView mBannerImg;
    private Context mContext;

    private BanerImageItemHolder(View itemView, Context activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.mContext = activity;
    }

    public static BanerImageItemHolder newInstance(Activity activity, ViewGroup container, int resId) {

        // A resId of zero or below selects the default banner layout.
        if (resId <= 0) {
            resId = R.layout.holder_banner_image;
        }

        // Inflating with the container but attachToRoot false gives the view the container's
        // layout params without adding it, since RecyclerView adds item views itself.
        View view = LayoutInflater.from(activity).inflate(resId, container, false);

        return new BanerImageItemHolder(view, activity);
    }


    public void refreshData(String image, View.OnClickListener clickListener) {

        // A null or empty URL skips loading, but the listener on the next line is still set, or
        // cleared when null.
        if (!TextUtils.isEmpty(image)) {
            ImageLoaderUtils.mImageLoader.displayImage(image, mBannerImg, ImageLoaderUtils.mCookHeaderSmallOptions);
        }
        mBannerImg.setOnClickListener(clickListener);
    }
}
