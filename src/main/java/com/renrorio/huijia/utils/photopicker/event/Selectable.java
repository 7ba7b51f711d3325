/*
 * Contract for tracking selected photos: query, toggle, clear and count the selection.
 */
package com.renrorio.huijia.utils.photopicker.event;

import com.renrorio.huijia.utils.photopicker.entity.Photo;

public interface Selectable {

    boolean isSelected(Photo photo);

    void clearSelection();

    void toggleSelection(Photo photo);

    int getSelectedItemCount();
}
