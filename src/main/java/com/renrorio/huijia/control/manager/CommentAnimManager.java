/*
 * Runs the animations of an order and comment screen. It provides a shrink-then-bounce swap on a
 * send button, a 3D half-flip followed by a scroll, and stepped layout changes that slide a title
 * bar away and grow tag panels open. The stepped ones start a background thread that loops, posts
 * one Message per step and sleeps a few milliseconds. The inner Handler applies each step to
 * layout params on the thread that built this object. For HIDE_TITLE the pixel value travels in
 * arg1; for the tag panels an OrderCommentAnimData carries the views, the margin, the step index
 * and the end flag.
 */
package com.renrorio.huijia.control.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renrorio.huijia.R;
import com.renrorio.huijia.model.OrderCommentAnimData;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.Rotate3dAnimation;
import com.renrorio.huijia.view.NoScrollView;
import com.renrorio.huijia.view.ObservableScrollView;

/**
 *
 * 下单/评论页 动画效果管理
 */
public class CommentAnimManager {

    /**
     * Used only to convert dip values to pixels for each step.
     */
    private Context mContext;
    /**
     * Created with the no-argument Handler constructor, so it binds to the constructing thread's
     * Looper; build this object on the UI thread.
     */
    private Handler mHandler;
    /**
     * Message codes; each selects a case in OrderCommentAnimHanlder.handleMessage.
     */
    private static final int HIDE_TITLE = 0;
    private static final int SHOW_TAGS = 1;
    private static final int SHOW_SEND_TAGS = 2;

    //初始高度
    private int TITLE_HEIGHT = -80;
    private int TAGS_HEIGHT = 96 + 24;
    private int ANIM_TIME = 240;

    public CommentAnimManager(Context context) {
        mContext = context;
        mHandler = new OrderCommentAnimHanlder();
    }

    /**
     * 缩小后更换图片并弹性放大
     */
    public void scaleBtn(final ImageView ivSendOk) {
        // Shrinks the button to nothing about its center in 100 ms. Fill-after holds it at zero
        // size, so the old image doesn't flash back before the swap.
        ScaleAnimation scaleAnimtion = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimtion.setFillAfter(true);
        scaleAnimtion.setDuration(100);
        scaleAnimtion.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The image is changed while the button is at zero size, then grows back over 800
                // ms with a bounce and stays at full size.
                ivSendOk.setImageResource(R.drawable.btn_order_comment_next_orange);
                ScaleAnimation scaleAnimtion = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimtion.setFillAfter(true);
                scaleAnimtion.setDuration(800);
                scaleAnimtion.setInterpolator(new BounceInterpolator());
                ivSendOk.startAnimation(scaleAnimtion);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivSendOk.startAnimation(scaleAnimtion);
    }

