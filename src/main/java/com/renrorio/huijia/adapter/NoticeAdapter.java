/*
 * Renders rows of a notice list in which another user liked either a food wish or an order review.
 * getView reuses a recycled row through its tag, then sets the name, avatar, a coloured "liked
 * your" label and the time. The label names a wish when type is 0 and a review otherwise. The body
 * shows review content (kitchen name, stars, text and up to four square thumbnails) only when type
 * is 1, and wish text for every other type. Tapping the avatar or the name opens that user's
 * comments.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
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
import com.renrorio.huijia.model.Notice;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;

import java.util.List;

public class NoticeAdapter extends BaseListAdapter<Notice.DataBean.ListBean>{

    /**
     * The context and list are kept here because the row image clicks navigate with mContext, and
     * getView reads rows straight from datas.
     */
    private Context mContext;
    private List<Notice.DataBean.ListBean> datas;

    public NoticeAdapter(Context context, List<Notice.DataBean.ListBean> datas) {
        super(context, datas);
        this.mContext = context;
        this.datas = datas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder gHolder;
        // Inflate a row only when there is no recycled one; otherwise reuse the holder stored in
        // the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_notice, null);
            gHolder = new ViewHolder(convertView);
            convertView.setTag(gHolder);
        } else {
            gHolder = (ViewHolder) convertView.getTag();
        }

        final Notice.DataBean.ListBean listBean = datas.get(position);

        if (!TextUtils.isEmpty(listBean.nickname)) {
            gHolder.mName.setText(listBean.nickname);
        } else {
            // A single space, not the old text, replaces the name when none is given, so a
            // recycled row never shows the previous user.
            gHolder.mName.setText(" ");
        }

        ImageLoaderUtils.mImageLoader.displayImage(listBean.avatar_url, gHolder.mCivImg, ImageLoaderUtils.mCookHeaderSmallOptions);

        String type;

        if (listBean.type == 0) {
            type = "美食心愿";
        } else {
            type = "订单评价";
        }

        // Html.fromHtml lets the type word carry its own colour inside the fixed text.
        gHolder.mCommentType.setText(Html.fromHtml("赞了你的 <font color='#ea4d45'>" + type + "</font>"));

        if (listBean.type == 1) {
            gHolder.mKitchenName.setText(Html.fromHtml("我对  <font color='#cfb08c'>" + listBean.kitchen_name + "</font>  的评价"));
            // Stars show only when a comment exists and its star value is above 0; a star of 0 or
            // a missing comment hides the bar.
            gHolder.mRbStar.setVisibility(listBean.comment != null && listBean.comment.star > 0 ? View.VISIBLE : View.GONE);
            gHolder.mCommentContent.setVisibility(View.VISIBLE);
            // With no comment, or an empty comment text, the row shows the placeholder text
            // instead of a blank.
            if (listBean.comment != null) {
                if (!TextUtils.isEmpty(listBean.comment.content)) {
                    gHolder.mCommentContent.setText(listBean.comment.content);
                } else {
                    gHolder.mCommentContent.setText("该饭友暂无评价");
                }
                gHolder.mRbStar.setRating(listBean.comment.star);
            } else {
                gHolder.mCommentContent.setText("该饭友暂无评价");
            }
            // Set to visible first so a recycled row that was hidden earlier can show again; the
            // check below hides it once more when there are no pictures.
            gHolder.mImgContainer.setVisibility(View.VISIBLE);

            if (listBean.comment == null || TextUtils.isEmpty(listBean.comment.image_url)) {
                gHolder.mImgContainer.setVisibility(View.GONE);

            } else {
                // image_url holds a comma-separated list; "a,b" gives two URLs, and any beyond the
                // fourth are not shown.
                String[] imageUrls = listBean.comment.image_url.split(",");
                ImageView[] imageViews = new ImageView[]{gHolder.mImg1, gHolder.mImg2, gHolder.mImg3, gHolder.mImg4};
                RelativeLayout[] rlViews = new RelativeLayout[]{gHolder.mImg1Layout, gHolder.mImg2Layout, gHolder.mImg3Layout, gHolder.mImg4Layout};
                // The length check matters for a value made only of commas: split drops trailing
                // empty strings, so "," yields an empty array and the container is hidden.
                gHolder.mImgContainer.setVisibility(imageUrls.length > 0 ? View.VISIBLE : View.GONE);

                // All four slots are visited on every bind so that slots a recycled row showed
                // before are sized again and hidden when unused.
                for (int i = 0; i < 4; i++) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlViews[i].getLayoutParams();
                    // Four equal square cells fill the width left after 115dp. For example, with a
                    // 1080 px screen and 115dp converting to 345 px, each cell is (1080-345)/4 =
                    // 183 px, since integer division drops the remainder.
                    layoutParams.width = (GlobalParams.SCREEN_WIDTH - DensityUtil.dip2px(mContext, 115)) / 4;
                    layoutParams.height = layoutParams.width;
                    rlViews[i].setLayoutParams(layoutParams);

                    if (i < imageUrls.length) {
                        rlViews[i].setVisibility(View.VISIBLE);
                        ImageLoaderUtils.mImageLoader.displayImage(imageUrls[i], imageViews[i], ImageLoaderUtils.mOptions);
                        // A final copy of the loop index is needed for the anonymous listener to
                        // capture it.
                        final int finalI = i;
                        rlViews[i].setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                // The image viewer gets the tapped index and the whole
                                // comma-separated string, not just the URL of this slot.
                                NavigateManager.gotoHJViewPagerImageActivity(mContext, finalI, listBean.comment.image_url);
                            }
                        });
                    } else {
                        rlViews[i].setVisibility(View.GONE);
                    }
                }
            }

        } else {
            // Any type other than 1 is treated as a wish: no stars or pictures, and the text is
            // shown only when wish_content is non-empty.
            gHolder.mKitchenName.setText("我的美食心愿");
            gHolder.mRbStar.setVisibility(View.GONE);
            gHolder.mImgContainer.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(listBean.wish_content)) {
                gHolder.mCommentContent.setVisibility(View.VISIBLE);
                gHolder.mCommentContent.setText(listBean.wish_content);
            } else {
                gHolder.mCommentContent.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(listBean.time)) {
            gHolder.mCommentTime.setText(listBean.time);
        } else {
            // Cleared explicitly so a recycled row does not keep the previous notice's time.
            gHolder.mCommentTime.setText("");
        }

        // The avatar and the name both open the same user's comment screen using user_id.
        gHolder.mCivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NavigateManager.gotoUserCommentActivity(mContext, listBean.user_id);
            }
        });

        gHolder.mName.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NavigateManager.gotoUserCommentActivity(mContext, listBean.user_id);
            }
        });
        return convertView;
    }

    /**
     * Extends RecyclerView.ViewHolder even though it is only used as a list-row tag, so the
     * constructor has to pass the view to super before ButterKnife fills the fields.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.civ_img)
        CircularImageView mCivImg;
        @Bind(R.id.tv_name)
        TextView mName;
        @Bind(R.id.comment_type)
        TextView mCommentType;
        @Bind(R.id.tv_comment_time)
        TextView mCommentTime;
        @Bind(R.id.kitchen_name)
        TextView mKitchenName;
        @Bind(R.id.title_line)
        View mTitleLine;
        @Bind(R.id.rb_star)
        RatingBar mRbStar;
        @Bind(R.id.tv_comment_content)
        TextView mCommentContent;
        @Bind(R.id.kitchen_layout)
        RelativeLayout mKitchenLayout;
        @Bind(R.id.iv_img1)
        ImageView mImg1;
        @Bind(R.id.rl_img1)
        RelativeLayout mImg1Layout;
        @Bind(R.id.iv_img2)
        ImageView mImg2;
        @Bind(R.id.rl_img2)
        RelativeLayout mImg2Layout;
        @Bind(R.id.iv_img3)
        ImageView mImg3;
        @Bind(R.id.rl_img3)
        RelativeLayout mImg3Layout;
        @Bind(R.id.iv_img4)
        ImageView mImg4;
        @Bind(R.id.rl_img4)
        RelativeLayout mImg4Layout;
        @Bind(R.id.ll_img_container)
        LinearLayout mImgContainer;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
