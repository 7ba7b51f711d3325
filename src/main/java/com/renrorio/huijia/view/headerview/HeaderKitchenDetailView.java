/*
 * Builds the top header of a kitchen page, showing the kitchen name, a rounded star rating, cook
 * name, native place and avatar. getView inflates and binds the layout, hides the content and
 * makes the whole header one tap target for the listener. dealWithTheView, called after getView,
 * fills the views from a KitchenDetailData or hides them when given null. kitchenStar turns the
 * raw score into both the rating bar value and the score label.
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
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.KitchenDetailData;
import com.renrorio.huijia.utils.ImageLoaderUtils;

import java.math.BigDecimal;

public class HeaderKitchenDetailView extends HeaderViewInterface<KitchenDetailData> {

    @Bind(R.id.tv_kitchen_name)
    TextView tvKitchenName;
    @Bind(R.id.rb_star)
    RatingBar rbStar;
    @Bind(R.id.ll_star)
    LinearLayout llStar;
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
    @Bind(R.id.ll_kitchen_detail_content)
    LinearLayout llKitchenDetailContent;
    private ImageLoader mImageLoader = ImageLoaderUtils.mImageLoader;
    protected OnJumpClickListener onJumpClickListener;
    public HeaderKitchenDetailView(Activity context) {
        super(context);
    }

    @Override
    protected void getView(KitchenDetailData data, LinearLayout rootView) {
        View view = mInflate.inflate(R.layout.header_kitchen_detail_view, rootView, false);
        ButterKnife.bind(this, view);
        // The content stays hidden until non-null data arrives.
        llKitchenDetailContent.setVisibility(View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (onJumpClickListener != null) {
                    onJumpClickListener.onJump();
                }
            }
        });
        rootView.addView(view);
    }

    public void dealWithTheView(KitchenDetailData data) {
        if (data == null) {
            llKitchenDetailContent.setVisibility(View.GONE);
        } else {
            llKitchenDetailContent.setVisibility(View.VISIBLE);
            setTitleTypeface(tvKitchenName);
            setContentTypeface(tvStar, tvCookName, tvCookFrom, tvKitchenStory);
            // An empty or null kitchen name shows the placeholder "暂无厨房名".
            tvKitchenName.setText(TextUtils.isEmpty(data.getKitchen_name()) ? "暂无厨房名" : data.getKitchen_name());
            kitchenStar(data.getStar());
            // An empty cook name hides its view instead of leaving a blank gap.
            if (TextUtils.isEmpty(data.getCook_name())) {
                tvCookName.setVisibility(View.GONE);
            } else {
                tvCookName.setVisibility(View.VISIBLE);
                tvCookName.setText(data.getCook_name());
            }
            // A null native place becomes an empty string. Otherwise the value is turned into a
            // String by concatenation.
            tvCookFrom.setText(data.getNative_place() == null ? "" : "" + data.getNative_place());
            // The avatar is loaded through the shared image loader using its round-image options.
            mImageLoader.displayImage(data.getCook_image_url(), civKitchenAvatar, ImageLoaderUtils.mRoundOptions);
        }
    }

    /**
     * A score of zero or less counts as unrated.
     */
    private void kitchenStar(float star) {
        if (star > 0) {
            llStar.setVisibility(View.VISIBLE);
            // Going through Float.toString rounds the printed decimal, not the float's binary
            // expansion. So 4.25f gives "4.25", which HALF_UP turns into 4.3.
            BigDecimal bg = new BigDecimal(Float.toString(star));
            float f1 = bg.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            int star4F = (int) f1;
            float star4L = f1 - star4F;
            // For a rounded score of 4.3, the integer part is 4 and the fraction is about 0.3. The
            // rating is 4 + 0.24 + 0.1, about 4.34, and the label reads "4.3分".
            rbStar.setRating(star4F + star4L * 0.8f + 0.1f);
            tvStar.setText(f1 + "分");
        } else {
            llStar.setVisibility(View.GONE);
            rbStar.setRating(0f);
            tvStar.setText("暂无评分");
            llStar.setVisibility(View.GONE);
        }
    }

    public void setOnJumpClickListener(OnJumpClickListener onJumpClickListener) {
        this.onJumpClickListener = onJumpClickListener;
    }

    public interface OnJumpClickListener {
        public void onJump();
    }
}
