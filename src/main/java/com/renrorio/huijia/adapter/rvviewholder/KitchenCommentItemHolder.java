/*
 * Fills one RecyclerView row from a KitchenCommentItem. newInstance inflates
 * item_fragment_kitchen_comment, and the private constructor lets ButterKnife fill the view fields
 * before initView sets fonts. refreshData then copies the item into those views every time the row
 * is bound. Rows are recycled, so refreshData sets the visibility of each optional part on every
 * call: the divider, the express-type label, the eat-number text, the praised-dish row, up to four
 * photos, the kitchen reply and the platform reply. The Activity kept at construction supplies
 * strings, dp conversion and the context for opening the photo viewer.
 */
package com.renrorio.huijia.adapter.rvviewholder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.KitchenCommentItem;
import com.renrorio.huijia.model.KitchenCommentItemChildren;
import com.renrorio.huijia.model.MineCommentItemPraise;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StringUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class KitchenCommentItemHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.civ_img)
    CircularImageView civImg;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.rb_star)
    RatingBar rbStar;
    @Bind(R.id.tv_star)
    TextView tvStar;
    @Bind(R.id.tv_express_type)
    TextView tvExpressType;
    @Bind(R.id.tv_comment_time)
    TextView tvCommentTime;
    @Bind(R.id.tv_comment_content)
    TextView tvCommentContent;
    @Bind(R.id.tv_praise)
    TextView tvPraise;
    @Bind(R.id.iv_img1)
    ImageView ivImg1;
    @Bind(R.id.iv_img2)
    ImageView ivImg2;
    @Bind(R.id.iv_img3)
    ImageView ivImg3;
    @Bind(R.id.iv_img4)
    ImageView ivImg4;
    @Bind(R.id.ll_img_container)
    LinearLayout llImgContainer;
    @Bind(R.id.tv_kitchen_comment_title)
    TextView tvKitchenCommentTitle;
    @Bind(R.id.tv_kitchen_comment_time)
    TextView tvKitchenCommentTime;
    @Bind(R.id.tv_kitchen_comment_content)
    TextView tvKitchenCommentContent;
    @Bind(R.id.rl_kitchen_reply)
    RelativeLayout rlKitchenReply;
    @Bind(R.id.tv_platform_comment_title)
    TextView tvPlatformCommentTitle;
    @Bind(R.id.tv_platform_comment_time)
    TextView tvPlatformCommentTime;
    @Bind(R.id.tv_platform_comment)
    TextView tvPlatformComment;
    @Bind(R.id.rl_platform_reply)
    RelativeLayout rlPlatformReply;
    /**
     * These are the frames that wrap ivImg1 to ivImg4. Sizing, visibility and taps are applied to
     * the frames, not to the images.
     */
    @Bind(R.id.rl_img1)
    RelativeLayout rlImg1;
    @Bind(R.id.rl_img2)
    RelativeLayout rlImg2;
    @Bind(R.id.rl_img3)
    RelativeLayout rlImg3;
    @Bind(R.id.rl_img4)
    RelativeLayout rlImg4;
    @Bind(R.id.view_line)
    View viewLine;
    @Bind(R.id.ll_praise)
    LinearLayout llPraise;
    @Bind(R.id.tv_eat_num)
    TextView tvEatNum;

    /**
     * Kept for getString, DensityUtil.dip2px and as the context passed to NavigateManager when a
     * photo is tapped.
     */
    private Activity mActivity;

    public static KitchenCommentItemHolder newInstance(Activity activity, ViewGroup parent) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // without adding it; the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_fragment_kitchen_comment, parent, false);
        return new KitchenCommentItemHolder(view, activity);
    }

    private KitchenCommentItemHolder(View entityView, Activity activity) {
        super(entityView);
        // Binding must come before initView, since initView and refreshData read the bound fields.
        ButterKnife.bind(this, entityView);
        mActivity = activity;
        initView();
    }

    private void initView() {
        SetTypefaceUtils.setContentTypeface(tvName, tvCommentContent, tvCommentTime,
                tvKitchenCommentContent, tvKitchenCommentTime,
                tvPlatformComment, tvPlatformCommentTime,
                tvExpressType, tvKitchenCommentTitle,
                tvPlatformCommentTitle, tvStar, tvPraise);
    }

    /**
     * isLast hides the divider under the final row. Every text is set from entity on each call, so
     * no value carries over from a previous item.
     */
    public void refreshData(final KitchenCommentItem entity, boolean isLast) {
        ImageLoaderUtils.mImageLoader.displayImage(entity.getAvatar_url(), civImg,
                ImageLoaderUtils.mUserSmallOptions);
        // The star value is shown wrapped in parentheses next to the RatingBar, which receives the
        // same value.
        String star = "(" + entity.getStar() + ")";
        tvName.setText(entity.getNickname());
        rbStar.setRating(entity.getStar());
        tvStar.setText(star);
        viewLine.setVisibility(isLast ? View.GONE : View.VISIBLE);
        tvCommentTime.setText(entity.getCreate_time());
        // The label is hidden when express_type is empty, but its text is still assigned either
        // way.
        tvExpressType.setVisibility(StringUtil.isEmpty(entity.getExpress_type()) ? View.GONE : View.VISIBLE);
        tvExpressType.setText(entity.getExpress_type());
        // An empty review body is replaced by a fixed fallback sentence, so the content line never
        // shows blank.
        tvCommentContent.setText(StringUtils.isEmpty(entity.getContent()) ? "该饭友没有填写评价。" : entity.getContent());
        // The text is formatted even when ordinal is 0 or less; in that case it is simply hidden.
        tvEatNum.setVisibility(entity.getOrdinal() > 0 ? View.VISIBLE : View.GONE);
        tvEatNum.setText(mActivity.getString(R.string.kitchen_detail_comment_eat_num,
                String.valueOf(entity.getOrdinal())));

        List<MineCommentItemPraise> praise = entity.getPraise();
        if (praise != null && praise.size() > 0) {
            int praiseCount = 0;
            StringBuilder builder = new StringBuilder();
            // Only entries whose is_praise equals 1 are listed, each dish name followed by two
            // spaces. For example, flags 1, 0, 1 on dishes A, B, C give the text "A  C  " with
            // praiseCount 2, so the row shows. If no entry has the flag, the text becomes empty
            // and the row is hidden.
            for (int i = 0; i < praise.size(); i++) {
                if (praise.get(i).getIs_praise() != 1) {
                    continue;
                }
                builder.append(praise.get(i).getDish_name()).append("  ");
                ++praiseCount;
            }
            String praiseStr = builder.toString();
            tvPraise.setText(praiseStr);
            llPraise.setVisibility(praiseCount > 0 ? View.VISIBLE : View.GONE);
        } else {
            llPraise.setVisibility(View.GONE);
        }
        // Every photo part is first made visible so a recycled row starts from a known state. The
        // branches below then hide whatever this item does not use.
        llImgContainer.setVisibility(View.VISIBLE);
        rlImg1.setVisibility(View.VISIBLE);
        rlImg2.setVisibility(View.VISIBLE);
        rlImg3.setVisibility(View.VISIBLE);
        rlImg4.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(entity.getImage_url())) {
            llImgContainer.setVisibility(View.GONE);
        } else {
            // split drops trailing empty parts. So "a,b" yields two URLs, while a value made only
            // of commas yields none, and the next line then hides the container.
            final String[] imageUrls = entity.getImage_url().split(",");
            final ImageView[] imageViews = new ImageView[]{ivImg1, ivImg2, ivImg3, ivImg4};
            final RelativeLayout[] rlViews = new RelativeLayout[]{rlImg1, rlImg2, rlImg3, rlImg4};
            llImgContainer.setVisibility(imageUrls.length > 0 ? View.VISIBLE : View.GONE);
            // All four frames are resized on every bind, even the ones that end up hidden. Frame i
            // shows the i-th URL, and any URLs past the fourth are not displayed.
            for (int i = 0; i < 4; i++) {
                //根据屏幕宽度动态设置图片大小
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlViews[i].getLayoutParams();
                // Four equal squares share the screen width minus 115 dp. Integer division rounds
                // down: with SCREEN_WIDTH 1080 and dip2px returning 345, (1080 - 345) / 4 = 183
                // px, used for both width and height. The cast assumes each frame sits in a
                // LinearLayout.
                layoutParams.width = (GlobalParams.SCREEN_WIDTH - DensityUtil.dip2px(mActivity, 115)) / 4;
                layoutParams.height = layoutParams.width;
                rlViews[i].setLayoutParams(layoutParams);

                if (i < imageUrls.length) {
                    rlViews[i].setVisibility(View.VISIBLE);
                    //加载图片
                    ImageLoaderUtils.mImageLoader.displayImage(imageUrls[i], imageViews[i], ImageLoaderUtils.mOptions);
                    //设置图片点击事件
                    final int finalI = i;
                    rlViews[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            // Reports the click to the VdsAgent instrumentation before the viewer
                            // opens.
                            VdsAgent.onClick(this, v);
                            // The listener captures finalI and the final entity. The viewer
                            // receives the tapped index together with the whole comma-separated
                            // image_url string, not the split array.
                            NavigateManager.gotoHJViewPagerImageActivity(mActivity,
                                    finalI, entity.getImage_url());
                        }
                    });
                } else {
                    rlViews[i].setVisibility(View.GONE);
                }
            }
        }
        //设置评价内容的底部边距
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvCommentContent.getLayoutParams();
        //是否有图片和菜品点赞该属性需要调整
        layoutParams.bottomMargin = DensityUtil.dip2px(mActivity, llPraise.getVisibility() == View.VISIBLE || llImgContainer.getVisibility() == View.VISIBLE ? 8 : 15);
        // The margin reads the visibility of llPraise and llImgContainer, so it must run after
        // both are decided above. It is 8 dp when either of them shows and 15 dp when neither
        // does.
        tvCommentContent.setLayoutParams(layoutParams);

        //（厨房）回复（只显示1条）
        List<KitchenCommentItemChildren> children = entity.getChildren();
        // A null or empty list hides the reply block. When the block shows, its text and time are
        // overwritten, so a recycled row never keeps an earlier item's reply.
        if (children != null && children.size() > 0) {
            KitchenCommentItemChildren entityChildren = children.get(0);
            tvKitchenCommentContent.setText(entityChildren.getContent());
            tvKitchenCommentTime.setText(entityChildren.getCreate_time());
            rlKitchenReply.setVisibility(View.VISIBLE);
        } else {
            rlKitchenReply.setVisibility(View.GONE);
        }

        //（平台）回复（只显示1条）
        List<KitchenCommentItemChildren> platform = entity.getPlatform();
        // Follows the same rule as the kitchen reply: the text and time come from the first entry,
        // and a null or empty list hides the block.
        if (platform != null && platform.size() > 0) {
            KitchenCommentItemChildren entityPlatform = platform.get(0);
            tvPlatformComment.setText(entityPlatform.getContent());
            tvPlatformCommentTime.setText(entityPlatform.getCreate_time());
            rlPlatformReply.setVisibility(View.VISIBLE);
        } else {
            rlPlatformReply.setVisibility(View.GONE);
        }
    }


}
