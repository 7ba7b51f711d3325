package com.renrorio.huijia.view.PullToZoomView;

import android.content.res.TypedArray;
import android.view.View;

/**
 * Contract for a pull-to-zoom container whose pull root is of type T. Implementations expose the
 * header and zoom views, report zoom and header state, and read their setup from styled
 * attributes.
 */
interface IPullToZoom<T extends View> {

  /**
   * 获取下拉缩放的控件
   *
   * @return 下拉缩放view
   */
  T getPullRootView();

  /**
   * whether PullToZoom is enabled
   * 是否可缩放
   */
  boolean isPullToZoomEnabled();

  /**
   * manually determine header view is parallax mode or not
   * 手动决定标题视图是否视差模式。
   */
  boolean isParallax();

  /**
   * Provide a header view object needed zooming
   * <p>
   * 提供一个头视图对象需要缩放
   */
  View getHeaderView();

  /**
   * Provide a zoom view object needed zooming
   * <p>
   * 提供一个缩放视图对象需要缩放
   */
  View getZoomView();

  /**
   * View status of zooming
   * <p>
   * 浏览缩放的状态
   */
  boolean isZooming();

  /**
   * View of this package allow to manually hide header
   * <p>
   * 这个包允许手动隐藏头部的视图
   */
  boolean isHideHeader();

  /**
   * Provide a method to deal with TypedArray
   *
   * @param typedArray return some styled attributes using during initialize view
   * <p>
   * 提供了一种处理类型化数组
   * @param typedArray 返回一些风格的属性使用初始化视图
   */
  void handleStyledAttributes(TypedArray typedArray);
}
