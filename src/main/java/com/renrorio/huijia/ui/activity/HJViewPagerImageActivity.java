/*
 * Shows a pager of images. The launching intent supplies an array of URLs and a start index, and
 * each page is a fragment built from one URL. A row of dot indicators below the pager marks the
 * selected page. onCreate creates the adapter and the dots before it attaches the page listener,
 * then jumps to the start page. The current page is saved in the instance-state bundle, and on
 * recreation that saved page takes precedence over the intent's index.
 */
package com.renrorio.huijia.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.HackyViewPager;
import com.renrorio.huijia.view.ImageDetailFragment;
import com.renrorio.huijia.utils.DensityUtils;

public class HJViewPagerImageActivity extends FragmentActivity {
    LinearLayout circleContainer;
	private static final String STATE_POSITION = "STATE_POSITION";
	private HackyViewPager viewPager;
	private int currentPosition;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_vp_image);
		// Falls back to the first image when the "image_index" extra is absent.
		currentPosition = getIntent().getIntExtra("image_index", 0);
		final String[] imageUrls = getIntent().getStringArrayExtra("image_urls");
		viewPager = (HackyViewPager) findViewById(R.id.i_vp_image);
		ImagePagerAdapter adapter = new ImagePagerAdapter(getSupportFragmentManager(), imageUrls);
		viewPager.setAdapter(adapter);
		circleContainer = (LinearLayout) findViewById(R.id.i_ll_vp_image_bottom);
		initViewPagerCircle(imageUrls);
		viewPager.setOnPageChangeListener(new OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// The modulo maps the pager position onto the URL array. The adapter's count
				// equals the array length, so for example position 2 of 5 images gives index 2,
				// and only that dot is enabled.
				int index = position % imageUrls.length;
				for (int i = 0; i < imageUrls.length; i++) {
		            if(i == index){
		                circleContainer.getChildAt(i).setEnabled(true);
		            }else{
		                circleContainer.getChildAt(i).setEnabled(false); 
		            }
		        }
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		// A restored state overrides the intent's index, so recreation returns to the page that
		// was showing rather than the initial one.
		if (savedInstanceState != null) {
			currentPosition = savedInstanceState.getInt(STATE_POSITION);
		}
		viewPager.setCurrentItem(currentPosition);
	}

    /**
     * Adds one 5dp dot per image, with an 8dp left margin on every dot except the first. Only the
     * first dot starts enabled. Nothing is added for a null array or a single image.
     */
    public void initViewPagerCircle(String[] imageUrls){
    	if(imageUrls!=null&&imageUrls.length>1){
        for (int i = 0; i < imageUrls.length; i++) {
            ImageView point = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(this, 5), DensityUtils.dip2px(this, 5));
            if (i != 0)
                params.leftMargin = DensityUtils.dip2px(this, 8);
            point.setLayoutParams(params);
            point.setBackgroundResource(R.drawable.xml_circle_image);
            point.setEnabled(false);
            if (i == 0) {
                point.setEnabled(true);
            }
            circleContainer.addView(point);
        }
    	}
    }
	/**
	 * Builds one detail fragment per URL. Being a FragmentStatePagerAdapter, it can drop
	 * off-screen fragments and keep only their saved state.
	 */
	private class ImagePagerAdapter extends FragmentStatePagerAdapter {

		public String[] imageUrls;
	    public ImagePagerAdapter(FragmentManager fm, String[] imagesUrls) {
	        super(fm);
	        this.imageUrls=imagesUrls;
	    }

	    @Override
	    public int getCount() {
	        // A null URL array yields zero pages instead of failing.
	        return imageUrls == null ? 0 : imageUrls.length;
	    }

	    @Override
	    public Fragment getItem(int position) {
	        String url = imageUrls[position];
	        return ImageDetailFragment.newInstance(url);
	    }

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// This key is read back in onCreate when the activity is recreated.
		outState.putInt(STATE_POSITION, viewPager.getCurrentItem());
	}
}
