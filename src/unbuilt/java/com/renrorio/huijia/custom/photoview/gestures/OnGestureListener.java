package com.renrorio.huijia.custom.photoview.gestures;

/**
 * The listener for listening out for events on a view or an object.
 */
public interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    /**
     * Focus coordinates give the point the scale change is centred on.
     */
    void onScale(float scaleFactor, float focusX, float focusY);

}
