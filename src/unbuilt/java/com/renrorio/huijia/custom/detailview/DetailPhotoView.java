/*
 * Shows a list of image URLs as swipeable pages with a row of dot indicators. getView inflates the
 * photo layout and binds viewPager and llContainer. dealWithTheView then builds one ImageView per
 * URL, hands them to a DetailPhotoAdapter, adds one indicator per photo and installs a page
 * listener. The indicators and the listener share the photo count: the listener enables the dot
 * whose index matches the selected page, so both must be built from the same size.
 */
package com.renrorio.huijia.custom.detailview;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.DetailPhotoAdapter;
import com.renrorio.huijia.handler.ImageHandler;
import com.renrorio.huijia.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class DetailPhotoView extends DetailViewInteface<List<String>> {

    /**
     * Reused across calls; dealWithTheView clears it before filling, so it holds the images of the
     * latest call.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.ll_container)
    LinearLayout llContainer;

    public DetailPhotoView(Activity cx) {
        super(cx);
    }

    @Override
    protected void getView(List<String> strings, LinearLayout linearLayout) {
        View view = mInflate.inflate(R.layout.detail_photo_view, linearLayout, false);
        // Binding must come before dealWithTheView, which reads viewPager and llContainer.
        ButterKnife.bind(this, view);
        dealWithTheView(strings);
        linearLayout.addView(view);
    }

    private void dealWithTheView(List<String> photos) {
        imageViews.clear();
        final int size = photos.size();
        for (int i = 0; i < size; i++) {
            ImageView imageView = createImageView(photos.get(i));
            imageViews.add(imageView);
        }
        DetailPhotoAdapter photoAdapter = new DetailPhotoAdapter(imageViews);
        viewPager.setAdapter(photoAdapter);
        // Indicators are built before the listener so that llContainer already has size children
        // when onPageSelected indexes them.
        addIndicatorImageViews(size);
        setViewPagerChangeListener(size);
    }

    private ImageView createImageView(String url) {
        ImageView imageView = new ImageView(mContext);
        // Each page fills its parent, and CENTER_CROP scales the image to cover it; the URL is
        // passed to ImageHandler's loader with its shared options.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams
                (AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.FILL_PARENT);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageHandler.mImageLoader.displayImage(url, imageView, ImageHandler.mOptions);
        return imageView;
    }


    /**
     * 根据图片数量添加imageview到排列图片的线性布局
     * 设置为不可用
     *
     * @param number 图片数量
     */
    public void addIndicatorImageViews(int number) {
        llContainer.removeAllViews();
        for (int i = 0; i < number; i++) {
            ImageView iv = new ImageView(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil
                    .dip2px(mContext,
                            5), DensityUtil.dip2px(mContext,
                    5));
            // Dots after the first get a left margin of DensityUtil.dip2px(mContext, 7), so the
            // first dot sits flush at the start.
            if (i != 0) {
                lp.leftMargin = DensityUtil.dip2px(mContext, 7);
            }
            iv.setLayoutParams(lp);
            iv.setBackgroundResource(R.drawable.xml_circle_image);
            // Only the dot at index 0 starts enabled, matching page 0, which the ViewPager shows
            // first.
            iv.setEnabled(false);
            if (i == 0) {
                iv.setEnabled(true);
            }
            llContainer.addView(iv);
        }
    }

    /**
     * viewPage跟随背景变化
     */
    private void setViewPagerChangeListener(final int size) {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int
                    positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With size 3 and position 1, dot 1 is enabled and dots 0 and 2 are disabled, so
                // exactly one dot is enabled after each selection.
                for (int i = 0; i < size; i++) {
                    if (i == position) {
                        llContainer.getChildAt(i).setEnabled(true);
                    } else {
                        llContainer.getChildAt(i).setEnabled(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


}
