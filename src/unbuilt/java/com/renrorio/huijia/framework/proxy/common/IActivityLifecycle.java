/*
 * Six argument-free callbacks, one per lifecycle stage, for implementers to receive in order.
 */
package com.renrorio.huijia.framework.proxy.common;

public interface IActivityLifecycle {
    void onCreate();

    void onResume();

    void onPause();

    void onStart();

    void onStop();

    void onDestory();
}
