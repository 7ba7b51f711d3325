/*
 * Shows a list of discount details passed in by the launching page. init reads the serializable
 * extra "data" as a list of HomeDetailDiscount and inflates one row per entry into llContent. Each
 * row shows the entry's icon, loaded by mImageLoader, and its description as text. The backdrop
 * view and the close icon both just finish the page, and finish is overridden so the page closes
 * with no transition animation.
 */
package com.renrorio.huijia.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.renrorio.huijia.R;
import com.renrorio.huijia.domain.HomeDetailDiscount;
import com.renrorio.huijia.ui.base.HJBaseActivity;

import java.util.List;

/**
 * <pre>
 * 类说明：显示优惠详情的页面
 * </pre>
 */
public class HJShowAcDetailActivity extends HJBaseActivity {

    private TextView tvTitle;
    private LinearLayout llContent;
    private View viewBack;
    private ImageView ivClose;
    /**
     * Shared by every row's image load, so all icons follow the caching and placeholder rules set
     * in init.
     */
    private DisplayImageOptions mItemTagOption;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ui_show_ac_detail_activity);
        this.init();
        this.setListener();
    }

    private void init(){
        tvTitle = (TextView)this.findViewById(R.id.i_tv_show_ac_title);
        tvTitle.setTypeface(titleTf);
        viewBack = this.findViewById(R.id.i_view_pay_ok_activiity_back);
        ivClose = (ImageView)this.findViewById(R.id.i_iv_show_ac_detail_close);
        llContent = (LinearLayout)this.findViewById(R.id.i_ll_show_ac_detail_content);
        // Icons are cached on disk but not in memory and decoded as RGB_565. The one drawable
        // stands in while loading, on failure and for an empty URI, and resetViewBeforeLoading
        // clears the view before each load.
        mItemTagOption = new DisplayImageOptions.Builder()
            .cacheInMemory(false)
            .cacheOnDisk(true)
            .showImageForEmptyUri(R.drawable.hj_main_home_item_cuxiao)
            .showImageOnFail(R.drawable.hj_main_home_item_cuxiao)
            .showImageOnLoading(R.drawable.hj_main_home_item_cuxiao)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .resetViewBeforeLoading(true)
            .build();

        @SuppressWarnings("unchecked")
        List<HomeDetailDiscount> data = (List<HomeDetailDiscount>)this.getIntent().getSerializableExtra("data");
        
        for(HomeDetailDiscount homeDetailDiscount : data){
            // Inflated with no parent and then added to llContent explicitly, so rows appear in
            // list order.
            View view = View.inflate(mContext, R.layout.ui_show_ac_detail_item, null);
            ImageView iv = (ImageView)view.findViewById(R.id.i_iv_show_ac_detail_item_img);
            TextView tv = (TextView)view.findViewById(R.id.i_tv_show_ac_detail_item_content);
            tv.setTypeface(contentTf);
            mImageLoader.displayImage(homeDetailDiscount.getIcon(),iv,mItemTagOption);
            tv.setText(homeDetailDiscount.getDescription());
            llContent.addView(view);
        }
    }

    private void setListener(){
        viewBack.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                HJShowAcDetailActivity.this.finish();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                HJShowAcDetailActivity.this.finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish with 0 and 0, so neither the closing page nor the page beneath
        // it animates.
        this.overridePendingTransition(0, 0);
    }
}
