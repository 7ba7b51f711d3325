/*
 * Pull-to-refresh list header: a LinearLayout wraps an inflated container whose height starts at 0
 * and is resized by setVisibleHeight as the list is pulled, with content pinned to the bottom. It
 * shows a randomly picked slogan and starts a loading animation as soon as it is built. setState
 * only records the state and changes nothing on screen.
 */
package com.renrorio.huijia.view.SmoothListView;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrorio.huijia.R;

import java.util.Random;

public class SmoothListViewHeader extends LinearLayout {
    //state状态
    public final static int STATE_NORMAL = 0;
    public final static int STATE_READY = 1;
    public final static int STATE_REFRESHING = 2;

    private String[] loadTextStr = {"优秀青年 与食巨近", "你努力改变世界 我努力改善伙食", "小锅小灶 家里味道", "安心食材 用心烹饪",
            "家与家很远 人与人很近", "小锅小灶 家里味道", "上门审核 十大安心保障", "家在哪里 胃最清楚",
            "所有的乡愁 都是因为馋"};
    private Random random = new Random();
    private int mState = STATE_NORMAL;


    private LinearLayout llContainer;
    private ImageView ivLoading;
    private TextView loadText;
    private AnimationDrawable animationDrawable;


    public SmoothListViewHeader(Context context) {
        super(context);
        initView(context);
    }

    public SmoothListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 初始化
     */
    private void initView(Context context) {
        // 初始情况，设置下拉刷新view高度为0
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, 0);
        llContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.smoothlistview_header, null);
        // The height-0 params keep the header hidden until setVisibleHeight grows it.
        addView(llContainer, lp);

        // Bottom gravity keeps the text and icon at the bottom edge while the container is only
        // partly revealed.
        setGravity(Gravity.BOTTOM);

        ivLoading = (ImageView) findViewById(R.id.smoothlistview_loading);
        loadText = (TextView) findViewById(R.id.smoothlistview_text);
        // nextInt(length) gives 0 to length-1, so the index is always in range.
        loadText.setText(loadTextStr[random.nextInt(loadTextStr.length)]);

        animationDrawable = (AnimationDrawable) ivLoading.getBackground();
        animationDrawable.start();
    }

    /**
     * 设置状态
     */
    public void setState(int state) {

        if (state == mState) return;

        mState = state;
    }

    /**
     * 设置显示的高度
     */
    public void setVisibleHeight(int height) {
        // Negative heights are clamped to 0, which hides the header fully.
        if (height < 0) height = 0;

        LayoutParams lp = (LayoutParams) llContainer.getLayoutParams();
        lp.height = height;
        llContainer.setLayoutParams(lp);
    }

    public int getVisibleHeight() {
        // Reads the height from the last layout pass, so just after setVisibleHeight it can still
        // show the old value.
        return llContainer.getHeight();
    }

    /**
     * <p>
     *     设置文字
     * </p>
     */
    public void setLogingText(){
        loadText.setText(loadTextStr[random.nextInt(loadTextStr.length)]);
    }

}
