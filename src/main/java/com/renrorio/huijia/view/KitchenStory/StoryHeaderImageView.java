/*
 * Builds a banner header for a story list: getView inflates the banner layout, binds its views and
 * hides it, and dealWithTheView later fills it. dealWithTheView must run after getView, because it
 * uses the bound ViewPager, indicator container and header layout. For a non-empty list it builds
 * one ImageView per page, gives them to a HeaderImageAdapter and adds one dot per distinct entry.
 * A page-change listener keeps the dot for the current page enabled. adList, ivList and
 * bannerCount hold the state that this listener reads.
 */
package com.renrorio.huijia.view.KitchenStory;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.HeaderImageAdapter;
import com.renrorio.huijia.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class StoryHeaderImageView extends StoryViewInterface<List<String>> {

    @Bind(R.id.vp_ad)
    ViewPager vpAd;
    @Bind(R.id.ll_index_container)
    LinearLayout llIndexContainer;
    @Bind(R.id.layout_header_ad)
    RelativeLayout layoutHeaderAd;

    public int mScreenWidth = 0;
    private List<String> adList;
    private List<ImageView> ivList; 
    /**
     * Number of distinct entries in the last non-empty list. It sets the dot count and the modulus
     * for the selected page, so it can be smaller than the size of adList.
     */
    private int bannerCount; 
    private ViewPager.OnPageChangeListener pageChangeListener;
    
    public StoryHeaderImageView(Activity context) {
        super(context);
        mScreenWidth = context.getWindowManager().getDefaultDisplay().getWidth();    //获得当前屏幕宽度
        adList = new ArrayList<>();
        ivList = new ArrayList<>();
    }

    @Override
    protected void getView(List<String> list, LinearLayout rootView) {
        View view = mInflate.inflate(R.layout.header_image_layout, rootView, false);
        ButterKnife.bind(this, view);
        
        // The header stays hidden until dealWithTheView receives a non-empty list, so an empty
        // banner never takes up space.
        layoutHeaderAd.setVisibility(View.GONE);
        
        rootView.addView(view);
    }

    public void dealWithTheView(List<String> list) {
        
        // A null or empty list hides the header and leaves the adapter, dots and listener from any
        // earlier call in place.
        if(list != null && list.size() != 0){
            
            layoutHeaderAd.setVisibility(View.VISIBLE);
            
            // Both lists are cleared first so that a repeated call replaces the pages instead of
            // appending to them.
            adList.clear();
            adList.addAll(list); 

            ivList.clear();
            
            bannerCount = list.size();
            // For example, [a, b] becomes adList [a, b, a, b] with four pages, while bannerCount
            // stays 2 and only two dots are drawn.
            if(bannerCount == 2){
                adList.addAll(list);//两张图片时，为了有无线轮播效果，再add一次
            }
            
            for (String item : adList) {
                ivList.add(createImageView(item)); 
            }

            HeaderImageAdapter photoAdapter = new HeaderImageAdapter(adList, ivList);
            vpAd.setAdapter(photoAdapter);
            
            addIndicatorImageViews();

            setViewPagerChangeListener();
        }
        else{
            layoutHeaderAd.setVisibility(View.GONE);
        }  
    }
    
    public boolean isVisible() {
        // isShown is true only when this layout and all of its ancestors are visible, so a hidden
        // parent also gives false.
        return layoutHeaderAd.isShown();
    } 
    
    private ImageView createImageView(String ItemAdInfo) {
        ImageView iv = new ImageView(mContext);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.MATCH_PARENT);
        iv.setLayoutParams(params);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return iv;
    }
    
    private void addIndicatorImageViews() {

        // Dots from an earlier call are removed before the new set is built.
        llIndexContainer.removeAllViews();

        // A single entry gets no dots. Three entries give three 5dp dots, with a 7dp left margin
        // on the second and third and only the first enabled.
        if (bannerCount > 1) {
            for (int i = 0; i < bannerCount; i++) {
                ImageView ivIndicator = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        DensityUtil.dip2px(mContext, 5),
                        DensityUtil.dip2px(mContext, 5));
                if (i != 0) {
                    params.leftMargin = DensityUtil.dip2px(mContext, 7);
                }
                ivIndicator.setLayoutParams(params);
                ivIndicator.setBackgroundResource(R.drawable.xml_header_image_indicator);
                ivIndicator.setEnabled(false);
                if (i == 0) {
                    ivIndicator.setEnabled(true);
                }

                llIndexContainer.addView(ivIndicator);
            }
        }
    }
    
    private void setViewPagerChangeListener() {

        // 添加监听器
        if (pageChangeListener != null) {
            vpAd.removeOnPageChangeListener(pageChangeListener);
        }
        vpAd.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                if (ivList != null && ivList.size() > 0) {
                    // 显示的图片索引
                    int newPosition = arg0 % bannerCount;

                    for (int i=0; i<bannerCount; i++){
                        View view = llIndexContainer.getChildAt(i);
                        // getChildAt returns null when no dot exists at i, which is the case for a
                        // single entry because no dots are added.
                        if (view != null)
                            view.setEnabled((i == newPosition));
                    }
                }
            }
        });
    }
}
