/*
 * Builds and drives the rotating image banner at the top of a home list. onlyGetView or getView
 * inflates the layout and binds the pager, indicator row and container. dealWithTheView then sizes
 * the container, fills the pager with one clickable image per page, draws a matching row of dots,
 * adds page-change dot updates and slows the page animation. Auto-rotation is a self-repeating
 * handler message: enqueueBannerLoopMessage posts it, each delivery advances one page and posts
 * the next, and removeBannerLoopMessage stops the chain. A binding call must run before any method
 * that touches the bound views.
 */
package com.renrorio.huijia.view.HomeHeaderView;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.HeaderBannerAdapter;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.BannerEntity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.view.FixedSpeedScroller;
import com.renrorio.huijia.view.headerview.HeaderViewKitchenInterface;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class HeaderBannerViewHome extends HeaderViewKitchenInterface<List<BannerEntity>> {
    @Bind(R.id.vp_banner)
    ViewPager vpBanner;
    @Bind(R.id.ll_index_container)
    LinearLayout llIndexContainer;
    @Bind(R.id.rl_banner)
    RelativeLayout rlBanner;
    /**
     * Number of real banners, kept apart from adList, which may hold duplicates. It sets how many
     * dots are drawn and is the modulus that maps pages to dots.
     */
    private int bannerCount;
    private static final int BANNER_TYPE = 0;
    private static final int BANNER_TIME = 5000;
    /**
     * Layout resource recorded by onlyGetView and reused both by getView and by the height choice
     * in dealWithTheView.
     */
    private int rId;
    /**
     * Each BANNER_TYPE message moves the pager one page forward and schedules the next one
     * BANNER_TIME ms later. A single enqueue therefore keeps rotation going until
     * removeBannerLoopMessage clears the queue. Enqueuing twice without removing runs two chains
     * at once.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == BANNER_TYPE) {
                vpBanner.setCurrentItem(vpBanner.getCurrentItem() + 1);
                enqueueBannerLoopMessage();
            }
        }
    };

    private List<BannerEntity> adList = new ArrayList<>();
    private List<ImageView> ivList = new ArrayList<>();

    public HeaderBannerViewHome(Activity context) {
        super(context);
    }

    /**
     * Stores rId first because dealWithTheView reads it, then inflates without a parent and
     * returns the view for the caller to place.
     */
    @Override
    public View onlyGetView(List<BannerEntity> list, int rId){
        this.rId = rId;
        View view = mInflate.inflate(rId, null);
        ButterKnife.bind(this,view);
        dealWithTheView(list);
        return view;
    }


    /**
     * Inflates the layout id saved by an earlier onlyGetView call, so that call must come first.
     * The view is attached to parentView only after its content is filled.
     */
    @Override
    protected void getView(List<BannerEntity> list, LinearLayout parentView) {
        View view = mInflate.inflate(rId, parentView,false);
        ButterKnife.bind(this, view);
        dealWithTheView(list);
        parentView.addView(view);
    }

    public void dealWithTheView(List<BannerEntity> list) {
        if(list == null || list.size() == 0){
            rlBanner.setVisibility(View.GONE);
        }else{
            rlBanner.setVisibility(View.VISIBLE);
            // Height follows the screen width minus 30dp of side space. At 1080px wide with 30dp
            // as 90px, that gives 990*9/16 = 556px, or 990*140/345 = 401px for the mine layout;
            // integer division rounds down.
            LinearLayout.LayoutParams vpParams =(LinearLayout.LayoutParams) rlBanner.getLayoutParams();
            if(rId == R.layout.header_banner_layout_mine){
                vpParams.height = (GlobalParams.SCREEN_WIDTH - DensityUtil.dip2px(mContext,30))*140/345;
            }else{
                vpParams.height = (GlobalParams.SCREEN_WIDTH - DensityUtil.dip2px(mContext,30))*9/16;
            }
            rlBanner.setLayoutParams(vpParams);
            adList.clear();
            adList.addAll(list);
            ivList.clear();
            bannerCount = list.size();
            // With exactly two banners the list is appended to itself. The pager then gets four
            // pages and four image views, while bannerCount stays 2 and only two dots are drawn.
            if (bannerCount == 2) {
                adList.addAll(list);
            }
            // Descriptions line up one-to-one with the adList pages. Blank ones get a fixed
            // placeholder, so the tracking list has an entry for every page.
            final List<String> bannerDescriptions = new ArrayList<>();
            for (BannerEntity item : adList) {
                ivList.add(createImageView(item));
                String desc = item.getDescription();
                if (StringUtil.isEmpty(desc)) {
                    desc = "未配置";
                }
                bannerDescriptions.add(desc);
            }
            //设置适配器
            HeaderBannerAdapter photoAdapter = new HeaderBannerAdapter(mContext, adList, ivList);
            vpBanner.setAdapter(photoAdapter);
            GrowingIO.getInstance().trackBanner(vpBanner, bannerDescriptions);
            //创建一个容器来存放圆点指示器
            addIndicatorImageViews();
            //指示器动画效果
            setViewPagerChangeListener();
            // Page changes animate over 500ms instead of the pager's default duration.
            controlViewPagerSpeed(vpBanner, 500);
        }
    }

    /**
     * isShown is false if the container or any ancestor is not visible, so this also reports the
     * GONE state set for an empty list.
     */
    public boolean isVisible(){
        return rlBanner.isShown();
    }

    /**
     * Clicking a banner image first sets GlobalParams.ORDER_FROM to the focus source, then opens
     * the banner's action and jump URL.
     */
    private ImageView createImageView(final BannerEntity detail) {
        //图片的展示
        ImageView imageView = new ImageView(mContext);
        AbsListView.LayoutParams imgParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(imgParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                //点击海报埋点
                GlobalParams.ORDER_FROM= "focus";
                NavigateManager.gotoHtmlActivity(mContext, detail.getAction(), detail.getJump_url(), "mfocus", "focus");
            }
        });
        return imageView;
    }

    /**
     * Rebuilds the dots from scratch on each call. A single banner gets none. Otherwise
     * bannerCount dots of 5dp are laid out with 7dp gaps, and only the first is enabled to mark
     * page 0.
     */
    private void addIndicatorImageViews() {
        llIndexContainer.removeAllViews();
        if (bannerCount > 1) {//大于一张图片的时候才添加指示器
            for (int i = 0; i < bannerCount; i++) {
                ImageView iv = new ImageView(mContext);
                LinearLayout.LayoutParams lp = new LinearLayout
                        .LayoutParams(DensityUtil.dip2px(mContext, 5), DensityUtil.dip2px(mContext, 5));
                //设置圆点图片外边距
                if (i != 0) {
                    lp.leftMargin = DensityUtil.dip2px(mContext, 7);
                }
                iv.setLayoutParams(lp);
                //设置圆点背景
                iv.setBackgroundResource(R.drawable.xml_header_image_indicator);
                //设置圆点选中状态
                iv.setEnabled(false);
                if (i == 0) {
                    iv.setEnabled(true);
                }
                llIndexContainer.addView(iv);
            }
        }
    }

    /**
     * Maps a page index onto its dot with position % bannerCount: with two banners doubled to four
     * pages, page 3 lights dot 1. The ivList check means it only acts after a fill, when
     * bannerCount is above zero.
     */
    private void setViewPagerChangeListener() {
        vpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (ivList != null && ivList.size() > 0) {
                    int newPosition = position % bannerCount;
                    //设置选中的指示器
                    for (int i = 0; i < bannerCount; i++) {
                        View view = llIndexContainer.getChildAt(i);
                        if (view != null) {
                            view.setEnabled(i == newPosition);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Moves one page forward on demand; the null check covers calls made before the views are
     * bound.
     */
    public void rotateBanner() {
        if (vpBanner != null) {
            vpBanner.setCurrentItem(vpBanner.getCurrentItem() + 1);
        }
    }


    /**
     * Rotation only starts when there are at least two pages; with one banner no message is
     * posted.
     */
    public void enqueueBannerLoopMessage() {
        if (ivList != null && ivList.size() > 1) {
            mHandler.sendEmptyMessageDelayed(BANNER_TYPE, BANNER_TIME);
        }
    }

    public void removeBannerLoopMessage() {
        if (mHandler.hasMessages(BANNER_TYPE)) {
            mHandler.removeMessages(BANNER_TYPE);
        }
    }

    /**
     * Replaces ViewPager's private mScroller field with a FixedSpeedScroller that uses the given
     * duration and an accelerate-decelerate curve. If reflection fails, the exception is dropped
     * and the pager keeps its default scroller.
     */
    private void controlViewPagerSpeed(ViewPager pager, int speedTimeMillis) {
        try {
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            FixedSpeedScroller mScroller = new FixedSpeedScroller(mContext, new AccelerateDecelerateInterpolator());
            mScroller.setmDuration(speedTimeMillis);
            mField.set(pager, mScroller);
        } catch (Exception e) {

        }
    }
}
