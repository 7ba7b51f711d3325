/*
 * Runs an auto-advancing banner carousel in the recommend list. refreshData builds one ImageView
 * per banner, hands them to a HeaderBannerAdapter on the ViewPager, and starts a 3-second timer.
 * Each timer message from InnerHandler moves the pager one page forward and queues the next
 * message, so the cycle repeats until cancelFlashView removes the pending message. Tapping a
 * banner opens its jump URL, 400 ms after finishing StewardActivity when that is the host. The
 * page-change animation speed is set by swapping the ViewPager's private scroller through
 * reflection.
 */
package com.renrorio.huijia.adapter.rvviewholder;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.HeaderBannerAdapter;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.BannerEntity;
import com.renrorio.huijia.model.StewardRecommendItem;
import com.renrorio.huijia.ui.activity.StewardActivity;
import com.renrorio.huijia.ui.fragment.RecommendFragment;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.view.FixedSpeedScroller;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FlashViewViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    /**
     * Message code for the auto-advance timer; it is the only code InnerHandler acts on.
     */
    private static final int CHANGE_BANNER = 0x1111;

    private InnerHandler mInnerHandler;
    private ViewPager vpContentFlashView;
    private Context mContext;
    private HeaderBannerAdapter mFlashViewAdapter;//轮播图adapter
    private List<BannerEntity> bannerDataList = new ArrayList<>();// 数据集合
    private List<ImageView> mBannerImageList = new ArrayList<>();//图片集合

    /**
     * Banner height in pixels, set once in initView and reused for each banner image built in
     * refreshData.
     */
    private int mImageHeight;

    private FlashViewViewHolder(View itemView,Context context) {
        super(itemView);
        mContext = context;
        initView();
    }

    public static FlashViewViewHolder newInstance(Context context , ViewGroup parent){
        View view = LayoutInflater.from(context).inflate(R.layout.item_flashview,parent,false);
        return new FlashViewViewHolder(view,context);
    }

    private void initView() {
        // Height is 9/16 of the screen width, e.g. 1080 px gives 607 px after integer division, a
        // 16:9 banner.
        int imageHeight = mImageHeight = GlobalParams.SCREEN_WIDTH * 9 / 16;

        vpContentFlashView = (ViewPager)itemView.findViewById(R.id.vp_flashview_content);
        vpContentFlashView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight));
        // Done before any adapter is set, so every page change uses the swapped-in scroller.
        controlViewPagerSpeed(vpContentFlashView);

        mInnerHandler = new InnerHandler(this);
    }

    public void refreshData(StewardRecommendItem recommendItem) {
        // A null item stops the timer but leaves the current pages on screen.
        if (recommendItem == null){
            cancelFlashView();
        }else {
            // The pages are rebuilt only when the new list differs by equals from the bound one,
            // so rebinding the same data keeps the current page and timer. bannerDataList starts
            // empty, not null; it becomes null only after an item supplies a null list.
            if (bannerDataList == null || !bannerDataList.equals(recommendItem.getHomeAdDataDetailList())) {
                bannerDataList = recommendItem.getHomeAdDataDetailList();
                if (bannerDataList != null) {
                    int dataSize = bannerDataList.size();
                    if (dataSize > 0) {
                        List<ImageView> bannerImageList = new ArrayList<>(dataSize);
                        for (int i = 0; i < dataSize; i++) {
                            BannerEntity bannerEntity = bannerDataList.get(i);
                            // Null entries are skipped, so the image list can be shorter than
                            // bannerDataList, and both lists are passed to the adapter.
                            if (bannerEntity != null) {
                                ImageView imageView = new ImageView(mContext);
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mImageHeight));
                                RecommendFragment.mScrollImageLoader.displayImage(bannerEntity.getImage_url(), imageView, ImageLoaderUtils.noFlashOptions);
                                // The tag carries the banner to onClick, which reads it back with
                                // a cast.
                                imageView.setTag(bannerEntity);
                                imageView.setOnClickListener(this);
                                bannerImageList.add(imageView);
                            }
                        }
                        mBannerImageList = bannerImageList;

                        mFlashViewAdapter = new HeaderBannerAdapter(mContext, bannerDataList, mBannerImageList);
                        vpContentFlashView.setAdapter(mFlashViewAdapter);

                        // Removing first keeps a single pending timer message; without it each
                        // rebuild would start another chain of messages and the pager would
                        // advance more often.
                        mInnerHandler.removeMessages(CHANGE_BANNER);
                        mInnerHandler.sendEmptyMessageDelayed(CHANGE_BANNER, 3000);
                    }
                }
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Each banner ImageView has its entity set as its tag in refreshData, so the cast holds
        // for clicks coming from those views.
        final BannerEntity item = (BannerEntity)v.getTag();
        if (mContext instanceof StewardActivity){
            ((StewardActivity)mContext).finish();
                itemView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openH5(item);
                    }
                }, 400);
        }else {
            openH5(item);
        }
    }

    private void openH5(BannerEntity item) {
        // Marks the shared order source as focus before navigating.
        GlobalParams.ORDER_FROM = "focus";
        NavigateManager.gotoHtmlActivity(mContext,item.getAction(), item.getJump_url(), "mfocus", "focus");
    }

    private void controlViewPagerSpeed(ViewPager mViewPager) {
        try {
            // Reflection replaces ViewPager's private mScroller with a FixedSpeedScroller that
            // uses an AccelerateInterpolator and a 500 ms duration; if the field cannot be found
            // or set, the exception is swallowed and the default scroller stays.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(mContext, new AccelerateInterpolator());
            scroller.setmDuration(VIEW_PAGER_SCROLL_DURATION);
            mScroller.set(mViewPager, scroller);
        } catch (Exception e) {
        }
    }
    /**
     * Page-change animation time in milliseconds for the swapped-in scroller.
     */
    private static final int VIEW_PAGER_SCROLL_DURATION = 500;

    /**
     * Holds the view holder through a WeakReference so queued messages do not keep it reachable;
     * once it is collected, the messages do nothing.
     */
    private static final class InnerHandler extends Handler {
        private WeakReference<FlashViewViewHolder> mFlashViewWeakRef;

        public InnerHandler(FlashViewViewHolder flashView) {
            mFlashViewWeakRef = new WeakReference<>(flashView);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CHANGE_BANNER:
                    FlashViewViewHolder flashView = mFlashViewWeakRef.get();
                    // A message that arrives before any adapter exists is ignored, and since no
                    // new message is queued, that also ends the timer chain.
                    if (flashView != null && flashView.mContext != null && flashView.mFlashViewAdapter != null && flashView.vpContentFlashView != null) {
                        flashView.updateFlashView();
                    }
                    break;
            }
        }
    }

    public void updateFlashView() {
        // Moves one page forward from the current index and queues the next tick 3 s later, which
        // keeps the loop going.
        vpContentFlashView.setCurrentItem(vpContentFlashView.getCurrentItem() + 1);
        mInnerHandler.sendEmptyMessageDelayed(CHANGE_BANNER, 3000);
    }

    public void cancelFlashView(){

        // Only pending CHANGE_BANNER messages are removed; the page on screen stays where it is.
        if  (mInnerHandler != null) {
            mInnerHandler.removeMessages(CHANGE_BANNER);
        }
    }
}
