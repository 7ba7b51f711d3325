/*
 * Builds the personal greeting card that sits as a list header on the home screen and fills it
 * from server header data. getView, reached through fillView, inflates the card, binds its views
 * and adds it hidden to the ListView. dealWithTheView then shows or hides the card based on the
 * response and sets the names, avatar, subtitle and click actions. The subtitle comes either from
 * the data's description or from the static HomeFragment.mOrderPushMsg, which is shared with other
 * code and cleared here once its row is clicked. setHomeDataCount and the banner image methods
 * adjust the card later and depend on getView having run.
 */
package com.renrorio.huijia.view.HomeHeaderView;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.HeaderInfoData;
import com.renrorio.huijia.model.HeaderInfoEntity;
import com.renrorio.huijia.model.MPageData;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.activity.LoginActivity;
import com.renrorio.huijia.ui.activity.OrderDetailActivity;
import com.renrorio.huijia.ui.fragment.HomeFragment;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;

public class HeaderPersonalCardHome extends HeaderViewHomeInterface<HeaderInfoEntity>{

    @Bind(R.id.tv_english_name) TextView tvEnglishName;
    @Bind(R.id.tv_chinese_name) TextView tvChineseName;
    @Bind(R.id.tv_wish_eat) TextView tvWishEat;
    @Bind(R.id.ll_wish_eat) RelativeLayout llWishEat;
    @Bind(R.id.civ_avatar) CircularImageView civAvatar;
    @Bind(R.id.rl_content_view) RelativeLayout rlContentView;
    @Bind(R.id.view_divider) View viewDivider;
    @Bind(R.id.iv_img)
    RoundedImageView ivImg;
    @Bind(R.id.trumpet_icon)
    ImageView mTrumpetIcon;
    /**
     * The same Activity the base class keeps as mContext, held here as a Context for resource
     * lookups.
     */
    private Context mActivity;
    /**
     * The last subtitle chosen by dealWithTheView; setHomeDataCount shows it again.
     */
    private String subTitle;
    public HeaderPersonalCardHome(Activity context) {
        super(context);
        this.mActivity = context;
    }

    @Override
    protected void getView(HeaderInfoEntity data, ListView listView) {
        // attachToRoot is false so that addHeaderView attaches the view. Content and divider start
        // GONE, so the header stays empty until valid data arrives.
        View view = mInflate.inflate(R.layout.header_personal_card, listView, false);
        ButterKnife.bind(this, view);
        rlContentView = (RelativeLayout) view.findViewById(R.id.rl_content_view);
        rlContentView.setVisibility(View.GONE);
        viewDivider.setVisibility(View.GONE);
        listView.addHeaderView(view);
    }

