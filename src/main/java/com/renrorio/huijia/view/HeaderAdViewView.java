/*
 * Builds the home list's ad banner header. getView inflates the layout, links page changes to the
 * dot row, adds the header and hands the ads to dealWithTheView, which can be called again to
 * replace them. Each call stops the rotation; for a non-empty list it rebuilds ivList and the
 * dots, sets a fresh adapter over ivList and, for two or more ads, restarts rotateTask. rotateTask
 * reposts itself on mHandler and advances the pager by one with wrap-around until stopADRotate
 * removes it.
 */
package com.renrorio.huijia.view;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.HomeAdDataDetail;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.view.HomeHeaderView.HeaderViewHomeInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad banner header of the home list (header_banner_layout): 16:9 pages with one dot per ad,
 * turning every ROTATE_TIME ms while there is more than one ad. A tap opens the ad's jump URL.
 */
public class HeaderAdViewView extends HeaderViewHomeInterface<List<HomeAdDataDetail>> {

    private static final int ROTATE_TIME = 5000;

    private ViewPager vpBanner;
    private LinearLayout llIndexContainer;
    private View rlBanner;
    /**
     * One ImageView per ad, shared by the adapter and rotateTask; emptied and refilled by each
     * dealWithTheView call with ads.
     */
    private final List<ImageView> ivList = new ArrayList<>();
    private final Handler mHandler = new Handler();
    private final Runnable rotateTask = new Runnable() {
        @Override
        public void run() {
            // Wraps to the first page after the last: with three ads, page 2 goes to 0.
            vpBanner.setCurrentItem((vpBanner.getCurrentItem() + 1) % ivList.size());
            mHandler.postDelayed(this, ROTATE_TIME);
        }
    };

    public HeaderAdViewView(Activity context) {
        super(context);
    }

    @Override
    protected void getView(List<HomeAdDataDetail> list, ListView listView) {
        View view = mInflate.inflate(R.layout.header_banner_layout, listView, false);
        vpBanner = (ViewPager) view.findViewById(R.id.vp_banner);
        llIndexContainer = (LinearLayout) view.findViewById(R.id.ll_index_container);
        rlBanner = view.findViewById(R.id.rl_banner);
        vpBanner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < llIndexContainer.getChildCount(); i++) {
                    // Only the dot at the new position is enabled; with a single ad no dots exist
                    // and the loop does nothing.
                    llIndexContainer.getChildAt(i).setEnabled(i == position);
                }
            }
        });
        listView.addHeaderView(view);
        // dealWithTheView uses the fields set above, so it must not run before getView.
        dealWithTheView(list);
    }

    public void dealWithTheView(List<HomeAdDataDetail> list) {
        // Removing the pending run first keeps a single chain of rotateTask; otherwise each call
        // would add another chain and the pager would turn more often.
        stopADRotate();
        // With no ads the banner is hidden and the old pages and dots are left as they were.
        if (list == null || list.size() == 0) {
            rlBanner.setVisibility(View.GONE);
            return;
        }
        rlBanner.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams lp = rlBanner.getLayoutParams();
        // The height is 9/16 of the screen width with integer division, e.g. 1080 gives 607.
        lp.height = GlobalParams.SCREEN_WIDTH * 9 / 16;
        rlBanner.setLayoutParams(lp);

        ivList.clear();
        llIndexContainer.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final HomeAdDataDetail detail = list.get(i);
            ImageView iv = new ImageView(mContext);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoaderUtils.mImageLoader.displayImage(detail.getImage_url(), iv, ImageLoaderUtils.noFlashOptions);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GlobalParams.ORDER_FROM = "focus";
                    NavigateManager.gotoHtmlActivity(mContext, detail.getAction(), detail.getJump_url(), "mfocus", "focus");
                }
            });
            ivList.add(iv);
            if (list.size() > 1) {
                ImageView dot = new ImageView(mContext);
                LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(mContext, 5),
                        DensityUtil.dip2px(mContext, 5));
                // Dots are 5 dp squares with a 7 dp gap before every dot but the first.
                dotParams.leftMargin = i == 0 ? 0 : DensityUtil.dip2px(mContext, 7);
                dot.setBackgroundResource(R.drawable.xml_header_image_indicator);
                dot.setEnabled(i == 0);
                llIndexContainer.addView(dot, dotParams);
            }
        }
        // The pages are the ImageViews in ivList themselves, so instantiateItem attaches one and
        // returns it as its own key, which isViewFromObject matches by identity.
        vpBanner.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return ivList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(ivList.get(position));
                return ivList.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (ivList.size() > 1) {
            mHandler.postDelayed(rotateTask, ROTATE_TIME);
        }
    }

    public boolean isVisible() {
        return rlBanner.isShown();
    }

    /**
     * Cancels only the pending rotateTask run; rotation starts again on the next dealWithTheView
     * call with two or more ads.
     */
    public void stopADRotate() {
        mHandler.removeCallbacks(rotateTask);
    }
}
