/*
 * Builds the kitchen header that lists credential badges and diner comment tags. getView inflates
 * the header into a parent LinearLayout with its content hidden. dealWithTheView later takes a
 * KitchenTagsEntity, shows the content and rebuilds both rows: first the badge row in
 * llAuthContainer, then the tag chips in the FlowView flComment. Taps on the badge row, the
 * comment header and each chip go to the two optional listeners, which are read at click time, so
 * they may be set at any point.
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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.KitchenTagsAuth;
import com.renrorio.huijia.model.KitchenTagsComment;
import com.renrorio.huijia.model.KitchenTagsEntity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.view.FlowView;

import java.util.List;

public class HeaderKitchenDetailAuthViewKitchen extends HeaderViewKitchenInterface<KitchenTagsEntity>{

	@Bind(R.id.ll_auth_container)
	LinearLayout llAuthContainer;
	
	@Bind(R.id.hs_gallery)
	HorizontalScrollView hsGallery;
	
	@Bind(R.id.ll_content)
	LinearLayout llContent;
	
	@Bind(R.id.tv_comment_title)
	TextView tvCommentTitle;
	@Bind(R.id.fl_comment)
	FlowView flComment;
	@Bind(R.id.rl_comment)
	RelativeLayout rlComment;
	@Bind(R.id.tv_comment_tip)
	TextView tvCommentTip;
	@Bind(R.id.iv_comment_arrow)
	ImageView ivCommentArrow;
	
	
	/**
	 * Type of the previous badge while the row is built; it is reset to the first badge's type on
	 * each call, so the first badge never gets a divider.
	 */
	private int lastType = 0;
	private ImageLoader mImageLoader = ImageLoaderUtils.mImageLoader;
	/**
	 * Holds the badge list from the last dealWithAuthView call, exposed through getAuthList.
	 */
	private List<KitchenTagsAuth> authList;
	
	//认证跳转页面
	protected OnAuthJumpClickListener onAuthJumpClickListener;
	
	//评论标签跳转页面
	protected OnCommentJumpClickListener onCommentJumpClickListener;
	
	public interface OnAuthJumpClickListener {
		public void onJump(List<KitchenTagsAuth> authList);
	}
	
	public interface OnCommentJumpClickListener {
		public void onJump(int comment_num, int tag_id, int tag_type);
	}
	
	public HeaderKitchenDetailAuthViewKitchen(Activity context) {
		super(context);
	}
	
	@Override
	protected void getView(KitchenTagsEntity entity, LinearLayout rootView) {
		View view = mInflate.inflate(R.layout.header_kitchen_detail_auth_view, rootView, false);
		ButterKnife.bind(this, view);
		
		llContent.setVisibility(View.GONE);
		
		rootView.addView(view);
	}

	public void dealWithTheView(final KitchenTagsEntity entity) {
		// Relies on getView having bound the fields first; a null entity hides the content and
		// leaves the old rows in place.
		if (entity == null) {
			llContent.setVisibility(View.GONE);
		} else {
			llContent.setVisibility(View.VISIBLE);
			dealWithAuthView(entity);
			dealWithCommentView(entity);
		}
	}

	private void dealWithAuthView(KitchenTagsEntity entity){
		// Clearing first keeps repeated calls from stacking badges from earlier entities.
		llAuthContainer.removeAllViews();
		setAuthList(entity.getAuth_msg_list());
		final List<KitchenTagsAuth> authList = entity.getAuth_msg_list();
		// The listener is attached before the empty-list check, so the row stays tappable and
		// hands a null or empty list to the listener when there are no badges.
		llAuthContainer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				if (onAuthJumpClickListener != null) {
					onAuthJumpClickListener.onJump(authList);
				}
			}
		});
		if (authList == null || authList.size() == 0) {
			return;
		}
		int authListSize = authList.size();
		lastType = authList.get(0).getType();
		for (int i = 0; i < authListSize; i++) {
			KitchenTagsAuth auth = authList.get(i);
			View view = mInflate.inflate(R.layout.item_kitchen_tags_auth_layout, null);
			LinearLayout llDivider = ButterKnife.findById(view, R.id.ll_divider);
			LinearLayout llContent = ButterKnife.findById(view, R.id.ll_content);
			ImageView iv = ButterKnife.findById(view, R.id.iv_auth_icon);
			TextView tv = ButterKnife.findById(view, R.id.tv_auth_title);
			SetTypefaceUtils.setContentTypeface(tv);
			// Status 0 draws the title in the lighter clear-search color, and any other status
			// draws it in black.
			if (auth.getStatus() == 0) {
				tv.setTextColor(mContext.getResources().getColor(R.color.c_clear_search_color));
			} else {
				tv.setTextColor(mContext.getResources().getColor(R.color.c_text_black));
			}
			// A divider shows only where the type changes from the badge before: types 1, 1, 2, 2
			// give hidden, hidden, shown, hidden.
			llDivider.setVisibility(lastType == auth.getType() ? View.GONE : View.VISIBLE);
			lastType = auth.getType();
			// Type 2 badges show their description, and all others show their title.
			if (auth.getType() == 2) {
				tv.setText(auth.getDescription()+"");
			} else {
				tv.setText(auth.getTitle()+"");
			}
			
			mImageLoader.displayImage(auth.getIcon(), iv, ImageLoaderUtils.noFlashOptions);
			
			// This llContent is the item's own view, not the header field. Only the first badge
			// gets 15dp left and 3dp right padding and a fixed 71dp width; the cast needs
			// ll_content's parent in the item layout to be a LinearLayout.
			if (i == 0) {
				llContent.setPadding(DensityUtil.dip2px(mContext, 15), DensityUtil.dip2px(mContext, 0),
						DensityUtil.dip2px(mContext, 3), DensityUtil.dip2px(mContext, 0));
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llContent.getLayoutParams();
				lp.width = DensityUtil.dip2px(mContext, 71);
				llContent.setLayoutParams(lp);
			}
			
			llAuthContainer.addView(view);
		}
	}
	
	private void dealWithCommentView(final KitchenTagsEntity entity){
		// Cleared first so each call rebuilds the chips from scratch.
		flComment.removeAllViews();
		final List<KitchenTagsComment> commentList = entity.getComment_tag();
		
		SetTypefaceUtils.setContentTypeface(tvCommentTip, tvCommentTitle);
		
		// Tapping the comment header passes 0 as tag id and type, while a chip passes its own tag
		// id and type.
		rlComment.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				if (onCommentJumpClickListener != null) {
					onCommentJumpClickListener.onJump(entity.getComment_num(), 0, 0);
				}
			}
		});
		
		// With 12 comments the title reads 饭友评价(12):, and with 0 or fewer it is the bare title
		// with no count.
		if (entity.getComment_num() > 0) {
			tvCommentTitle.setText("饭友评价(" + entity.getComment_num() + "):");
		} else {
			tvCommentTitle.setText("饭友评价");
		}
		
		// With no tags, the tip text takes the place of the chip row.
		if (commentList == null || commentList.size() == 0) {
			tvCommentTip.setVisibility(View.VISIBLE);
			flComment.setVisibility(View.GONE);
			return;
		}
		
		tvCommentTip.setVisibility(View.GONE);
		flComment.setVisibility(View.VISIBLE);
		
		int commentListSize = commentList.size();
		for (int i = 0; i < commentListSize; i++) {
			final KitchenTagsComment comment = commentList.get(i);
			View view = mInflate.inflate(R.layout.item_kitchen_tags_comment_layout, null);
			TextView tv = ButterKnife.findById(view, R.id.tv_comment_info);
			SetTypefaceUtils.setContentTypeface(tv);
			// A tag named Spicy with 5 uses shows as Spicy(5).
			tv.setText(comment.getTag_name() + "(" + comment.getTag_count_all() + ")");
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					if (onCommentJumpClickListener != null) {
						onCommentJumpClickListener.onJump(entity.getComment_num(), comment.getTag_id(), comment.getTag_type());
					}
				}
			});
			flComment.addView(view);
		}
	}
	
	public List<KitchenTagsAuth> getAuthList() {
		return authList;
	}

	public void setAuthList(List<KitchenTagsAuth> authList) {
		this.authList = authList;
	}

	public void setOnAuthJumpClickListener(
			OnAuthJumpClickListener onAuthJumpClickListener) {
		this.onAuthJumpClickListener = onAuthJumpClickListener;
	}

	public void setOnCommentJumpClickListener(
			OnCommentJumpClickListener onCommentJumpClickListener) {
		this.onCommentJumpClickListener = onCommentJumpClickListener;
	}
	
}
