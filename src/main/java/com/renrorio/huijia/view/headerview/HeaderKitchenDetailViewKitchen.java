/*
 * Builds the header at the top of the kitchen detail screen and fills it from a KitchenDetailData.
 * getView, reached through the base fillView, inflates the layout, binds the fields, hides the
 * content block and makes a tap anywhere on the header call an optional jump listener.
 * dealWithTheView must run after getView because it uses the bound fields. It shows the content,
 * sets fonts and texts, draws the rating through kitchenStar and loads the cook image.
 */
package com.renrorio.huijia.view.headerview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.KitchenDetailData;
import com.renrorio.huijia.utils.ImageLoaderUtils;

import java.math.BigDecimal;

/**
 * 厨房详情 - 头部厨房展示view
 */
public class HeaderKitchenDetailViewKitchen extends HeaderViewKitchenInterface<KitchenDetailData> {

    
    /**
     * Callback fired when the whole header is tapped; what the jump does is left to whoever
     * registers it.
     */
    public interface OnJumpClickListener
    {
        void onJump();
    }

    /**
     * Shared loader taken from ImageLoaderUtils when this object is created.
     */
    private ImageLoader mImageLoader = ImageLoaderUtils.mImageLoader;

    @Bind(R.id.tv_kitchen_name)
    TextView tvKitchenName;
    @Bind(R.id.rb_star)
    RatingBar rbStar;
    @Bind(R.id.tv_star)
    TextView tvStar;
    @Bind(R.id.tv_cook_name)
    TextView tvCookName;
    @Bind(R.id.tv_cook_from)
    TextView tvCookFrom;
    @Bind(R.id.civ_kitchen_avatar)
    CircularImageView civKitchenAvatar;
    @Bind(R.id.iv_avatar_arrow)
    ImageView ivAvatarArrow;
    @Bind(R.id.tv_kitchen_story)
    TextView tvKitchenStory;
    @Bind(R.id.ll_cook_avatar)
    LinearLayout llCookAvatar;
    @Bind(R.id.ll_star)
    LinearLayout llStar;
    @Bind(R.id.ll_kitchen_detail_content)
    LinearLayout llKitchenDetailContent;

    protected OnJumpClickListener onJumpClickListener;

    public HeaderKitchenDetailViewKitchen(Activity context) {
        super(context);
    }

    @Override
    protected void getView(KitchenDetailData kitchenDetail, LinearLayout rootView) {

        // Inflated with attachToRoot false so the root's layout parameters still apply; the view
        // is added to rootView explicitly at the end of this method.
        View view = mInflate.inflate(R.layout.header_kitchen_detail_view, rootView, false);
        ButterKnife.bind(this,view);

        // Stays hidden until dealWithTheView receives non-null data.
        llKitchenDetailContent.setVisibility(View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // The click is reported to VdsAgent first. The listener is read at click time, so
                // it may be set before or after getView runs.
                VdsAgent.onClick(this, view);
                if (onJumpClickListener != null) {
                    onJumpClickListener.onJump();
                }

            }
        });
        rootView.addView(view);
    }

    public void dealWithTheView(KitchenDetailData detail) {
        if (detail == null) {
            llKitchenDetailContent.setVisibility(View.GONE);
            return;
        }

        llKitchenDetailContent.setVisibility(View.VISIBLE);

        setTitleTypeface(tvKitchenName);
        setContentTypeface(tvStar, tvCookName, tvCookFrom, tvKitchenStory);
        tvKitchenName.setText(TextUtils.isEmpty(detail.getKitchen_name()) ? "暂无厨房名" : detail.getKitchen_name());

        kitchenStar(detail.getStar());
        if (TextUtils.isEmpty(detail.getCook_name())) {
            tvCookName.setVisibility(View.GONE);
        } else {
            tvCookName.setVisibility(View.VISIBLE);
            tvCookName.setText(detail.getCook_name());
        }
        // A null native place becomes an empty string; otherwise its string form is shown.
        tvCookFrom.setText(detail.getNative_place() == null ? "" : detail.getNative_place() + "");

        mImageLoader.displayImage(detail.getCook_image_url(), civKitchenAvatar, ImageLoaderUtils.mRoundOptions);
    }

    /**
     * 厨房评星
     */
    private void kitchenStar(float star) {
        if (star > 0) {
            llStar.setVisibility(View.VISIBLE);
            // Going through Float.toString makes the rounding act on the decimal digits the float
            // prints, not on its binary value.
            BigDecimal starBd = new BigDecimal(Float.toString(star));
            star = starBd.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            int starInt = (int) star;
            float starFloat = star - starInt;
            // Maps the tenths digit, 0 to 0.9, onto 0.1 to 0.82 of a star. For example, 4.46
            // rounds to 4.5, giving starInt 4 and starFloat 0.5, so realStar is 4 + 0.4 + 0.1 =
            // 4.5; a score of 3.0 gives 3.1.
            float realStar = starInt + starFloat * 0.8f + 0.1f;
            rbStar.setRating(realStar);
            tvStar.setText(star + "分");
        } else {
            // Zero, negative or NaN scores hide the rating row and reset both the bar and the
            // label.
            llStar.setVisibility(View.GONE);
            rbStar.setRating(0);
            tvStar.setText("暂无评分");
            llStar.setVisibility(View.GONE);
        }
    }
    
    public void setOnJumpClickListener(OnJumpClickListener onJumpClickListener) {
        this.onJumpClickListener = onJumpClickListener;
    }
    
}
