package com.renrorio.huijia.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renrorio.huijia.R;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.view.HackyViewPager;
import com.renrorio.huijia.view.ImageDetailFragment;

/**
 * Full-screen pictures from "image_urls", starting at "image_index", with one dot per picture
 * (PageChangeListener keeps them in step). Written from the older ui.HJViewPagerImageActivity.
 */
public class HJViewPagerImageActivity extends BaseActivity {

    private static final String STATE_POSITION = "STATE_POSITION";

    LinearLayout llBottom;
    private HackyViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_vp_image);
        int currentPosition = getIntent().getIntExtra("image_index", 0);
        String[] imageUrls = getIntent().getStringArrayExtra("image_urls");
        viewPager = (HackyViewPager) findViewById(R.id.i_vp_image);
        llBottom = (LinearLayout) findViewById(R.id.i_ll_vp_image_bottom);
        viewPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), imageUrls));
        initViewPagerCircle(imageUrls);
        viewPager.addOnPageChangeListener(new PageChangeListener(this, imageUrls));
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt(STATE_POSITION);
        }
        viewPager.setCurrentItem(currentPosition);
    }

    /**
     * One dot per picture when there is more than one; the first starts lit.
     */
    private void initViewPagerCircle(String[] imageUrls) {
        if (imageUrls != null && imageUrls.length > 1) {
            for (int i = 0; i < imageUrls.length; i++) {
                ImageView point = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 5), DensityUtil.dip2px(this, 5));
                if (i != 0) {
                    params.leftMargin = DensityUtil.dip2px(this, 8);
                }
                point.setLayoutParams(params);
                point.setBackgroundResource(R.drawable.xml_circle_image);
                point.setEnabled(i == 0);
                llBottom.addView(point);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_POSITION, viewPager.getCurrentItem());
    }

    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        private String[] imageUrls;

        ImagePagerAdapter(FragmentManager fm, String[] imageUrls) {
            super(fm);
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            return imageUrls == null ? 0 : imageUrls.length;
        }

        @Override
        public Fragment getItem(int position) {
            return ImageDetailFragment.newInstance(imageUrls[position]);
        }
    }
}
