/*
 * Builds a list header for filtering comments by tag: a flow of tag chips with counts and an
 * optional check box that switches which count each chip shows. getView inflates and adds the
 * header with its content hidden; dealWithTheView has to run after it, once data arrives, to show
 * the content and draw the chips through addAllTagsView. Tapping an unselected chip or the check
 * box updates the shared state tag_id, tag_type and content, then passes all three to
 * onItemCheckClickListener.
 */
package com.renrorio.huijia.view.headerview;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.CommentTagEntity;
import com.renrorio.huijia.utils.statistics.HJClickAgent;
import com.renrorio.huijia.view.FlowLayout;

import java.util.List;

public class HeaderKitchenCommentTagView extends HeaderListViewInterface<List<CommentTagEntity>> {

	@Bind(R.id.fl_tag)
	FlowLayout flTag;
	@Bind(R.id.iv_tag_icon)
	ImageView ivTagIcon;
	@Bind(R.id.tv_tag_tip)
	TextView tvTagTip;
	@Bind(R.id.ll_content)
	LinearLayout llContent;
	@Bind(R.id.ll_check_box)
	LinearLayout llCheckBox;
	
	protected OnItemCheckClickListener onItemCheckClickListener;
	private View selectedView;// 本次展示被选中的tag

	private int tag_id = 0;// 被选中的tag_id
	private int tag_type = 0;// 被选中的tag_type 如果是0 为常规的系统标签
	private int content = 0;// 文字评论筛选状态，勾选切换时在0和1之间变化

	public HeaderKitchenCommentTagView(Activity context) {
		super(context);
	}

	@Override
	protected void getView(final List<CommentTagEntity> tagList, ListView rootView) {
		final View view = mInflate.inflate(R.layout.header_kitchen_comment_tag_layout, rootView,false);
		ButterKnife.bind(this,view);

		llContent.setVisibility(View.GONE);
		setContentTypeface(tvTagTip);

		rootView.addHeaderView(view);
	}
	
	/**
	 * 处理数据
	 * 
	 * @param tagList
	 */
	public void dealWithTheView(final List<CommentTagEntity> tagList, int has_mark, int addition_tag_id) {
		// Null or empty input only hides the block; the previous selection, content value and
		// check-box listener are left as they were.
		if (tagList == null || tagList.size() == 0) {
			llContent.setVisibility(View.GONE);
			return;
		}

		// The passed id preselects the chip whose tag_id matches it; tag_type is not reset here,
		// so it keeps whatever value a previous chip tap gave it.
		this.tag_id = addition_tag_id;

		llContent.setVisibility(View.VISIBLE);
		llCheckBox.setVisibility(has_mark == 1 ? View.VISIBLE : View.GONE);
		// A selected icon pairs with content 0 as the starting state, and each check-box tap flips
		// both together so they stay in step.
		ivTagIcon.setSelected(true);
		content = 0;
		llCheckBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				ivTagIcon.setSelected(!ivTagIcon.isSelected());
				content = content == 0 ? 1 : 0;
				// Chips are rebuilt on every toggle because the count each one shows depends on
				// content.
				addAllTagsView(tagList);
				if (onItemCheckClickListener != null) {
					onItemCheckClickListener.OnItemCheck(tag_id, tag_type, content);
				}
			}
		});

		addAllTagsView(tagList);
	}

	private void addAllTagsView(final List<CommentTagEntity> tagList) {
		flTag.removeAllViews();

		int allTagCount = 0;
		int systemTagCount = 0;
		for (CommentTagEntity entity : tagList) {
			if (entity.getTag_type() == 0) {
				systemTagCount++;
			}
		}

		// Shows all system tags (type 0) plus up to six more, taken from the front of the list:
		// with 4 system tags among 15 entries, maxLen is 10; with 4 among 8, it is 8. System tags
		// are counted across the whole list, but the loop takes the first maxLen entries in order.
		int maxLen = systemTagCount + 6 < tagList.size() ? systemTagCount + 6: tagList.size();
		for (int index = 0; index < maxLen; index++) {
			final CommentTagEntity entity = tagList.get(index);
			View view = View.inflate(mContext, R.layout.comment_tag_item, null);
			TextView tv = (TextView) ButterKnife.findById(view, R.id.tv_comment_tag);
			// The chip whose id matches becomes the remembered selection; when none matches,
			// selectedView keeps the view it held before.
			if (entity.getTag_id() == tag_id) {
				selectedView = view;
				view.setSelected(true);
			} else {
				view.setSelected(false);
			}

			// content 1 shows each tag's all-comments count and content 0 its text-comment count.
			int tag_count = content == 1 ? entity.getTag_count_all() : entity.getTag_count_content();
			tv.setText(entity.getTag_name() + "(" + tag_count + ")");
			tv.setTypeface(MainApplication.contentTf);
			view.setTag(entity);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// Tapping the chip that is already selected does nothing, so the listener
					// fires only when the selection changes.
					if (!v.isSelected()) {
						if (selectedView != null) {
							selectedView.setSelected(false);
						}

						v.setSelected(true);
						selectedView = v;

						CommentTagEntity tagEntity = (CommentTagEntity) v.getTag();
						HJClickAgent.onEvent(mContext, "KitchenComment" + tagEntity.getTag_name());
						tag_id = tagEntity.getTag_id();
						tag_type = tagEntity.getTag_type();

						if (onItemCheckClickListener != null) {
							onItemCheckClickListener.OnItemCheck(tag_id, tag_type, content);
						}
					}
				}
			});

			// A system tag whose all-count is zero is built but never added, so it neither appears
			// nor counts toward allTagCount; every non-system tag is added.
			if (entity.getTag_type() != 0 || entity.getTag_count_all() > 0) {
				flTag.addView(view);
				allTagCount++;
			}

		}

		// This only hides the check box when no chip was added; otherwise has_mark decides.
		if (allTagCount == 0) {
			llCheckBox.setVisibility(View.GONE);
		}
	}

	/**
	 * Called with the selected tag id, its type and the current content mode whenever a chip tap
	 * or the check box changes them.
	 */
	public interface OnItemCheckClickListener {
		void OnItemCheck(int tag_id, int tag_type, int content);
	}

	public void setOnItemCheckClickListener(
			OnItemCheckClickListener onItemCheckClickListener) {
		this.onItemCheckClickListener = onItemCheckClickListener;
	}
}
