/*
 * A list header that shows comment tags as selectable chips with counts, plus a check box that
 * switches which count each chip shows. getView inflates the header and attaches it hidden.
 * dealWithTheView shows it with the tag list and builds the chips through addAllTagsView, which
 * runs again whenever the check box flips. Selection state is held in tag_id, tag_type, content
 * and selectedView, and each change is reported to the listener as (tag_id, tag_type, content).
 */
package com.renrorio.huijia.view.headerview;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.CommentTagEntity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.view.FlowView;

import java.util.List;

/**
 * 厨房评论的标签头组件
 */

public class HeaderKitchenCommentTagViewKitchen extends HeaderListViewKitchenInterface<List<CommentTagEntity>> {
    @Bind(R.id.fl_tag)
    FlowView flTag;
    @Bind(R.id.iv_tag_icon)
    ImageView ivTagIcon;
    @Bind(R.id.ll_check_box)
    LinearLayout llCheckBox;
    @Bind(R.id.tv_tag_tip)
    TextView tvTagTip;
    @Bind(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Called on each check-box toggle and each newly chosen chip; it may be null.
     */
    protected OnItemCheckClickListener onItemCheckClickListener;
    /**
     * The chip currently drawn as selected, kept so it can be deselected when another chip is
     * picked.
     */
    private View selectedView;
    /**
     * tag_id is the selected tag's id, and tag_type is the type of the last clicked chip, which
     * stays 0 until a chip is clicked. content is 0 to show each tag's content count and 1 to show
     * its total count.
     */
    private int tag_id = 0;
    private int tag_type = 0;
    private int content = 0;


    public HeaderKitchenCommentTagViewKitchen(Activity context) {
        super(context);
    }

    /**
     * Inflates against rootView with attachToRoot false, so the header gets the list's layout
     * params, then adds it as a list header. It stays hidden until dealWithTheView receives a
     * non-empty list.
     */
    @Override
    protected void getView(List<CommentTagEntity> data, ListView rootView) {
        View headerView = mInflate.inflate(
                R.layout.header_kitchen_comment_tag_layout, rootView, false);
        ButterKnife.bind(this, headerView);
        llContent.setVisibility(View.GONE);

        setContentTypeface(tvTagTip);

        rootView.addHeaderView(headerView);
    }

    /**
     * A null or empty tagList hides the whole block. Otherwise the passed tag_id becomes the
     * selection, the icon starts selected with content 0, and the check box appears only when
     * is_effect is 1.
     */
    public void dealWithTheView(final List<CommentTagEntity> tagList, final int is_effect, int tag_id) {
        if (tagList != null && tagList.size() != 0) {
            this.tag_id = tag_id;
            llContent.setVisibility(View.VISIBLE);
            // addAllTagsView below only hides it again when no tag was added.
            llCheckBox.setVisibility(is_effect == 1 ? View.VISIBLE : View.GONE);
            ivTagIcon.setSelected(true);
            content = 0;
            llCheckBox.setOnClickListener(new View.OnClickListener() {

                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    //checkbox的点击
                    ivTagIcon.setSelected(!ivTagIcon.isSelected());
                    content = content == 0 ? 1 : 0;
                    addAllTagsView(tagList);
                    if (onItemCheckClickListener != null) {
                        onItemCheckClickListener.OnItemCheck(HeaderKitchenCommentTagViewKitchen.this.tag_id, tag_type, content);
                    }
                }
            });
            addAllTagsView(tagList);
        } else {
            llContent.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds every chip from scratch, so it is rerun whenever content changes.
     */
    private void addAllTagsView(final List<CommentTagEntity> tagList) {
        flTag.removeAllViews();
        int allTagCount = 0;
        int count = 0;
        int sum = 0;
        for (CommentTagEntity entity : tagList) {
            if (entity.getTag_type() == 0) {
                count += 1;
            }
        }
        // 展示全部系统标签，外加最多 6 个其他标签
        if (tagList.size() < (count + 6))
            sum = tagList.size();
        else
            sum = count + 6;
        // Example: with 3 type-0 tags in a 10-entry list, sum is min(10, 3+6) = 9, so the first
        // nine entries are built, while a 7-entry list builds all 7. The limit counts positions,
        // so which entries fall inside it depends on list order.
        for (int i = 0; i < sum; i++) {
            final CommentTagEntity entity = tagList.get(i);
            View tagView = View.inflate(mContext, R.layout.search_tag_text, null);
            TextView textView = ButterKnife.findById(tagView, R.id.tv_name);
            // A chip whose id equals tag_id is marked selected and remembered, which restores the
            // selection after a rebuild.
            if (entity.getTag_id() == tag_id){
                selectedView = tagView;
                tagView.setSelected(true);
            }else{
                tagView.setSelected(false);
            }
            // The label's params object is reused for the whole chip, giving each chip 4dp left
            // and top margins converted to pixels.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            params.leftMargin = DensityUtil.dip2px(mContext, 4);
            params.topMargin = DensityUtil.dip2px(mContext, 4);
            tagView.setLayoutParams(params);
            int tag_count;
            // Example: for a tag with a total count of 12 and a content count of 5, content 1
            // shows "name(12)" and content 0 shows "name(5)".
            if(content == 1){
                tag_count = entity.getTag_count_all();
            }else{
                tag_count = entity.getTag_count_content();
            }
            textView.setText(entity.getTag_name() + "(" + tag_count + ")");
            SetTypefaceUtils.setContentTypeface(textView);
            tagView.setTag(entity);
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // A tap on the chip that is already selected does nothing. Otherwise the
                    // selection moves here, tag_id and tag_type come from the entity stored with
                    // setTag, and the listener is told along with the current content.
                    if (!view.isSelected()) {
                        if(selectedView != null){
                            selectedView.setSelected(false);
                        }
                        view.setSelected(true);
                        selectedView = view;
                        CommentTagEntity entity = (CommentTagEntity) view.getTag();
                        tag_id = entity.getTag_id();
                        tag_type = entity.getTag_type();
                        if (onItemCheckClickListener != null) {
                            onItemCheckClickListener.OnItemCheck(tag_id, tag_type, content);
                        }
                    }
                }
            });
            // Type-0 entries with a total count of zero or less are built but not added, and they
            // still use up one of the sum positions.
            if(entity.getTag_type() == 0 && entity.getTag_count_all() <= 0){
                continue;
            }

            flTag.addView(tagView);
            allTagCount++;
        }
        // The check box is hidden when no tag was added.
        if(allTagCount == 0){
            llCheckBox.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces any earlier listener; null stops the callbacks.
     */
    public void setOnItemCheckClickListener(OnItemCheckClickListener onItemCheckClickListener) {
        this.onItemCheckClickListener = onItemCheckClickListener;
    }

    /**
     * In the callback, content is 0 for content counts and 1 for total counts, and tag_type is 0
     * until a chip has been clicked.
     */
    public interface OnItemCheckClickListener {
        void OnItemCheck(int tag_id, int tag_type, int content);
    }
}
