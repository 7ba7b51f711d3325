/*
 * Shows a list of dishes as a swipeable photo pager with one dot per page beneath it. getView
 * inflates the pager layout and binds the viewPager and llContainer fields to it. It then builds
 * one image page per dish and only after that attaches the result to rootView. The views list is
 * rebuilt on each call and handed to a new adapter. A page-change listener keeps the dot for the
 * selected page enabled and the others disabled.
 */
package com.renrorio.huijia.view.detailview;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.DetailDoubleDishPhotoAdapter;
import com.renrorio.huijia.model.DishEntity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.KitchenUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailDoubleDishPhotoView extends DetailViewInteface<List<DishEntity>> {
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.ll_container)
    LinearLayout llContainer;
    /**
     * Pages for the pager, one per dish in list order; cleared at the start of each build so pages
     * from an earlier call are not carried over.
     */
    private List<View> views;

    public DetailDoubleDishPhotoView(Activity context) {
        super(context);
        views = new ArrayList<>();
    }

    @Override
    protected void getView(List<DishEntity> dishEntityList, LinearLayout rootView, String date) {
        View inflate = mInflate.inflate(R.layout.detail_photo_view, rootView, false);
        // Binding must happen before dealWithTheView, which dereferences viewPager and
        // llContainer.
        ButterKnife.bind(this, inflate);
        dealWithTheView(dishEntityList);
        rootView.addView(inflate);
    }

    private void dealWithTheView(List<DishEntity> dishEntityList) {
        views.clear();
        // An empty list yields an adapter with no pages and no indicator dots; a null list throws
        // here.
        int size = dishEntityList.size();
        for (int i = 0; i < size; i++) {
            String pic_url = KitchenUtils.getImageUrlByStringArr(dishEntityList.get(i).getImage_url());
            views.add(createImageView(pic_url, dishEntityList.get(i).getDish_name()));
        }
        DetailDoubleDishPhotoAdapter adapter = new DetailDoubleDishPhotoAdapter(views);
        viewPager.setAdapter(adapter);
        addIndicatorImageViews(size);
        setViewPagerChangeListener(size);
    }

    private View createImageView(String picUrl, String name) {
        View view = View.inflate(mContext, R.layout.detail_double_dish_photo_view, null);
        ImageView imageView = ButterKnife.findById(view, R.id.iv_pic);
        if (!TextUtils.isEmpty(name)) {
            TextView tvPicName = ButterKnife.findById(view, R.id.tv_pic_name);
            tvPicName.setText(name + "");
            setContentTypeface(tvPicName);
        }
        // This cast holds only while iv_pic sits directly inside a FrameLayout in
        // detail_double_dish_photo_view; any other parent throws ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        // Sets a 9:16 height-to-width ratio against the screen width less the pixel value dip2px
        // gives for 20, using integer math: a 1080 px width and a 60 px margin give 1020 * 9 / 16
        // = 573.
        layoutParams.height = (mScreenWidth - DensityUtil.dip2px(mContext, 20)) * 9 / 16;
        imageView.setLayoutParams(layoutParams);
        // picUrl must be non-null, since trim is called on it before the image is loaded.
        ImageLoaderUtils.mImageLoader.displayImage(picUrl.trim(), imageView, ImageLoaderUtils.mOptions);
        return view;
    }

    /**
     * 轮播底下的小点的添加
     */
    public void addIndicatorImageViews(int count) {
        llContainer.removeAllViews();
        // One page or none gets no dots, which leaves llContainer empty.
        if (count > 1) {
            for (int i = 0; i < count; i++) {
                ImageView iv = new ImageView(mContext);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        DensityUtil.dip2px(mContext, 5), DensityUtil.dip2px(mContext, 5));
                if (i != 0)
                    lp.leftMargin = DensityUtil.dip2px(mContext, 7);
                iv.setLayoutParams(lp);
                iv.setBackgroundResource(R.drawable.xml_circle_image);
                // Dot state tracks the page, and only the first dot starts enabled; for example,
                // count 3 gives enabled, disabled, disabled.
                iv.setEnabled(false);
                if (i == 0) {
                    iv.setEnabled(true);
                }
                llContainer.addView(iv);
            }

        }
    }

    private void setViewPagerChangeListener(final int count) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < count; i++) {
                    View view = llContainer.getChildAt(i);
                    // The null check covers a count of 0 or 1, when addIndicatorImageViews added
                    // no dots and getChildAt returns null.
                    if (view != null) {
                        view.setEnabled(i == position);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
