/*
 * Single-method callback fired once a layout finishes loading.
 */
package com.renrorio.huijia.i;

/**
 * 热词布局加载完毕回调
 */
public interface HotWordCallBack {

    void onLayoutOk();
}
