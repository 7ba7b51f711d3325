package com.renrorio.huijia.custom;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * A tap on the photo closes the full-screen viewer that holds the fragment.
 */
public class ImageTapListener implements PhotoViewAttacher.OnPhotoTapListener {

    private final ImageDetailFragment fragment;

    public ImageTapListener(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        fragment.getActivity().finish();
    }
}
