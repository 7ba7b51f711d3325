/*
 * Builds one row per kitchen comment under a given LinearLayout, showing avatar, name, star
 * rating, text, up to four thumbnails, praised-dish tags, the kitchen's first reply and the
 * platform's first reply. getView inflates a row, rebinds this object's fields to that row with
 * ButterKnife, fills it through dealWithTheView, then appends it to the root and to viewList.
 * Because the fields are shared by all rows, each row must be filled right after its own bind and
 * before the next row is inflated. Thumbnail taps open an image viewer through NavigateManager
 * with the tapped position and the comment's full image_url.
 */
package com.renrorio.huijia.view.detailview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.KitchenCommentItem;
import com.renrorio.huijia.model.KitchenCommentItemChildren;
import com.renrorio.huijia.model.MineCommentItemPraise;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.SpecialViewUtil;
import com.renrorio.huijia.view.FlowView;

import java.util.ArrayList;
import java.util.List;

/**
 * The type argument fixes the data handed to getView as a list of KitchenCommentItem; mInflate and
 * mContext are inherited.
 */
public class DetailCommentView extends DetailViewInteface<List<KitchenCommentItem>>{
    /**
     * Holds the row views created by the last getView call, in the same order as the entities.
     */
    private List<View> viewList;
	private static final int GOTO_CHANGE_DATA = 4000;
	@Bind(R.id.civ_user_img)
	CircularImageView civUserImg;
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
	FlowView xcfPraise;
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
	View viewLine;//最下面的分割线
	@Bind(R.id.tv_platform_comment)
	TextView tvPlatformComment ;//  平台回复
	@Bind(R.id.ll_platform_comment_layout)
	LinearLayout llPlatformCommentLayout;//  平台回复的父布局
	@Bind(R.id.tv_platform_comment_time)
	TextView tvPlatformCommentTime;
	@Bind(R.id.tv_express_type)
	TextView tvExpressType; // 关于家厨表达方式
	//图片处理
	private ImageLoader mImageLoader = ImageLoaderUtils.mImageLoader;
	/**
	 * mRoundOptions is used only for the avatar, and mOptions, copied into options, for the
	 * thumbnails.
	 */
	private DisplayImageOptions mRoundOptions = ImageLoaderUtils.mRoundOptions;
	private DisplayImageOptions mOptions = ImageLoaderUtils.mOptions;

	/**
	 * A null viewList is replaced with a new empty list, so getView can always clear and append.
	 */
	public DetailCommentView(Activity context,List<View> viewList) {
		super(context);
        this.viewList = viewList;
        if (this.viewList ==null){
            this.viewList = new ArrayList<>();
        }
	}

	@Override
	protected void getView(List<KitchenCommentItem> entities,
			LinearLayout rootView, String position) {
		// Only the list is reset; rows already in rootView are not removed here.
		this.viewList.clear();
        int size = entities.size();
		// An empty list adds no rows and leaves viewList empty.
		for (int i = 0; i < size; i++) {
			KitchenCommentItem entity = entities.get(i);
			View view = mInflate.inflate(R.layout.ui_kitchen_comment_item,
					rootView,false);
			// Must run before dealWithTheView, or that call would fill the previous row's widgets.
			ButterKnife.bind(this, view);
            dealWithTheView(entity);
            rootView.addView(view);
            this.viewList.add(view);
		}
	}

    /**
     * Returns the live list held by this object, which the next getView call clears.
     */
    public List<View>getViewList(){
        return viewList;
    }

