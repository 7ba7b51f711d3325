/*
 * Detector contract: it takes in motion events, reports scaling, and notifies one gesture
 * listener.
 */
package com.renrorio.huijia.view.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    void setOnGestureListener(OnGestureListener onGestureListener);
}