    /**
     * 旋转90°-180° 然后滚动到菜品区域
     */
    private void rotate90To180AndShowFood(final ImageView ivSendOk, final NoScrollView svNoScroll, float centerx, float centery, final RelativeLayout rlFoodContent) {

        // The new image is set before the turn, and the rotation runs from 90 degrees (edge-on) to
        // 180, so the new image appears as the view turns around (centerx, centery).
        ivSendOk.setImageResource(R.drawable.btn_order_comment_ok);
        //变为勾 90 - 180°
        Rotate3dAnimation rotation = new Rotate3dAnimation(90, 180, centerx, centery, 0.0f, true);
        rotation.setFillAfter(true);
        rotation.setDuration(100);
        rotation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Scrolls only after the 100 ms turn ends, bringing the food area's top (its y in
                // its parent) into view.
                svNoScroll.smoothScrollTo(0, (int) rlFoodContent.getY());
            }
        });
        ivSendOk.startAnimation(rotation);
    }

    /**
     * 隐藏标题栏
     */
    public void hideTitle(final RelativeLayout view) {

        // Steps the top margin from -1 to -80 dip, sending one message per dip with a 3 ms pause,
        // about 240 ms in total. The value travels in each message, and the handler applies it
        // on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Counts from -1 down to TITLE_HEIGHT (-80) inclusive, which makes 80 messages.
                for (int i = - 1; i >= TITLE_HEIGHT; i--) {
                    Message msg = new Message();
                    msg.what = HIDE_TITLE;
                    msg.obj = view;
                    msg.arg1 = DensityUtil.dip2px(mContext, i);
                    mHandler.sendMessage(msg);
                    SystemClock.sleep(3);
                }
            }
        }).start();
    }

    /**
     * 显示口味标签 0-96
     */
    public void showFoodTags(final LinearLayout llTag, int type, final boolean mDishCanScroll, final ObservableScrollView svScroll, final LinearLayout llFoodTitle) {
        // Returns at once if the panel is already visible, so repeated calls don't start a second
        // thread.
        if (llTag.getVisibility() != View.VISIBLE) {
            llTag.setVisibility(View.VISIBLE);

            final GridView view;
            // Type 2 animates the food tag grid; any other type uses the send tag grid.
            if (type == 2) {
                view = (GridView) llTag.findViewById(R.id.gv_food_tag);
            } else {
                view = (GridView) llTag.findViewById(R.id.gv_send_tag);
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int TAGS_HEIGHT = 96;
                    for (int i = 1; i <= TAGS_HEIGHT; i++) {
                        // Step i sets the grid's top margin to (i - 96) dip and the panel height
                        // to i dip. For example, step 1 gives -95 dip and 1 dip, and step 48 gives
                        // -48 dip and 48 dip.
                        OrderCommentAnimData data = new OrderCommentAnimData(llTag, view, DensityUtil.dip2px(mContext, i - TAGS_HEIGHT), i, mDishCanScroll, svScroll, llFoodTitle);
                        // Only the last step, 96, carries the end flag, which triggers the
                        // optional scroll in the handler.
                        if (i == TAGS_HEIGHT) {
                            data.setAnimEnd(true);
                        }
                        Message msg = new Message();
                        msg.what = SHOW_TAGS;
                        msg.obj = data;
                        mHandler.sendMessage(msg);
                        // A 2 ms pause per step makes the 96 steps last roughly 192 ms plus
                        // message delivery.
                        SystemClock.sleep(2);
                    }
                }
            }).start();
        }
    }

    /**
     * 显示发送评论口味标签 0-146
     */
    public void showSendTags(final LinearLayout llTag) {
        if (llTag.getVisibility() != View.VISIBLE) {
            llTag.setVisibility(View.VISIBLE);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int TAGS_HEIGHT = 146;
                    for (int i = 1; i <= TAGS_HEIGHT; i++) {
                        // There is no grid and no scroll views here: the handler moves and resizes
                        // the tag layout itself, and the false flag with null views rules out any
                        // scroll.
                        OrderCommentAnimData data = new OrderCommentAnimData(llTag, null, DensityUtil.dip2px(mContext, i - TAGS_HEIGHT), i, false, null, null);
                        Message msg = new Message();
                        msg.what = SHOW_SEND_TAGS;
                        msg.obj = data;
                        mHandler.sendMessage(msg);
                        SystemClock.sleep(2);
                    }
                }
            }).start();
        }
    }


    /**
     * Runs on the Looper thread, so layout params can be changed here even though the steps come
     * from background threads.
     */
    class OrderCommentAnimHanlder extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HIDE_TITLE:
                    RelativeLayout rlKitchenBar = (RelativeLayout) msg.obj;
                    int topMargin = msg.arg1;
                    // The cast requires the title bar to sit inside a LinearLayout.
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rlKitchenBar.getLayoutParams();
                    lp.topMargin = topMargin;
                    rlKitchenBar.setLayoutParams(lp);
                    // Once the margin reaches the pixel value of -80 dip, the bar is removed from
                    // layout entirely.
                    if (topMargin == DensityUtil.dip2px(mContext, TITLE_HEIGHT)) {
                        rlKitchenBar.setVisibility(View.GONE);
                    }
                    break;
                case SHOW_TAGS:
                    OrderCommentAnimData data = (OrderCommentAnimData) msg.obj;
                    View transView = data.getTransView();
                    // The grid's params are cast to LinearLayout params, while the panel's params
                    // below are RelativeLayout params, so each view's parent type must match.
                    LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) transView.getLayoutParams();
                    int TAGS_HEIGHT = 96;
                    // On step 96 the margin is set to exactly 0 rather than a converted value,
                    // leaving the grid in its final place.
                    if (data.getNowTime() != TAGS_HEIGHT) {
                        lp1.topMargin = data.getTopMargin();
                    } else {
                        lp1.topMargin = 0;
                    }
                    transView.setLayoutParams(lp1);
                    LinearLayout llTag = data.getLlTag();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llTag.getLayoutParams();
                    int mHeight = data.getNowTime();
                    if (mHeight <= TAGS_HEIGHT) {
                        // Steps up to 96 set an explicit pixel height, so the panel opens by 1 dip
                        // per message.
                        layoutParams.height = DensityUtil.dip2px(mContext, mHeight);
                    } else {
                        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    }
                    llTag.setLayoutParams(layoutParams);
                    // Only on the flagged last step, and only when scrolling is allowed and both
                    // views are present, the scroll view moves to the food title.
                    if (data.isAnimEnd()) {
                        if (data.ismDishCanScroll() && data.getSvScroll() != null && data.getLlFoodTitle() != null) {
                            data.getSvScroll().smoothScrollTo(0, (int) data.getLlFoodTitle().getY());
                        }
                    }
                    break;
                case SHOW_SEND_TAGS:
                    OrderCommentAnimData data1 = (OrderCommentAnimData) msg.obj;
                    // transView1 and llTagss below are both the tag layout, so margin and height
                    // change on the same LinearLayout params.
                    View transView1 = data1.getLlTag();
                    LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) transView1.getLayoutParams();
                    int TAGS_HEIGHTS = 146;
                    // Step 1 gives a margin of -145 dip and a height of 1 dip; step 146 gives
                    // margin 0 and a height of 146 dip.
                    if (data1.getNowTime() != TAGS_HEIGHTS) {
                        lp3.topMargin = data1.getTopMargin();
                    } else {
                        lp3.topMargin = 0;
                    }
                    transView1.setLayoutParams(lp3);
                    LinearLayout llTagss = data1.getLlTag();
                    LinearLayout.LayoutParams layoutParamss = (LinearLayout.LayoutParams) llTagss.getLayoutParams();
                    int mHeights = data1.getNowTime();
                    if (mHeights <= TAGS_HEIGHTS) {
                        layoutParamss.height = DensityUtil.dip2px(mContext, mHeights);
                    } else {
                        layoutParamss.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    }
                    llTagss.setLayoutParams(layoutParamss);
                    break;
            }
            // Called after every case, including any message code not listed above.
            super.handleMessage(msg);
        }
    }
}
