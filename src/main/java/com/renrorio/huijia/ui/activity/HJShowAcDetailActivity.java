/*
 * Lists discount entries from the serializable "data" Intent extra. Each entry is inflated into a
 * row with an icon and a description and added to llContent. Tapping either the backdrop or the
 * close icon finishes the screen without an exit animation.
 */
package com.renrorio.huijia.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.HomeDetailDiscount;
import com.renrorio.huijia.utils.SetTypefaceUtils;

import java.util.List;

public class HJShowAcDetailActivity extends BaseActivity {

    /**
     * 标题
     */
    private TextView tvTitle;
    /**
     * 背景，点击关闭
     */
    private View viewBack;
    /**
     * 关闭按钮
     */
    private ImageView ivClose;
    /**
     * 内容体
     */
    private LinearLayout llContent;

    /**
     * 图片options
     */
    private DisplayImageOptions mItemTagOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_show_ac_detail_activity);
        init();
        setListener();
    }

    private void init() {
        tvTitle = (TextView) findViewById(R.id.i_tv_show_ac_title);
        SetTypefaceUtils.setContentTypeface(tvTitle);
        viewBack = findViewById(R.id.i_view_pay_ok_activiity_back);
        ivClose = (ImageView) findViewById(R.id.i_iv_show_ac_detail_close);
        llContent = (LinearLayout) findViewById(R.id.i_ll_show_ac_detail_content);
        // One options object is shared by every row. The same placeholder covers empty URLs,
        // failed loads and loads in progress, and RGB_565 uses 2 bytes per pixel instead of 4.
        mItemTagOption = new  DisplayImageOptions.Builder()
        .cacheInMemory(false)// 不使用内存缓存
        .cacheOnDisk(true)// 存储在硬盘
        .showImageForEmptyUri(R.drawable.hj_main_home_item_cuxiao)
        .showImageOnFail(R.drawable.hj_main_home_item_cuxiao)
        .showImageOnLoading(R.drawable.hj_main_home_item_cuxiao)
        .bitmapConfig(Bitmap.Config.RGB_565) // 使用RGB_565更省内存
        .resetViewBeforeLoading(true) // 设置图片在下载前是否重置，复位
        .build();

        /**	获得intentData	*/
        @SuppressWarnings("unchecked")
        List<HomeDetailDiscount> data = (List<HomeDetailDiscount>) getIntent().getSerializableExtra("data");
        // A missing extra makes this loop throw on null. An empty list leaves the content area
        // blank.
        for (HomeDetailDiscount homeDetailDiscount : data) {
            /**	添加入view	*/
            View view = View.inflate(mContext, R.layout.ui_show_ac_detail_item, null);
            ImageView iv = (ImageView)view.findViewById(R.id.i_iv_show_ac_detail_item_img);
            TextView tv = (TextView)view.findViewById(R.id.i_tv_show_ac_detail_item_content);
            /**	设置字体	*/
            SetTypefaceUtils.setContentTypeface(tv);
            mImageLoader.displayImage(homeDetailDiscount.getIcon(), iv, mItemTagOption);
            tv.setText(homeDetailDiscount.getDescription());
            llContent.addView(view);
        }
    }

    private void setListener() {
        // The backdrop and the close icon get identical handlers, so both close the screen the
        // same way.
        viewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations after super.finish removes the exit transition for every
        // close path.
        overridePendingTransition(0, 0);
    }

}
