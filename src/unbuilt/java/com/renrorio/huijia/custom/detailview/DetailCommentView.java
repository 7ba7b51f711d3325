/*
 * Renders a list of kitchen comments into a LinearLayout, one inflated item per comment, and wires
 * taps on avatars and photos to other screens. getView inflates an item, binds the annotated
 * fields to that item's views with ButterKnife, fills them through dealWithTheView, appends the
 * item to the root and records it in viewList. The annotated fields are shared state that every
 * bind overwrites, so each item must be completely filled before the next one is bound.
 * dealWithTheView fills the stars, text, photo thumbnails, praise tags and at most one kitchen
 * reply and one platform reply, hiding sections that have no data.
 */
package com.renrorio.huijia.custom.detailview;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrorio.huijia.HJApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.custom.FlowLayout;
import com.renrorio.huijia.custom.RoundImageView;
import com.renrorio.huijia.domain.KitchenCommentItem;
import com.renrorio.huijia.domain.KitchenCommentItemChildren;
import com.renrorio.huijia.domain.MineCommentItemPraise;
import com.renrorio.huijia.handler.ImageHandler;
import com.renrorio.huijia.ui.HJMineDetailActivity;
import com.renrorio.huijia.ui.HJUserDetailActivity;
import com.renrorio.huijia.utils.SpecialViewUtil;

import java.util.ArrayList;
import java.util.List;

public class DetailCommentView extends DetailViewInteface<List<KitchenCommentItem>> {

	/**
	 * Holds the item views built by the last getView call, in comment order. When the constructor
	 * was given a list, this is that same list, so the caller sees these entries too.
	 */
	private List<View> viewList;
	
	/**
	 * Request code used when opening the user's own profile, so the host Activity can tell that
	 * result apart from others.
	 */
	private static final int GOTO_CHANGE_DATA = 4000;
	/**
	 * These fields are re-bound for every item inflated in getView, so between binds they point at
	 * the most recent item only.
	 */
	@Bind(R.id.i_riv_kitchen_comment_item_user_img)
	RoundImageView commentRivImg;
	@Bind(R.id.i_tv_kitchen_comment_item_name)
	TextView commentTvName;
	@Bind(R.id.i_iv_kitchen_comment_item_star1)
	ImageView ivStar1;
	@Bind(R.id.i_iv_kitchen_comment_item_star2)
	ImageView ivStar2;
	@Bind(R.id.i_iv_kitchen_comment_item_star3)
	ImageView ivStar3;
	@Bind(R.id.i_iv_kitchen_comment_item_star4)
	ImageView ivStar4;
	@Bind(R.id.i_iv_kitchen_comment_item_star5)
	ImageView ivStar5;
	@Bind(R.id.i_tv_kitchen_comment_item_content)
	TextView tvContent;
	@Bind(R.id.i_iv_kitchen_comment_item_img1)
	ImageView iv1;
	@Bind(R.id.i_iv_kitchen_comment_item_img2)
	ImageView iv2;
	@Bind(R.id.i_iv_kitchen_comment_item_img3)
	ImageView iv3;
	@Bind(R.id.i_iv_kitchen_comment_item_img4)
	ImageView iv4;
	@Bind(R.id.i_ll_kitchen_comment_item_img)
	LinearLayout llImg;
	@Bind(R.id.i_xcf_kitchen_comment_item_praise)
	FlowLayout xcfPraise;
	@Bind(R.id.i_ll_kitchen_comment_praise)
	LinearLayout llPraise;
	
	@Bind(R.id.i_tv_kitchen_comment_item_time)
	TextView tvCreatTime;
	@Bind(R.id.i_tv_kitchen_comment_item_children_content)
	TextView tvChildContent;
	@Bind(R.id.i_tv_kitchen_comment_item_children_time)
	TextView tvChildTime;
	@Bind(R.id.i_ll_kitchen_comment_item_children)
	LinearLayout llChild;
	
	@Bind(R.id.i_view_kitchen_comment_line)
	View viewLine;
	@Bind(R.id.tv_platform_comment)
	TextView tvPlatformComment;
	@Bind(R.id.ll_platform_comment_layout)
	LinearLayout llPlatformCommentLayout;
	@Bind(R.id.tv_platform_comment_time)
	TextView tvPlatformCommentTime;
	
	/**
	 * Read from ImageHandler's static fields when this object is built: the round options are used
	 * for avatars and the plain options for comment photos.
	 */
	private ImageLoader mImageLoader = ImageHandler.mImageLoader;
	private DisplayImageOptions mRoundOptions = ImageHandler.mRoundOptions;
	private DisplayImageOptions mOptions = ImageHandler.mOptions;
	
