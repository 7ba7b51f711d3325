package com.renrorio.huijia.utils.photopicker.event;

import android.view.View;

/**
 * Callback of clicking a photo
 */
public interface OnPhotoClickListener {
    /**
     * Called with the clicked position and whether the grid shows the camera entry.
     */
    void onClick(View parent, int position, boolean showCameraInGridView);
}
