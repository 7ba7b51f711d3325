/*
 * Builds a header section that shows a kitchen's certification badges and its diner comment tags,
 * and passes taps on them to listeners supplied by the caller. getView inflates the layout once,
 * binds the fields, adds the view to the root and keeps the content hidden. dealWithTheView must
 * come after that, because the fields are only assigned by ButterKnife.bind. Each call to
 * dealWithTheView clears both containers and rebuilds them from the entity, so it can be called
 * again when data refreshes. Auth taps report the whole auth list. Comment taps report the comment
 * count plus a tag id and type, or zeros for the section row.
 */
package com.renrorio.huijia.view.headerview;

import android.app.Activity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.KitchenTagsAuth;
import com.renrorio.huijia.model.KitchenTagsComment;
import com.renrorio.huijia.model.KitchenTagsEntity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.view.FlowLayout;

import java.util.List;

public class HeaderKitchenDetailAuthView extends HeaderViewInterface<KitchenTagsEntity> {

    @Bind(R.id.ll_auth_container)
    LinearLayout llAuthContainer;
    @Bind(R.id.hs_gallery)
    HorizontalScrollView hsGallery;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    @Bind(R.id.tv_comment_title)
    TextView tvCommentTitle;
    @Bind(R.id.fl_comment)
    FlowLayout flComment;
    @Bind(R.id.rl_comment)
    RelativeLayout rlComment;
    @Bind(R.id.tv_comment_tip)
    TextView tvCommentTip;
    @Bind(R.id.iv_comment_arrow)
    ImageView ivCommentArrow;
    /**
     * Holds the list from the most recent dealWithAuthView call. It is only read back through
     * getAuthList.
     */
    private List<KitchenTagsAuth> authList;
    protected OnAuthJumpClickListener onAuthJumpClickListener;
    protected OnCommentJumpClickListener onCommentJumpClickListener;
    /**
     * Holds the type of the previous badge while the loop runs. It is reset to the first badge's
     * type on each non-empty rebuild, so a value left over from an earlier call does not affect
     * the result.
     */
    private int lastType = 0;
    private ImageLoader mImageLoader = ImageLoaderUtils.mImageLoader;

    public HeaderKitchenDetailAuthView(Activity context) {
        super(context);
    }

    @Override
    protected void getView(KitchenTagsEntity data5, LinearLayout rootView) {
        View view = mInflate.inflate(R.layout.header_kitchen_detail_auth_view, rootView, false);
        ButterKnife.bind(this, view);
        // The content stays hidden until dealWithTheView receives a non-null entity.
        llContent.setVisibility(View.GONE);
        rootView.addView(view);
    }

    /**
     * A null entity hides the section and leaves any views built earlier untouched inside the
     * hidden container.
     */
    public void dealWithTheView(KitchenTagsEntity data5) {
        if (data5 == null) {
            llContent.setVisibility(View.GONE);
        } else {
            llContent.setVisibility(View.VISIBLE);
            dealWithAuthView(data5);
            dealWithCommentView(data5);
        }
    }

