/*
 * Shows a three-page image guide and returns result code 1001 to its caller when the go button or
 * back is pressed. onCreate binds views, builds one full-screen ImageView per drawable, adds the
 * page listener and sets the adapter. The listener animates the go button in on the last page and
 * out again when scrolling back to page 1. It also marks a dot for each of the first two pages.
 */
package com.renrorio.huijia.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.KitchenDetailPicAdapter;
import com.renrorio.huijia.control.manager.AnimManager;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {
    /**
     * Must equal the length of guide_image, since initGuideImage indexes that array from 0 to
     * GUIDE_COUNT - 1.
     */
    private final int GUIDE_COUNT = 3;
    @Bind(R.id.vp_guide)
    ViewPager vpGuide;
    @Bind(R.id.iv_circle1)
    ImageView   ivCircle1;
    @Bind(R.id.iv_circle2)
    ImageView   ivCircle2;
    @Bind(R.id.ll_circle)
    LinearLayout llCircle;
    @Bind(R.id.iv_go)
    ImageView ivGo;

    /**
     * Result code that back() hands to the caller, whichever way the guide is left.
     */
    private final static int BACK_TO_SPLASH = 1001;

    private final int[] guide_image = {
            R.drawable.hj_guide1,R.drawable.hj_guide2,R.drawable.hj_guide3};
    private ArrayList<ImageView> mImages;
    /**
     * Whether the go button was last animated in. This keeps each animation from repeating, since
     * onPageScrolled fires many times during one swipe.
     */
    private boolean isShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_guide);
        ButterKnife.bind(this);
        init();
        setListener();
        setAdapter();
    }

    private void init(){
        // The translucent status bar flag is only available from KitKat on.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        mImages = new ArrayList<>();
        llCircle.setVisibility(View.GONE);
        initGuideImage();
    }

    private void initGuideImage(){
        for (int i = 0 ; i < GUIDE_COUNT ; i++){
            ImageView iv = new ImageView(mContext);
            // Full width and height params, so each image fills its page and CENTER_CROP trims the
            // overflow.
            AbsListView.LayoutParams params = new
                    AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            iv.setLayoutParams(params);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setImageResource(guide_image[i]);
            mImages.add(iv);
        }
    }

    private void setListener(){
        ivGo.setOnClickListener(this);
        vpGuide.addOnPageChangeListener(new GuidePageChangeListener());
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()){
            case R.id.iv_go:
                back();
                break;
        }
        // The base class onClick still runs after the switch for every click.
        super.onClick(view);
    }

    private void setAdapter(){
        KitchenDetailPicAdapter adapter = new KitchenDetailPicAdapter(mImages);
        vpGuide.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back(){
        setResult(BACK_TO_SPLASH);
        finish();
    }

    /**
     * Clears both dots before onPageSelected marks the new one.
     */
    private void initBottomStatus(){
        ivCircle1.setSelected(false);
        ivCircle2.setSelected(false);
    }

    class GuidePageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        /**
         * position is the leftmost visible page during a scroll. Position 1 therefore covers
         * moving between pages 1 and 2, including moving back from the last page, and the button
         * is dismissed once there. Position 2 means the last page is reached, and the button is
         * shown once.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset , int positionOffsetPixels) {
            if (position == 1 && isShow){
                isShow = false;
                AnimManager.guideBtnDismiss(ivGo);
            }
            if (position == GUIDE_COUNT - 1 && !isShow){
                isShow = true;
                AnimManager.guideBtnShow(ivGo);
            }
        }

        /**
         * Page 0 selects the first dot and page 1 the second. The last page leaves both dots
         * cleared by initBottomStatus.
         */
        @Override
        public void onPageSelected(int position) {
            initBottomStatus();
            if(position == 0){
                ivCircle1.setSelected(true);
                return ;
            }
            if(position == 1){
                ivCircle2.setSelected(true);
                return ;
            }
        }
    }
}
