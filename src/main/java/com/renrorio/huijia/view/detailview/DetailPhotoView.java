/*
 * Builds a swipeable photo gallery for a detail page from a list of image URLs, with a row of dot
 * indicators under it. getView inflates the layout and binds the pager and dot container.
 * dealWithTheView then turns each URL into a full-size ImageView and hands the list to a
 * DetailPhotoAdapter. It also draws one dot per photo and installs a page listener that lights the
 * dot matching the selected page. Dot count and photo count come from the same size, which keeps
 * dot index and page index aligned.
 */
package com.renrorio.huijia.view.detailview;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.DetailPhotoAdapter;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailPhotoView extends DetailViewInteface<List<String>> {
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.ll_container)
    LinearLayout llContainer;

    /**
     * Reused across calls and cleared before each fill, so images from an earlier list don't stay
     * in the pager.
     */
    private List<ImageView> imageViews = new ArrayList<>();

    public DetailPhotoView(Activity context) {
        super(context);
    }

    @Override
    protected void getView(List<String> bean, LinearLayout linearLayout, String tag) {
        View view = mInflate.inflate(R.layout.detail_photo_view, linearLayout, false);
        // Binding must happen before dealWithTheView, which reads viewPager and llContainer.
        ButterKnife.bind(this, view);

        dealWithTheView(bean);
        linearLayout.addView(view);
    }

    private void dealWithTheView(List<String> bean) {
        imageViews.clear();
        final int size = bean.size();
        for (int i = 0; i < size; i++) {
            ImageView imageView = createImageView(bean.get(i));
            imageViews.add(imageView);
        }

        DetailPhotoAdapter photoAdapter = new DetailPhotoAdapter(imageViews);
        viewPager.setAdapter(photoAdapter);
        addIndicatorImageViews(size);
        setViewPagerChangeListener(size);
    }

    private ImageView createImageView(String string) {
        ImageView imageView = new ImageView(mContext);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoaderUtils.mImageLoader.displayImage(string.trim(), imageView, ImageLoaderUtils.mOptions);
        return imageView;
    }

    /**
     * Each dot is 5dp square, with a 7dp gap before every dot but the first; three photos give
     * dot, gap, dot, gap, dot. Only the first dot starts enabled, matching page 0 being shown
     * first.
     */
    public void addIndicatorImageViews(int size) {
        llContainer.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView iv = new ImageView(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dip2px(mContext, 5),
                    DensityUtil.dip2px(mContext, 5));
            if (i != 0) {
                lp.leftMargin = DensityUtil.dip2px(mContext, 7);
            }
            iv.setLayoutParams(lp);
            iv.setBackgroundResource(R.drawable.xml_circle_image);
            iv.setEnabled(false);
            if (i == 0) {
                iv.setEnabled(true);
            }
            llContainer.addView(iv);
        }
    }

    private void setViewPagerChangeListener(final int size) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Enables exactly the dot at the selected position and disables the rest;
                // selecting page 2 of 4 leaves child 2 as the only enabled dot.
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