	/**
	 * Reads every field as bound to the current row, so it only works right after ButterKnife.bind
	 * for that row.
	 */
	private void dealWithTheView(KitchenCommentItem entity){
        setContentTypeface(tvChildContent,tvChildTime,tvContent,tvCreatTime,commentTvName,tvPlatformComment,tvPlatformCommentTime,tvExpressType);
		// Visibility is first set to shown, and the branches below hide only what the entity
		// lacks.
		llImg.setVisibility(View.VISIBLE);
		iv1.setVisibility(View.VISIBLE);
		iv2.setVisibility(View.VISIBLE);
		iv3.setVisibility(View.VISIBLE);
		iv4.setVisibility(View.VISIBLE);
		llChild.setVisibility(View.VISIBLE);
		//处理点赞标签数据
		xcfPraise.removeAllViews();	// 清空父容器的下所有的子 view
		List<MineCommentItemPraise> praise = entity.getPraise();
		// Tags are added only for entries with is_praise equal to 1; with flags 1, 0, 1 two tags
		// appear and llPraise is shown, while all-zero flags or a null or empty list hide it.
		if (praise!=null&&praise.size()>0){
			int praiseCount = 0; //  计数器
			for (int j = 0; j < praise.size(); j++) {
				if (praise.get(j).getIs_praise() == 1) { // 如果标签有点赞的,才显示数据
					View mView = View.inflate(mContext, R.layout.item_comment_tag, null);
					TextView tv = (TextView) mView.findViewById(R.id.tv_tag);
					tv.setText(praise.get(j).getDish_name());
                    SetTypefaceUtils.setContentTypeface(tv);
					xcfPraise.addView(mView);
					praiseCount++;
				}
			}
			if (praiseCount>0){ // 有被点赞的数据则不影藏tag布局
				llPraise.setVisibility(View.VISIBLE);
			}else {
				llPraise.setVisibility(View.GONE);
			}
		}else {
			llPraise.setVisibility(View.GONE);
		}
		
		// The avatar URL goes straight to the shared image loader with the round options.
		mImageLoader.displayImage(entity.getAvatar_url(), civUserImg,
				mRoundOptions);
        civUserImg.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
			}
		});

		//关于家厨温度的表达
		String expressType = entity.getExpress_type();
		// TextUtils.isEmpty is true for null as well as "", so both hide the expression text.
		if (TextUtils.isEmpty(expressType)){
			tvExpressType.setVisibility(View.GONE);
		}else {
			tvExpressType.setVisibility(View.VISIBLE);
			tvExpressType.setText(expressType);
		}

		// 没有昵称时显示手机号的后四位
		String nick_name ;
		if (!TextUtils.isEmpty(entity.getNickname())){
			nick_name = entity.getNickname();
		}else {
			// Without a nickname, a phone of at least 11 characters is used; otherwise the name is empty.
			// substring(7,11) takes characters 7 to 10, so "13812345678" shows "5678".
			String phone = entity.getPhone();
			nick_name = (phone != null && phone.length() >= 11) ? phone.substring(7,11) : "";
		}
		commentTvName.setText(nick_name);

		//  星星样式
		int star = entity.getStar();
		// The star value is a whole number (the model keeps it as an int), lighting that many stars.
		// Values outside 0 to 5 match no case, and the stars keep the state set by the layout.
		switch (star){
			// Each case sets all five stars explicitly; a rating of 3 selects the first three and
			// clears the last two.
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
		String content = entity.getContent();
		// A null or empty content is replaced by a fixed message before display.
		if (TextUtils.isEmpty(content)) {
			content = "该饭友没有填写评价。";
		}
		tvContent.setText(content);
		
		DisplayImageOptions options = mOptions;
		final String image_url = entity.getImage_url();
		String thumbnail_image_url = entity.getThumbnail_image_url();
		// The image row is hidden when image_url is null or empty; otherwise the thumbnail URLs
		// are used for display.
		if(TextUtils.isEmpty(image_url)) {
			llImg.setVisibility(View.GONE);
		} else {
			// Thumbnails are comma-separated; the count picks the case, so "a,b" loads two views
			// and leaves the other two INVISIBLE, keeping their space. Counts outside 1 to 4 match
			// no case and all four views keep the VISIBLE state set at the top.
			String[] imgs = thumbnail_image_url.split(",");
			switch (imgs.length) {
			case 1:
				iv1.setVisibility(View.VISIBLE);
				iv2.setVisibility(View.INVISIBLE);
				iv3.setVisibility(View.INVISIBLE);
				iv4.setVisibility(View.INVISIBLE);
				mImageLoader.displayImage(imgs[0], iv1,
						options);
				// Every listener passes its slot index, 0 to 3, together with the full image_url,
				// not the thumbnail; image_url is final so these anonymous listeners can capture
				// it.
				iv1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					@Instrumented
					public void onClick(View v) {
						VdsAgent.onClick(this, v);
						NavigateManager.gotoHJViewPagerImageActivity(mContext,0,image_url);
					}
				});
				break;
			case 2:
				iv1.setVisibility(View.VISIBLE);
				iv2.setVisibility(View.VISIBLE);
				iv3.setVisibility(View.INVISIBLE);
				iv4.setVisibility(View.INVISIBLE);
				mImageLoader.displayImage(imgs[0], iv1,
						options);
				mImageLoader.displayImage(imgs[1], iv2,
						options);
				iv1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					@Instrumented
					public void onClick(View v) {
						VdsAgent.onClick(this, v);
						NavigateManager.gotoHJViewPagerImageActivity(mContext,0,image_url);
					}
				});
				iv2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					@Instrumented
					public void onClick(View v) {
						VdsAgent.onClick(this, v);
						NavigateManager.gotoHJViewPagerImageActivity(mContext,1,image_url);
					}
				});
				break;
			case 3:
				iv1.setVisibility(View.VISIBLE);
				iv2.setVisibility(View.VISIBLE);
				iv3.setVisibility(View.VISIBLE);
				iv4.setVisibility(View.INVISIBLE);
				mImageLoader.displayImage(imgs[0], iv1,
						options);
				mImageLoader.displayImage(imgs[1], iv2,
						options);
				mImageLoader.displayImage(imgs[2], iv3,
						options);
				iv1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					@Instrumented
					public void onClick(View v) {
						VdsAgent.onClick(this, v);
						NavigateManager.gotoHJViewPagerImageActivity(mContext,0,image_url);
					}
				});
				iv2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					@Instrumented
					public void onClick(View v) {
						VdsAgent.onClick(this, v);
						NavigateManager.gotoHJViewPagerImageActivity(mContext,1,image_url);
					}
				});
				iv3.setOnClickListener(new View.OnClickListener() {
					
					@Override
					@Instrumented
					public void onClick(View v) {
						VdsAgent.onClick(this, v);
						NavigateManager.gotoHJViewPagerImageActivity(mContext,2,image_url);
					}
				});
				
				break;
			case 4:
				iv1.setVisibility(View.VISIBLE);
				iv2.setVisibility(View.VISIBLE);
				iv3.setVisibility(View.VISIBLE);
				iv4.setVisibility(View.VISIBLE);
				mImageLoader.displayImage(imgs[0], iv1,
						options);
				mImageLoader.displayImage(imgs[1], iv2,
						options);
				mImageLoader.displayImage(imgs[2], iv3,
						options);
				mImageLoader.displayImage(imgs[3], iv4,
						options);
				iv1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					@Instrumented
					public void onClick(View v) {
						VdsAgent.onClick(this, v);
						NavigateManager.gotoHJViewPagerImageActivity(mContext,0,image_url);
					}
				});
				iv2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					@Instrumented
					public void onClick(View v) {
						VdsAgent.onClick(this, v);
						NavigateManager.gotoHJViewPagerImageActivity(mContext,1,image_url);
					}
				});
				iv3.setOnClickListener(new View.OnClickListener() {
					
					@Override
					@Instrumented
					public void onClick(View v) {
						VdsAgent.onClick(this, v);
						NavigateManager.gotoHJViewPagerImageActivity(mContext,2,image_url);
					}
				});
				iv4.setOnClickListener(new View.OnClickListener() {
					
					@Override
					@Instrumented
					public void onClick(View v) {
						VdsAgent.onClick(this, v);
						NavigateManager.gotoHJViewPagerImageActivity(mContext,3,image_url);
					}
				});
				break;
			}
		}
		
		// The creation time is shown as the string the model returns.
		tvCreatTime.setText(entity.getCreate_time());
		List<KitchenCommentItemChildren> children = entity.getChildren();
		// Only the first kitchen reply is shown, prefixed with its tag, and the tag text is also
		// passed as the second argument to getSpannableString; with no replies the reply block is
		// hidden.
		if (children!=null&&children.size() > 0) {
			KitchenCommentItemChildren itemChildren = children.get(0);
			tvChildContent.setText(SpecialViewUtil.getSpannableString("[家厨回复] "+itemChildren.getContent(), "[家厨回复]"));
			tvChildTime.setText(itemChildren.getCreate_time());
		} else {
			llChild.setVisibility(View.GONE);
		}

		/**
		 * 平台回复信息的显示
		 * */
		List<KitchenCommentItemChildren> platform = entity.getPlatform();
		// The platform reply follows the same rule: only the first entry is shown, and a null or
		// empty list hides its layout.
		if (platform != null && platform.size() > 0) {
			KitchenCommentItemChildren itemPlatform = platform.get(0);
			tvPlatformComment.setText(SpecialViewUtil.getSpannableString("[平台回复] "+itemPlatform.getContent(), "[平台回复]")); // 平台回复
			tvPlatformCommentTime.setText(itemPlatform.getCreate_time()); // 平台回复时间
		} else {
			llPlatformCommentLayout.setVisibility(View.GONE);
		}
	}
}
