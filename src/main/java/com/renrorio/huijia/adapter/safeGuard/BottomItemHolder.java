/*
 * Builds the list footer that shows the certificate card, its expiry time, a join link and a phone
 * link, and refreshes it from server data. getView inflates the footer, binds the widgets and
 * attaches it below the list rows, with the day section and the mask hidden. dealWithTheView works
 * only after getView, because the bound fields are null until then. Each dealWithTheView call
 * reapplies visibility from the given state and list, and it replaces both click listeners.
 */
package com.renrorio.huijia.adapter.safeGuard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.SafeGuardData;
import com.renrorio.huijia.ui.activity.HtmlActivity;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.view.FindHeaderView.HeaderViewFindInterface;
import com.renrorio.huijia.view.HJTextView;

import java.util.List;

public class BottomItemHolder extends HeaderViewFindInterface<String> {
   @Bind(R.id.idcrad_time)
    TextView mIdcradTime;
    @Bind(R.id.idcard_img)
    RoundedImageView mIdcardImg;
    @Bind(R.id.idcard_img_bg)
    RoundedImageView mIdcardImgBg;
    @Bind(R.id.join)
    HJTextView mJoin;
    @Bind(R.id.day_layout)
    LinearLayout mDayLayout;
    @Bind(R.id.phone)
    TextView mPhone;
    /**
     * Holds the Activity passed in, so the click handlers can start activities from it.
     */
    private Context mContext;
    public BottomItemHolder(Activity context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void getView(String data, ListView listView) {
        View view = mInflate.inflate(R.layout.safe_guard_bottom,listView,false);
        ButterKnife.bind(this,view);
        // Stays hidden until dealWithTheView sees at least one list entry.
        mDayLayout.setVisibility(View.GONE);
        // The mask overlay appears only when the state is 0.
        mIdcardImgBg.setVisibility(View.GONE);
        listView.addFooterView(view);
    }

    /**
     *
     * @param expiration_time 过期时间
     * @param qr_code_url 证件图片地址
     * @param state 状态
     * @param redirect_url 跳转的页面
     * @param mList 数据源
     */
    public void dealWithTheView(String expiration_time,
                                String qr_code_url,
                                int state,
                                final String redirect_url,
                                List<SafeGuardData.DataBean.ListBean> mList) {

        // An empty list hides the day section; a list of three records shows it.
        mDayLayout.setVisibility(mList.size() > 0 ? View.VISIBLE : View.GONE);
        // When the expiry is empty, the time view keeps whatever text it had before.
        if(!TextUtils.isEmpty(expiration_time)){
            mIdcradTime.setText("有效期至：" + expiration_time);
        }

        // States other than 0, 1 and 2 leave the image, mask and time views as the last call set
        // them.
        switch (state){
            //已认证
            case 0:
                ImageLoaderUtils.mImageLoader.displayImage(qr_code_url, mIdcardImg,
                        ImageLoaderUtils.mCookHeaderSmallOptions);
                mIdcardImgBg.setImageResource(R.drawable.msk_bg);
                mIdcardImgBg.setVisibility(View.VISIBLE);
                mIdcradTime.setVisibility(View.VISIBLE);
                break;
            //待审核
            case 1:
                mIdcardImg.setImageResource(R.drawable.dsh_bg);
                mIdcardImgBg.setVisibility(View.GONE);
                mIdcradTime.setVisibility(View.GONE);
                break;
            //过期
            case 2:
                mIdcardImg.setImageResource(R.drawable.gq_bg);
                mIdcardImgBg.setVisibility(View.GONE);
                mIdcradTime.setVisibility(View.GONE);
                break;
        }

        // Each call sets a new listener in place of the old one, so the latest redirect_url is
        // used; when that url is empty, a tap does nothing.
        mJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if(!TextUtils.isEmpty(redirect_url)){
                    Intent uintent = new Intent(mContext, HtmlActivity.class);
                    uintent.putExtra("url",redirect_url);
                    mContext.startActivity(uintent);
                }
            }
        });

        mPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NavigateManager.startPhoneActivity(mContext,"400 123 4567");
            }
        });
    }
}