    private void dealWithAuthView(KitchenTagsEntity data5) {
        // Clearing first keeps repeated calls from stacking duplicate badges.
        llAuthContainer.removeAllViews();
        setAuthList(data5.getAuth_msg_list());
        final List<KitchenTagsAuth> authList = data5.getAuth_msg_list();
        // The listener is attached before the empty check, so the container still responds to taps
        // when the list is null or empty. In that case it passes that null or empty list on.
        llAuthContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (onAuthJumpClickListener != null) {
                    onAuthJumpClickListener.onJump(authList);
                }
            }
        });
        if (authList == null || authList.size() == 0) return;
        int authSize = authList.size();
        // Seeding with the first badge's type hides the first divider. Types [1, 1, 2] give
        // dividers GONE, GONE, VISIBLE, so a divider marks only a change of type.
        lastType = authList.get(0).getType();
        for (int i = 0; i < authSize; i++) {
            final KitchenTagsAuth auth = authList.get(i);
            View authView = mInflate.inflate(R.layout.item_kitchen_tags_auth_layout, null);
            LinearLayout llDivider = ButterKnife.findById(authView, R.id.ll_divider);
            // This local llContent shadows the header field of the same name. It is the item
            // layout's own ll_content, so the padding and width below change only the badge, not
            // the section's visibility.
            LinearLayout llContent = ButterKnife.findById(authView, R.id.ll_content);
            ImageView iv = ButterKnife.findById(authView, R.id.iv_auth_icon);
            TextView tv = ButterKnife.findById(authView, R.id.tv_auth_title);
            tv.setTypeface(MainApplication.contentTf);
            // A badge with status 0 gets the lighter search-clear colour; any other status gets
            // black text.
            if (auth.getStatus() == 0) {
                tv.setTextColor(mContext.getResources().getColor(R.color.c_clear_search_color));
            } else {
                tv.setTextColor(mContext.getResources().getColor(R.color.c_text_black));
            }
            llDivider.setVisibility(lastType == auth.getType() ? View.GONE : View.VISIBLE);
            lastType = auth.getType();
            // Type 2 badges show their description; all other types show their title.
            if (auth.getType() == 2) {
                tv.setText("" + auth.getDescription());
            } else {
                tv.setText("" + auth.getTitle());
            }
            mImageLoader.displayImage(auth.getIcon(), iv, ImageLoaderUtils.noFlashOptions);
            if (i == 0) {
                // Only the first badge gets 15dp left padding, 3dp right padding and a fixed 71dp
                // width. The cast requires the parent of ll_content in the item layout to be a
                // LinearLayout.
                llContent.setPadding(DensityUtil.dip2px(mContext, 15), DensityUtil.dip2px(mContext, 0), DensityUtil.dip2px(mContext, 3), DensityUtil.dip2px(mContext, 0));
                LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) llContent.getLayoutParams();
                llParams.width = DensityUtil.dip2px(mContext, 71);
                llContent.setLayoutParams(llParams);
            }
            llAuthContainer.addView(authView);
        }
    }

    private void dealWithCommentView(final KitchenTagsEntity data5) {
        // Clearing first keeps tags from a previous call from staying in the flow layout.
        flComment.removeAllViews();
        final List<KitchenTagsComment> commentList = data5.getComment_tag();
        tvCommentTitle.setTypeface(MainApplication.contentTf);
        tvCommentTip.setTypeface(MainApplication.contentTf);
        // Tapping the row reports the total comment count with tag id 0 and type 0, which tells it
        // apart from a tap on one tag.
        rlComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (onCommentJumpClickListener != null) {
                    onCommentJumpClickListener.onJump(data5.getComment_num(), 0, 0);
                }
            }
        });
        // A count of 12 gives the title "饭友评论(12):". A count of zero or less shows the bare label
        // without a number.
        if (data5.getComment_num() > 0) {
            tvCommentTitle.setText("饭友评论(" + data5.getComment_num() + "):");
        } else {
            tvCommentTitle.setText("饭友评论");
        }
        // With no tags, the tip text takes the place of the flow layout.
        if (commentList == null || commentList.size() == 0) {
            tvCommentTip.setVisibility(View.VISIBLE);
            flComment.setVisibility(View.GONE);
        } else {
            tvCommentTip.setVisibility(View.GONE);
            flComment.setVisibility(View.VISIBLE);
            int commentSize = commentList.size();
            for (int i = 0; i < commentSize; i++) {
                final KitchenTagsComment comment = commentList.get(i);
                View commentView = mInflate.inflate(R.layout.item_kitchen_tags_comment_layout, null);
                TextView tv = ButterKnife.findById(commentView, R.id.tv_comment_info);
                tv.setTypeface(MainApplication.contentTf);
                // Each tag reads as name followed by its overall count in parentheses, for example
                // "name(5)".
                tv.setText(comment.getTag_name() + "(" + comment.getTag_count_all() + ")");
                // Each tag's listener captures its own comment, so it reports that tag's id and
                // type together with the section-wide comment count.
                commentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        if (onCommentJumpClickListener != null) {
                            onCommentJumpClickListener.onJump(data5.getComment_num(), comment.getTag_id(), comment.getTag_type());
                        }
                    }
                });
                flComment.addView(commentView);
            }
        }
    }

    public List<KitchenTagsAuth> getAuthList() {
        return authList;
    }

    public void setAuthList(List<KitchenTagsAuth> authList) {
        this.authList = authList;
    }

    public void setOnAuthJumpClickListener(OnAuthJumpClickListener onAuthJumpClickListener) {
        this.onAuthJumpClickListener = onAuthJumpClickListener;
    }


    public void setOnCommentJumpClickListener(OnCommentJumpClickListener onCommentJumpClickListener) {
        this.onCommentJumpClickListener = onCommentJumpClickListener;
    }

    public interface OnAuthJumpClickListener {
        public void onJump(List<KitchenTagsAuth> authList);
    }

    public interface OnCommentJumpClickListener {
        public void onJump(int commentNum, int commentId, int commentType);
    }
}
