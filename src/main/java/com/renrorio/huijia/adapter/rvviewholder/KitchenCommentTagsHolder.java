/*
 * Renders a header with a row of comment tag chips and a checkbox that switches which count each
 * chip shows. refreshData stores the selected tag id, tag type and content flag, and
 * addAllTagsView then rebuilds the chips from the tag list. The checkbox and each chip write back
 * to that shared state and post a type_kitchen_comment_tag_click event on the default EventBus
 * carrying tag_id, tag_type and content. Instances come only from newInstance, because the
 * constructor is private.
 */
package com.renrorio.huijia.adapter.rvviewholder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.CommentTagEntity;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.view.FlowView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class KitchenCommentTagsHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.fl_tag)
    FlowView flTag;
    @Bind(R.id.iv_tag_icon)
    ImageView ivTagIcon;
    @Bind(R.id.tv_tag_tip)
    TextView tvTagTip;
    @Bind(R.id.ll_check_box)
    LinearLayout llCheckBox;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    /**
     * This selection state is shared by refreshData, addAllTagsView and both click listeners.
     * Content 0 selects the checkbox icon and makes chips show tag_count_content, while content 1
     * makes them show tag_count_all.
     */
    private int tag_id = 0;
    private int tag_type = 0;
    private int content = 0;
    private Activity mActivity;
    /**
     * Holds the chip currently shown as selected, so a click on another chip can unselect it.
     */
    private View selectedView;

    public static KitchenCommentTagsHolder newInstance(Activity activity, ViewGroup viewGroup) {
        View view = LayoutInflater.from(activity).inflate(R.layout.header_kitchen_comment_tag_layout, viewGroup, false);
        return new KitchenCommentTagsHolder(view, activity);
    }

    private KitchenCommentTagsHolder(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mActivity = activity;
        initView();
    }

    private void initView() {
        llContent.setVisibility(View.GONE);
        tvTagTip.setTypeface(MainApplication.fzltxhTf);
    }


    public void refreshData(final List<CommentTagEntity> tagList, int showCheckBox, final int tag_id, final int tag_type, final int content) {
        // With a null or empty list the header is hidden and the stored selection is left
        // unchanged.
        if (tagList == null || tagList.size() == 0) {
            llContent.setVisibility(View.GONE);
            return;
        }
        this.tag_id = tag_id;
        this.tag_type = tag_type;
        this.content = content;
        llContent.setVisibility(View.VISIBLE);
        // A showCheckBox value of 1 shows the checkbox, and any other value hides it.
        llCheckBox.setVisibility(showCheckBox == 1 ? View.VISIBLE : View.GONE);
        //标签回复控制
        ivTagIcon.setSelected(this.content == 0);
        // The listener is replaced on each call and keeps this call's tagList, so a toggle
        // rebuilds chips from the latest list with counts for the new content value.
        llCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ivTagIcon.setSelected(!ivTagIcon.isSelected());
                // Flips content between 0 and 1 in step with the icon, for example 0 with the icon
                // selected becomes 1 with the icon unselected.
                KitchenCommentTagsHolder.this.content = KitchenCommentTagsHolder.this.content == 0 ? 1 : 0;
                addAllTagsView(tagList);
                EventBus.getDefault().post(new EventEntity("type_kitchen_comment_tag_click", KitchenCommentTagsHolder.this.tag_id, KitchenCommentTagsHolder.this.tag_type, KitchenCommentTagsHolder.this.content));
            }
        });
        addAllTagsView(tagList);
    }

    private void addAllTagsView(final List<CommentTagEntity> tagList) {
        flTag.removeAllViews();
        int counts = 0;
        for (CommentTagEntity entity :
                tagList) {
            if (entity.getTag_type() == 0) {
                counts++;
            }
        }
        // all system tags plus up to six more
        counts += 6;
        // Only the first len entries are considered. With 10 entries, 3 of them tag_type 0, counts
        // is 9 and len is min(10, 9) = 9.
        int len = tagList.size();
        len = len < counts ? len : counts;
        int shownCount = 0;
        for (int i = 0; i < len; i++) {
            CommentTagEntity entity = tagList.get(i);
            final View view = View.inflate(mActivity, R.layout.kitchen_comment_tag_text, null);
            TextView tv = (TextView) view.findViewById(R.id.tv_name);
            SetTypefaceUtils.setContentTypeface(tv);
            // A chip is selected only when both its tag id and its tag type match the stored pair.
            view.setSelected(entity.getTag_id() == tag_id && entity.getTag_type() == tag_type);
            if (entity.getTag_id() == tag_id && entity.getTag_type() == tag_type) {
                selectedView = view;
            }
            int count = content == 1 ? entity.getTag_count_all() : entity.getTag_count_content();
            String vString = entity.getTag_name() + "(" + count + ")";
            tv.setText(vString);
            // The entity is stored on the view so the click listener reads the tapped chip's tag
            // rather than the loop variable.
            view.setTag(entity);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Clicking the already selected chip does nothing. Otherwise selection moves
                    // to the tapped chip and an event is posted, with no rebuild because only the
                    // selection changes.
                    if (!v.isSelected()) {
                        if (selectedView != null) {
                            selectedView.setSelected(false);
                        }
                        v.setSelected(true);
                        selectedView = v;
                        CommentTagEntity tagEntity = (CommentTagEntity) v.getTag();
                        tag_id = tagEntity.getTag_id();
                        tag_type = tagEntity.getTag_type();
                        EventBus.getDefault().post(new EventEntity("type_kitchen_comment_tag_click", tag_id, tag_type, content));
                    }
                }
            });
            // system tags without any comments are hidden
            if (entity.getTag_type() != 0 || entity.getTag_count_all() > 0) {
                flTag.addView(view);
                shownCount++;
            }
        }
        // This runs after refreshData sets the checkbox from showCheckBox, so it only hides it:
        // the checkbox is hidden when no chip was added.
        if (shownCount == 0) {
            llCheckBox.setVisibility(LinearLayout.GONE);
        }
    }

}
