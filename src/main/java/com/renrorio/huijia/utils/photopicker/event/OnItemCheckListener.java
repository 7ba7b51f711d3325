package com.renrorio.huijia.utils.photopicker.event;

import com.renrorio.huijia.utils.photopicker.entity.Photo;

/**
 * Callback of checking an item
 */
public interface OnItemCheckListener {

    /**
     * Return false to refuse the check; the activity refuses counts above its limit.
     */
    boolean onItemCheck(int position, Photo photo, int selectedItemCount);
}