    public void dealWithTheView(HeaderInfoEntity entity) {
        // Only a non-null entity with data and code 0 shows the card; anything else hides the
        // content and divider again.
        if (entity != null && entity.getData() != null&&entity.getCode()==0) {
            rlContentView.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.VISIBLE);
            setSongTiTypeface(tvChineseName,tvEnglishName);
            setContentTypeface(tvWishEat);
            final HeaderInfoData infoData = entity.getData();

            rlContentView.getLayoutParams();
            tvChineseName.getPaddingLeft();
            tvChineseName.getPaddingRight();
            tvChineseName.getPaddingBottom();

            // Layout 1 shows two lines, nickname over title, each replaced by a fixed greeting
            // when empty. Any other value hides the English line and joins both into one, so an
            // empty nickname and the title "Chef" give the nickname fallback, a full-width comma,
            // then "Chef".
            if(infoData.getLayout() ==1){
                tvEnglishName.setVisibility(View.VISIBLE);
                tvEnglishName.setText(TextUtils.isEmpty(infoData.getNickname())?"HELLO":infoData.getNickname());
                tvChineseName.setText(TextUtils.isEmpty(infoData.getTitle()) ? "您好":infoData.getTitle());
            }else{
                tvEnglishName.setVisibility(View.GONE);
                tvChineseName.setText((TextUtils.isEmpty(infoData.getNickname())?"嗨":infoData.getNickname())
                        + "，" + (TextUtils.isEmpty(infoData.getTitle()) ? "您好":infoData.getTitle()));
            }
           ImageLoaderUtils.mImageLoader.displayImage(infoData.getAvatar_url(), civAvatar,
                    ImageLoaderUtils.mUserBigOptions);
            // A pending order push overrides the description and shows the trumpet icon and a
            // highlighted background. It also stores the current time in the account preferences
            // each time the card is filled with it.
            subTitle = infoData.getDescription();
            if (HomeFragment.mOrderPushMsg != null) {
                subTitle = HomeFragment.mOrderPushMsg.content;
                mTrumpetIcon.setVisibility(View.VISIBLE);
                llWishEat.setBackgroundResource(R.drawable.bg_circle_fbecba_sel);
                getAccountSharedPreferences().home_order_push_time(System.currentTimeMillis());
            } else {
                mTrumpetIcon.setVisibility(View.GONE);
                llWishEat.setBackgroundColor(mActivity.getResources().getColor(R.color.transparent));
            }

            // An empty subtitle hides the whole row, and no click handler is attached in that
            // case.
            if (!TextUtils.isEmpty(subTitle)) {
                llWishEat.setVisibility(View.VISIBLE);
                tvWishEat.setText(subTitle);
                llWishEat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Click priority: a pending order opens its detail, going through login
                        // with order_no in the bundle when signed out. Clearing the static
                        // afterwards means the next click falls through to jump_url, then to the
                        // discover event.
                        if (HomeFragment.mOrderPushMsg != null) {
                            if(!getAccountSharedPreferences().is_login()){
                                Bundle bundle = new Bundle();
                                bundle.putString("order_no", HomeFragment.mOrderPushMsg.order_no);
                                NavigateManager.gotoLoginActivityWithBundle(mContext, bundle, OrderDetailActivity.class);
                            }
                            else{
                                NavigateManager.gotoOrderDetailActivity(mContext, HomeFragment.mOrderPushMsg.order_no);
                            }
                            HomeFragment.mOrderPushMsg = null;
                        } else if (!TextUtils.isEmpty(infoData.getJump_url())) {
                            NavigateManager.gotoHtmlActivity(mContext, infoData.getJump_url());
                        } else {
                            EventBus.getDefault().post(new EventEntity("type_show_discover_fragment"));
                        }
                    }
                });
            } else {
                llWishEat.setVisibility(View.GONE);
            }

            rlContentView.setOnClickListener(null);

            // Signed-out users are sent to login; signed-in users get an event asking for the mine
            // tab.
            civAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if(!getAccountSharedPreferences().is_login()){
                        NavigateManager.gotoAppointedActivity(mContext, LoginActivity.class);
                    }
                    else {
                        EventBus.getDefault().post(new EventEntity("type_show_mine_fragment"));
                    }
                }
            });
        } else {
            rlContentView.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
        }
    }

    public boolean isVisible() {
        // isShown is true only when the content and all its ancestors are visible, so a hidden
        // list parent also yields false.
        return rlContentView.isShown();
    }

    public void setHomeDataCount(int total) {
        // A pending push keeps the subtitle even when total is zero or below; otherwise such a
        // count shows a fixed fallback line.
        if (total > 0 || HomeFragment.mOrderPushMsg != null) {
            tvWishEat.setText(subTitle);
        } else {
            tvWishEat.setText("没有美食，但是我们有精神食粮");
        }
    }

    public void addMPageImg(final MPageData entity){

        // The image size is read as "width*height"; without a "*" the card falls back to 345 by
        // 140.
        boolean isHaveSize = !StringUtil.isEmpty(entity.getImage_size())&&entity.getImage_size().contains("*");
        //设置宽高
        int width = isHaveSize?Integer.valueOf((entity.getImage_size().split("\\*"))[0]):345;
        int height  = isHaveSize?Integer.valueOf(entity.getImage_size().split("\\*")[1]):140;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)ivImg.getLayoutParams();
        // The image spans the screen width less DensityUtil.dip2px(mContext, 30) and keeps the
        // source ratio. With "690*280", a 1080 px screen and a margin of 90, newWidth is 990 and
        // newHeight is 990/690*280, about 401.7, cast down to 401.
        float newWidth = GlobalParams.SCREEN_WIDTH- DensityUtil.dip2px(mContext,30);
        float newHeight = newWidth/width*height;
        layoutParams.height = (int)newHeight;
        ivImg.setLayoutParams(layoutParams);
        ImageLoaderUtils.mImageLoader.displayImage(entity.getImage_url(), ivImg,
                ImageLoaderUtils.mOptions);
        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // An image with no url is still shown, but clicking it does nothing.
                if(!StringUtil.isEmpty(entity.getUrl()))
                    NavigateManager.gotoHtmlActivity(mContext,entity.getUrl());
            }
        });
        ivImg.setVisibility(View.VISIBLE);
    }

    public void removeMPageImg(){
        // Only hides the image; its size, picture and click handler stay until the next
        // addMPageImg.
        ivImg.setVisibility(View.GONE);
    }
}
