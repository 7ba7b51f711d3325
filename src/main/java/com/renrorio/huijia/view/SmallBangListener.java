/*
 * A callback pair called when an animation starts and when it ends.
 */
package com.renrorio.huijia.view;

public interface SmallBangListener {
    void onAnimationStart();
    void onAnimationEnd();
}
