/*
 * Reports a click in the image pager with its view and photo path.
 */
package com.renrorio.huijia.utils.photopicker.event;

import android.view.View;

public interface OnImagePagerClickListener {
    void onClick(View parent, String path);
}
