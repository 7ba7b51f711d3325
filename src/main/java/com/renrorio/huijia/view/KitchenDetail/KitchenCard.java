/*
 * Card that shows a kitchen's summary: cook image, flag image, name, address, distance, star
 * rating, native place and a combined notice and tip line. Every constructor goes through
 * initView, which inflates the layout into the card, binds the fields, sets fonts, limits the
 * address width and installs two click handlers. fillView stores the entity and fills the views.
 * The handlers read that stored entity, so taps before fillView do nothing. Tapping the card opens
 * KitchenStoryActivity, and tapping the know-more text opens SafeGuardListActivity, each with a
 * kitchen_id extra.
 */
package com.renrorio.huijia.view.KitchenDetail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.KitchenDetailDataV3;
import com.renrorio.huijia.ui.activity.KitchenStoryActivity;
import com.renrorio.huijia.ui.activity.SafeGuardListActivity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;

/**
 * 厨房简介（名称、地址、评分、标签等）的卡片
 */
public class KitchenCard extends LinearLayout {
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.civ_img)
    CircularImageView civImg;
    @Bind(R.id.img_tag)
    ImageView civImgTag;
    @Bind(R.id.tv_kitchen_name)
    TextView tvKitchenName;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_distance)
    TextView tvDistance;
    @Bind(R.id.rb_star)
    RatingBar rbStar;
    @Bind(R.id.tv_star)
    TextView tvStar;
    @Bind(R.id.tv_from)
    TextView tvFrom;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_know_more)
    TextView tvKnowMore;

    /**
     * Context from the constructor, later used to start activities from the click handlers.
     */
    private Context mContext;
    /**
     * Set by fillView and read by both click handlers; it stays null until fillView runs.
     */
    private KitchenDetailDataV3 kitchenData;

    public KitchenCard(Context context){
        super(context);
        initView(context);
    }

    public KitchenCard(Context context, AttributeSet attrs){
        super(context,attrs);
        initView(context);
    }

    public KitchenCard(Context context, AttributeSet attrs, int defStyleAttr){
        super(context,attrs,defStyleAttr);
        initView(context);
    }


    private void initView(Context context){
        mContext = context;
        // Inflating with this card as root and attaching to it returns the card itself, so view
        // below is the card and ButterKnife finds the children under it.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_kitchen_detail_card, this);
        ButterKnife.bind(this,view);
        SetTypefaceUtils.setContentTypeface(tvAddress,tvDistance,tvFrom,tvKitchenName,tvStar,tvKnowMore);
        SetTypefaceUtils.setSongTypeface(tvStatus);

        // Width cap for the address is screen width minus 155dp in pixels. For example, on a
        // 1080px-wide screen where dip2px turns 155dp into 465px, the address can be at most 615px
        // wide.
        int max_width = GlobalParams.SCREEN_WIDTH - DensityUtil.dip2px(context,155);
        tvAddress.setMaxWidth(max_width);

        // Because view is the card itself, a tap anywhere on the card that no child consumes lands
        // here.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the analytics agent before any handling.
                VdsAgent.onClick(this, v);
                if(kitchenData != null){
                    Intent intent = new Intent(mContext,KitchenStoryActivity.class);
                    intent.putExtra("kitchen_id",kitchenData.getKitchen_id());
                    mContext.startActivity(intent);
                }

            }
        });

        tvKnowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Same condition fillView uses to show this text, so the link only acts when it is
                // visible.
                if (kitchenData != null && kitchenData.safe_guard_support == 1) {
                    Intent intent = new Intent(mContext,SafeGuardListActivity.class);
                    intent.putExtra("kitchen_id",kitchenData.getKitchen_id());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    public void fillView(KitchenDetailDataV3 entity){
        kitchenData = entity;


        if (kitchenData != null) {
            // Any safe_guard_support value other than 1 hides the know-more link, removing its
            // space.
            tvKnowMore.setVisibility(entity.safe_guard_support == 1 ? View.VISIBLE : View.GONE);
        }

        // Shows whatever getDistance returns after the prefix 相距, turned into text by string
        // concatenation.
        String distances = "相距" + entity.getDistance();
        String stars = entity.getStar() + "";


        // A star value of 0 or below shows 暂无评分 instead of the number, while the rating bar still
        // receives the raw value.
        if (entity.getStar() <= 0) {
            stars = "暂无评分";
        }

        ImageLoaderUtils.mImageLoader.displayImage(entity.getCook_image_url(), civImg, ImageLoaderUtils.mCookHeaderBigOptions);

        // A null or empty kitchen_flag hides the tag image. Otherwise the flag is loaded as an
        // image URL with the same display options as the cook image.
        if (TextUtils.isEmpty(entity.kitchen_flag)) {
            civImgTag.setVisibility(View.GONE);
        } else {
            civImgTag.setVisibility(View.VISIBLE);
            ImageLoaderUtils.mImageLoader.displayImage(entity.kitchen_flag, civImgTag, ImageLoaderUtils.mCookHeaderBigOptions);
        }

        tvKitchenName.setText(entity.getKitchen_name());
        tvAddress.setText(entity.getAddress());
        tvDistance.setText(distances);

        rbStar.setRating(entity.getStar());
        tvStar.setText(stars);
        tvFrom.setText(entity.getNative_place());

        // Both notice and tip present gives "notice,tip". Only the notice gives the notice. In
        // every other case the tip is used, which may itself be empty or null.
        String tag = "";
        if (!TextUtils.isEmpty(entity.getKitchen_notice()) && !TextUtils.isEmpty(entity.getKitchen_tip())) {
            tag = entity.getKitchen_notice() + "," + entity.getKitchen_tip();
        } else if (!TextUtils.isEmpty(entity.getKitchen_notice())) {
            tag = entity.getKitchen_notice();
        } else {
            tag = entity.getKitchen_tip();
        }
        // INVISIBLE rather than GONE keeps the status view's space in the layout when there is no
        // text.
        tvStatus.setVisibility(TextUtils.isEmpty(tag) ? View.INVISIBLE : View.VISIBLE);
        tvStatus.setText(tag);
    }
}
