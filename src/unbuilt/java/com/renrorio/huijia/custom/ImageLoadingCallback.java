/*
 * Relays ImageLoader events to an ImageDetailFragment by writing to its loading and photoAttacher
 * fields. It reads them at callback time, so it may only be used after the fragment's onCreateView
 * has set them. On success it also refreshes the attacher so zoom fits the loaded bitmap.
 */
package com.renrorio.huijia.custom;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows the fragment's spinner while its photo loads and hides it when loading ends.
 */
public class ImageLoadingCallback extends SimpleImageLoadingListener {

    private final ImageDetailFragment fragment;

    public ImageLoadingCallback(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        fragment.loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        fragment.loading.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        fragment.loading.setVisibility(View.GONE);
        // update makes the attacher recompute its scale for the bitmap just set on the view.
        fragment.photoAttacher.update();
    }
}
