package com.renrorio.huijia.custom.photoview.gestures;

import android.view.MotionEvent;

/**
 * Interface definition for a callback to be invoked when a pointer object
 * (such as finger) moves on the screen.
 */
public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    /**
     * Events go to the one listener set here.
     */
    void setOnGestureListener(OnGestureListener listener);

}