	public DetailCommentView(Activity context, List<View> viewList) {
		super(context);
		this.viewList = viewList;
		// A null list is replaced so that getView and getViewList never meet null.
		if (this.viewList == null) {
			this.viewList = new ArrayList<View>();
		}
	}

	@Override
	protected void getView(List<KitchenCommentItem> entities, LinearLayout rootView) {
		viewList.clear();
		int size = entities.size();
		for (int i = 0; i < size; i++) {
			final KitchenCommentItem entity = entities.get(i);
			View view = mInflate.inflate(R.layout.ui_kitchen_comment_item, rootView, false);
			// Binding must come before dealWithTheView and the divider step, since both write
			// through the fields that this bind points at the new view; the next iteration rebinds
			// them.
			ButterKnife.bind(this, view);
			dealWithTheView(entity);
			rootView.addView(view);
			
			if (i == size - 1) {
				viewLine.setVisibility(View.GONE);
			} else {
				viewLine.setVisibility(View.VISIBLE);
			}
			
			viewList.add(view);
		}
	}
	
	public List<View> getViewList() {
		return viewList;
	}

	/**
	 * Every section is first made visible, then the parts without data are hidden: photos, praise
	 * tags, the kitchen reply and the platform reply. xcfPraise is emptied first so tags are not
	 * added twice to one layout.
	 */
	private void dealWithTheView(final KitchenCommentItem entity) {
		setContentTypeface(tvChildContent, tvChildTime, tvContent, tvCreatTime,
				commentTvName, tvPlatformComment, tvPlatformCommentTime);
		
		llImg.setVisibility(View.VISIBLE);
		iv1.setVisibility(View.VISIBLE);
		iv2.setVisibility(View.VISIBLE);
		iv3.setVisibility(View.VISIBLE);
		iv4.setVisibility(View.VISIBLE);
		
		llChild.setVisibility(View.VISIBLE);
		xcfPraise.removeAllViews();
		
		//评论里面的菜-点赞
		List<MineCommentItemPraise> praise = entity.getPraise();
		// Only entries whose is_praise equals 1 become tags. With three entries of which one is 1,
		// one tag is added and the row shows; three entries of 0 hide the row, as an empty or null
		// list does.
		if (null != praise && praise.size() > 0) {
			int praiseCount = 0;
			for (int j = 0; j < praise.size(); j++) {
				int is_praise = praise.get(j).getIs_praise();
				if (is_praise == 1) {
					View mView  = View.inflate(mContext, R.layout.ui_mine_comment_praise_textview, null);
					TextView tv = (TextView) mView.findViewById(R.id.i_tv_mine_comment_item_praise_text);
					tv.setText(praise.get(j).getDish_name());
					tv.setTypeface(HJApplication.contentTf);
					xcfPraise.addView(mView);
					
					praiseCount ++;
				}
			}
			
			if (praiseCount > 0) {
				llPraise.setVisibility(View.VISIBLE);
			} else {
				llPraise.setVisibility(View.GONE);
			}
		} else {
			llPraise.setVisibility(View.GONE);
		}
		
		//评论头像
		mImageLoader.displayImage(entity.getAvatar_url() , commentRivImg, mRoundOptions);
		// The listener captures this item's entity, so each avatar opens the profile for its own
		// comment even after the fields are re-bound.
		commentRivImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				gotoUserOrMineDetailActivity(entity);
			}
		});
		
		//评论者姓名
		String nick_name;
		if (!TextUtils.isEmpty(entity.getNickname())) {
			nick_name = entity.getNickname();
		} else {
			// With no nickname, the name is characters 7 to 10 of the phone, so 11 digits give the
			// last four. A null phone or one shorter than 11 characters gives an empty name.
			String phone = entity.getPhone();
			nick_name = (phone != null && phone.length() >= 11) ? phone.substring(7, 11) : "";
		}
		commentTvName.setText(nick_name);
		
		//评分星级
		int star = entity.getStar();
		// The star value selects how many of the five stars, counted from the first, are marked; 3
		// selects stars one to three. A value outside 0 to 5 matches no case and leaves the stars
		// as the layout set them.
		switch (star) {
		case 0:
			ivStar1.setSelected(false);
			ivStar2.setSelected(false);
			ivStar3.setSelected(false);
			ivStar4.setSelected(false);
			ivStar5.setSelected(false);
			break;
		case 1:
			ivStar1.setSelected(true);
			ivStar2.setSelected(false);
			ivStar3.setSelected(false);
			ivStar4.setSelected(false);
			ivStar5.setSelected(false);
			break;
		case 2:
			ivStar1.setSelected(true);
			ivStar2.setSelected(true);
			ivStar3.setSelected(false);
			ivStar4.setSelected(false);
			ivStar5.setSelected(false);
			break;
		case 3:
			ivStar1.setSelected(true);
			ivStar2.setSelected(true);
			ivStar3.setSelected(true);
			ivStar4.setSelected(false);
			ivStar5.setSelected(false);
			break;
		case 4:
			ivStar1.setSelected(true);
			ivStar2.setSelected(true);
			ivStar3.setSelected(true);
			ivStar4.setSelected(true);
			ivStar5.setSelected(false);
			break;
		case 5:
			ivStar1.setSelected(true);
			ivStar2.setSelected(true);
			ivStar3.setSelected(true);
			ivStar4.setSelected(true);
			ivStar5.setSelected(true);
			break;
		}
		
		//评论内容
		String content = entity.getContent();
		// Null or empty content is replaced with a fixed placeholder sentence.
		if (TextUtils.isEmpty(content)) {
			content = "该饭友没有填写评论。";
		}
		tvContent.setText(content);
		
		//评论的图片：显示缩略图，点击时打开原图
		DisplayImageOptions options = mOptions;
		final String image_url = entity.getImage_url();
		String thumbnail_image_url = entity.getThumbnail_image_url();
		// The photo row shows only when image_url is non-empty. The thumbnails are taken from
		// thumbnail_image_url split on commas, and the number of parts picks the case below.
		if(TextUtils.isEmpty(image_url)){
			llImg.setVisibility(View.GONE);
		} else {
			final String[] imgs = thumbnail_image_url.split(",");
			// Image views past the count are made INVISIBLE rather than GONE, so the shown ones
			// keep their place in the row. For "a,b": iv1 loads a, iv2 loads b, and iv3 and iv4
			// are hidden; tapping iv2 opens the viewer at index 1. Every tap passes the full
			// image_url together with the position.
			switch (imgs.length) {
			case 1:
				iv1.setVisibility(View.VISIBLE);
				iv2.setVisibility(View.INVISIBLE);
				iv3.setVisibility(View.INVISIBLE);
				iv4.setVisibility(View.INVISIBLE);
				mImageLoader.displayImage(imgs[0], iv1, options);
				iv1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						NBSEventTrace.onClickEvent(view);
						NavigateManager.gotoHJViewPagerImageActivity(mContext, 0, image_url);
					}
				});
				break;
			case 2:
				iv1.setVisibility(View.VISIBLE);
				iv2.setVisibility(View.VISIBLE);
				iv3.setVisibility(View.INVISIBLE);
				iv4.setVisibility(View.INVISIBLE);
				mImageLoader.displayImage(imgs[0], iv1, options);
				mImageLoader.displayImage(imgs[1], iv2, options);
				iv1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						NBSEventTrace.onClickEvent(view);
						NavigateManager.gotoHJViewPagerImageActivity(mContext, 0, image_url);
					}
				});
				iv2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						NBSEventTrace.onClickEvent(view);
						NavigateManager.gotoHJViewPagerImageActivity(mContext, 1, image_url);
					}
				});
				break;
			case 3:
				iv1.setVisibility(View.VISIBLE);
				iv2.setVisibility(View.VISIBLE);
				iv3.setVisibility(View.VISIBLE);
				iv4.setVisibility(View.INVISIBLE);
				mImageLoader.displayImage(imgs[0], iv1, options);
				mImageLoader.displayImage(imgs[1], iv2, options);
				mImageLoader.displayImage(imgs[2], iv3, options);
				iv1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						NBSEventTrace.onClickEvent(view);
						NavigateManager.gotoHJViewPagerImageActivity(mContext, 0, image_url);
					}
				});
				iv2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						NBSEventTrace.onClickEvent(view);
						NavigateManager.gotoHJViewPagerImageActivity(mContext, 1, image_url);
					}
				});
				iv3.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						NBSEventTrace.onClickEvent(view);
						NavigateManager.gotoHJViewPagerImageActivity(mContext, 2, image_url);
					}
				});
				break;
			case 4:
				iv1.setVisibility(View.VISIBLE);
				iv2.setVisibility(View.VISIBLE);
				iv3.setVisibility(View.VISIBLE);
				iv4.setVisibility(View.VISIBLE);
				mImageLoader.displayImage(imgs[0], iv1, options);
				mImageLoader.displayImage(imgs[1], iv2, options);
				mImageLoader.displayImage(imgs[2], iv3, options);
				mImageLoader.displayImage(imgs[3], iv4, options);
				iv1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						NBSEventTrace.onClickEvent(view);
						NavigateManager.gotoHJViewPagerImageActivity(mContext, 0, image_url);
					}
				});
				iv2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						NBSEventTrace.onClickEvent(view);
						NavigateManager.gotoHJViewPagerImageActivity(mContext, 1, image_url);
					}
				});
				iv3.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						NBSEventTrace.onClickEvent(view);
						NavigateManager.gotoHJViewPagerImageActivity(mContext, 2, image_url);
					}
				});
				iv4.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						NBSEventTrace.onClickEvent(view);
						NavigateManager.gotoHJViewPagerImageActivity(mContext, 3, image_url);
					}
				});
				break;

			// With more than four parts, nothing is loaded and no listener is set, while all four
			// views stay visible from the reset at the start.
			default:
				break;
			}
		}
		
		// 评论时间
		tvCreatTime.setText(entity.getCreate_time());

		//家厨回复
		List<KitchenCommentItemChildren> children = entity.getChildren();
		// Only the first reply is shown. Its text is a fixed label, a space and the content, and
		// the label is also passed alone as the second argument to getSpannableString. A null or
		// empty list hides the whole reply block.
		if (children != null && children.size() > 0) {
			KitchenCommentItemChildren itemChildren = children.get(0);
			tvChildContent.setText(SpecialViewUtil.getSpannableString("[家厨回复] " + itemChildren.getContent(), "[家厨回复]"));
			tvChildTime.setText(itemChildren.getCreate_time());
		} else {
			llChild.setVisibility(View.GONE);
		}
			
		//平台回复
		List<KitchenCommentItemChildren> platform = entity.getPlatform();
		// Handled like the kitchen reply, with its own label and its own layout hidden when there
		// is no platform reply.
		if (platform != null && platform.size() > 0) {
			KitchenCommentItemChildren itemPlatform = platform.get(0);
			tvPlatformComment.setText(SpecialViewUtil.getSpannableString("[平台回复] " +itemPlatform.getContent(), "[平台回复]"));
			tvPlatformCommentTime.setText(itemPlatform.getCreate_time());
		} else {
			llPlatformCommentLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Reads the login flag from shared preferences, with false as the default. When logged out,
	 * every tap opens the other-user screen. When logged in, is_myself 0 opens the other-user
	 * screen as well, 1 opens the own-profile screen, and any other value opens nothing.
	 */
	private void gotoUserOrMineDetailActivity(KitchenCommentItem item) {
		boolean is_login = HJApplication.mSp.getBoolean("is_login", false);
		if (is_login) {
			int is_myself = item.getIs_myself();
			if (is_myself == 0) {
				gotoHJUserDetailActivity(item);
			} else if (is_myself == 1) {
				gotoHJMineDetailActivity(item);
			}
		} else {
			gotoHJUserDetailActivity(item);
		}
	}

	/**
	 * Passes sex as the item's raw number and starts for a result with GOTO_CHANGE_DATA, so the
	 * host Activity receives the outcome.
	 */
	private void gotoHJMineDetailActivity(KitchenCommentItem item) {
		Intent intent = new Intent(mContext, HJMineDetailActivity.class);
		intent.putExtra("url", item.getAvatar_url());
		intent.putExtra("name", item.getNickname());
		intent.putExtra("sex", item.getSex());
		intent.putExtra("work", item.getOccupation());
		intent.putExtra("age", item.getAge());
		mContext.startActivityForResult(intent, GOTO_CHANGE_DATA);
	}

	/**
	 * Here sex is sent as a text label: 1 and 2 map to two fixed labels, and every other value
	 * maps to a third. This screen is started without expecting a result.
	 */
	private void gotoHJUserDetailActivity(KitchenCommentItem item) {
		Intent intent = new Intent(mContext, HJUserDetailActivity.class);
		intent.putExtra("user_img", item.getAvatar_url());
		intent.putExtra("user_name", item.getNickname());
		intent.putExtra("user_id", item.getUser_id());
		intent.putExtra("phone", item.getPhone());
		if (item.getSex() == 1) {
			intent.putExtra("sex", "男");
		} else if(item.getSex() == 2){
			intent.putExtra("sex", "女");
		} else {
			intent.putExtra("sex", "未填写");
		}
		intent.putExtra("age", item.getAge());
		intent.putExtra("work", item.getOccupation());
		mContext.startActivity(intent);
	}
	
}
