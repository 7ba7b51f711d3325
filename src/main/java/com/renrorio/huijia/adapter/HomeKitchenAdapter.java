/*
 * Shows one kitchen's menus as a RecyclerView list. Each row holds a menu title and text plus its
 * dish rows, which addChildView builds with ChildHolder: up to three, or all when the item's
 * expand flag is set. The see-more label flips that flag and rebinds every row. Row 0 also shows a
 * 16:9 banner that opens a web page when a jump url is set. On the last row, once the page-end
 * flag is 1, it appends thumbnails of the other kitchens, leaving out the one whose code matches
 * CODE, each opening that kitchen.
 */
package com.renrorio.huijia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.HomeKitchenDetailDish;
import com.renrorio.huijia.model.HomeKitchenDetailItem;
import com.renrorio.huijia.model.HomeKitchenItem;
import com.renrorio.huijia.ui.activity.HomeKitchenActivity;
import com.renrorio.huijia.ui.activity.HtmlActivity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StringUtil;

import java.util.List;

public class HomeKitchenAdapter extends RecyclerView.Adapter<HomeKitchenAdapter.KitchenViewHolder> {

	private String mImageUrl;
	private String mJumpUrl;
	private List<HomeKitchenDetailItem> mList;
	private Activity mActivity;
	/**
	 * Code of the kitchen being shown; entries of mAnotherList with this code are left out of the
	 * other-kitchens strip.
	 */
	private String CODE;
	/**
	 * Kitchens for the strip under the last row; while null or empty the strip stays hidden.
	 */
	private List<HomeKitchenItem> mAnotherList;
	/**
	 * Page-end flag from the caller; only the value 1 lets the last row show the other-kitchens
	 * strip.
	 */
	private int mPageEnd = 0;

	public HomeKitchenAdapter(Activity context,
			List<HomeKitchenDetailItem> list, String image_url, String jump_url,
			int page_end, String code) {
		CODE = code;
		mList = list;
		mJumpUrl = jump_url;
		mPageEnd = page_end;
		mActivity = context;
		mImageUrl = image_url;
	}

	/**
	 * Replaces the list reference only; nothing is redrawn until a notify call.
	 */
	public void setAllData(List<HomeKitchenDetailItem> list) {
		mList = list;
	}

	public void setAnotherData(List<HomeKitchenItem> mAnotherList) {
		this.mAnotherList = mAnotherList;
		notifyDataSetChanged();
	}

	/**
	 * Appends a page and takes its page-end flag; a null or empty page changes neither, so the
	 * flag from the earlier page stays. mList must be non-null and growable, and no notify is sent
	 * here.
	 */
	public void addALL(List<HomeKitchenDetailItem> list, int page_end) {

		if (list != null && list.size() != 0) {
			mList.addAll(list);
			mPageEnd = page_end;
		}
	}

	@Override
	public KitchenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Passing the parent with false gives the row the RecyclerView's layout params without
		// attaching it; the RecyclerView attaches it itself.
		View view = LayoutInflater.from(mActivity).inflate(R.layout.fragment_home_kitchen_item, parent, false);
		KitchenViewHolder holder = new KitchenViewHolder(view, mActivity);
		return holder;
	}

	@Override
	public void onBindViewHolder(final KitchenViewHolder holder, final int position) {
		final HomeKitchenDetailItem item = mList.get(position);
		
		// Holders are reused, so dish rows from a previous position are removed before
		// addChildView adds this item's rows.
		holder.llFoodContent.removeAllViews();
		
		holder.tvFoodName.setText(item.getMenu_title());
		holder.tvFoodDesc.setText(item.getMenu_content());
		// Only position 0 shows the banner; hiding it elsewhere keeps a recycled first-row holder
		// from carrying it to other rows.
		holder.ivTitleImg.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
		if (position == 0) {
			ImageLoaderUtils.mImageLoader.displayImage(mImageUrl, holder.ivTitleImg, ImageLoaderUtils.mOptions);
			if (!StringUtil.isEmpty(mJumpUrl)) {
				holder.ivTitleImg.setOnClickListener(new View.OnClickListener() {

					@Override
					@Instrumented
					public void onClick(View v) {
						VdsAgent.onClick(this, v);
						Intent intent = new Intent(mActivity, HtmlActivity.class);
						intent.putExtra("url", mJumpUrl);
						mActivity.startActivity(intent);
					}
				});
			}
		}

		List<HomeKitchenDetailDish> dish_list = item.getDish_list();
		if (dish_list != null && dish_list.size() > 0) {
			holder.llFoodContent.setVisibility(View.VISIBLE);
			// More than three dishes shows the see-more label: 5 dishes give 3 rows plus the
			// label, 3 dishes give all 3 rows and no label.
			holder.tvSeeMore.setVisibility(dish_list.size() <= 3 ? View.GONE : View.VISIBLE);
			addChildView(dish_list, holder.llFoodContent, item.isExpand());
		} else {
			holder.llFoodContent.setVisibility(View.GONE);
			holder.tvSeeMore.setVisibility(View.GONE);
		}

		// The label follows the expand flag: the collapse text when expanded, otherwise the
		// see-more text followed by the menu title.
		holder.tvSeeMore.setText(item.isExpand() ? "收起" : "查看更多"+ item.getMenu_title());
		// Clickability is restored on every bind because the collapse branch of the click handler
		// turns it off.
		holder.tvSeeMore.setClickable(true);
		holder.tvSeeMore.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View view) {
				VdsAgent.onClick(this, view);
				// The flag is flipped on the item captured at bind time, written back at the
				// captured position, and the whole list is rebound so addChildView redraws the
				// rows with the new flag.
				if (item.isExpand()) {
					item.setIsExpand(false);
					String text = "查看更多" + item.getMenu_title();
					holder.tvSeeMore.setText(text);
					holder.tvSeeMore.setClickable(false);
				} else {
					item.setIsExpand(true);
					holder.tvSeeMore.setText("收起");
				}
				mList.set(position, item);
				notifyDataSetChanged();
			}
		});

		// Only the last row, and only when the page-end flag is 1, may show the strip; with 4
		// menus that is position 3. Every other row hides it because holders are recycled.
		if (mPageEnd == 1 && position == mList.size() - 1) {// 已经到尽头了,显示其他
			if (mAnotherList != null && mAnotherList.size() > 0) {
				holder.llAnotherContent.removeAllViews();
				for (int i = 0; i < mAnotherList.size(); i++) {
					final HomeKitchenItem kItem = mAnotherList.get(i);
					// getCode() is called on every entry, so each entry needs a code; the entry
					// for the current kitchen is skipped.
					if (!kItem.getCode().equals(CODE)) {
						View view = View.inflate(mActivity, R.layout.item_home_kitchen_another_img, null);
						PorterShapeImageView iv = (PorterShapeImageView) view.findViewById(R.id.iv);
						ImageLoaderUtils.mImageLoader.displayImage(
								kItem.getAd_image_url(), iv,
								ImageLoaderUtils.mOptions);
						iv.setOnClickListener(new View.OnClickListener() {

							@Override
							@Instrumented
							public void onClick(View v) {
								VdsAgent.onClick(this, v);
								Intent intent = new Intent(mActivity,
										HomeKitchenActivity.class);
								intent.putExtra("data", kItem);
								mActivity.startActivity(intent);

							}
						});
						holder.llAnotherContent.addView(view);
					}
				}
				// If every entry was skipped the container is empty and the strip is hidden;
				// otherwise the last thumbnail gets 10dp of right padding.
				if (holder.llAnotherContent.getChildCount() > 0) {
					View childAt = holder.llAnotherContent.getChildAt(holder.llAnotherContent.getChildCount() - 1);
					childAt.setPadding(0,0, DensityUtil.dip2px(mActivity, 10), 0);
					holder.llAnother.setVisibility(View.VISIBLE);
				} else {
					holder.llAnother.setVisibility(View.GONE);
				}
			} else {// 如果没有数据，直接隐藏
				holder.llAnother.setVisibility(View.GONE);
			}
		} else {// 正常显示
			holder.llAnother.setVisibility(View.GONE);
		}

	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	/**
	 * Holds one menu row's views. The constructor binds them, applies the content typeface and
	 * sets the banner height to 9/16 of the screen width, e.g. a 1080 px screen gives 1080 * 9 /
	 * 16 = 607 px after integer division.
	 */
	static class KitchenViewHolder extends RecyclerView.ViewHolder {

		@Bind(R.id.iv_title_img) ImageView ivTitleImg;
		@Bind(R.id.tv_food_name) TextView tvFoodName;
		@Bind(R.id.tv_food_desc) TextView tvFoodDesc;
		@Bind(R.id.ll_food_content) LinearLayout llFoodContent;
		@Bind(R.id.tv_see_more) TextView tvSeeMore;
		@Bind(R.id.ll_another) LinearLayout llAnother;
		@Bind(R.id.tv_another) TextView tvAnother;
		@Bind(R.id.ll_another_content) LinearLayout llAnotherContent;

		public KitchenViewHolder(View view, Activity activity) {
			super(view);
			ButterKnife.bind(this, view);
			
			SetTypefaceUtils.setContentTypeface(tvSeeMore, tvFoodName, tvFoodDesc, tvAnother);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivTitleImg.getLayoutParams();
			// Each new holder writes the current display width into the shared
			// GlobalParams.SCREEN_WIDTH before using it.
			GlobalParams.SCREEN_WIDTH = activity.getWindowManager().getDefaultDisplay().getWidth();
			lp.height = GlobalParams.SCREEN_WIDTH * 9 / 16;
			ivTitleImg.setLayoutParams(lp);
		}

	}

	/**
	 * Inflates one row per dish into llFoodContent, stopping at index 3 when not expanded: 5
	 * dishes collapsed give rows 0 to 2, expanded give rows 0 to 4.
	 */
	private void addChildView(
			final List<HomeKitchenDetailDish> dish_list,
			final LinearLayout llFoodContent, boolean isExpand) {
		int k = dish_list.size();
		for (int i = 0; i < k; i++) {
			if (!isExpand && i == 3) {// 没有展开，并且等于3了
				break;
			}
			final HomeKitchenDetailDish item = dish_list.get(i);
			View relativeView = View.inflate(mActivity, R.layout.fragment_home_kitchen_food_item, null);
			ChildHolder holder = new ChildHolder(relativeView);

			ImageLoaderUtils.mImageLoader.displayImage(
					item.getDish_image_url(), holder.ivImg,
					ImageLoaderUtils.noFlashOptions);
			// A count of 0 hides the eaten-count label; any other count shows it with the suffix
			// text.
			holder.tvEatnum.setText(item.getEat_num() + "人尝过");
			holder.tvEatnum.setVisibility(item.getEat_num() == 0 ? View.GONE : View.VISIBLE);
			holder.tvName.setText(item.getDish_name());
			holder.tvDesc.setVisibility(StringUtil.isEmpty(item.getDescription()) ? View.GONE : View.VISIBLE);
			holder.tvDesc.setText(item.getDescription());
			holder.tvMoney.setText(String.valueOf(item.getDish_price()));

			StringUtil.setTextBold(holder.tvMoney);
			// An empty notice leaves the status label with an empty string and hides it; otherwise
			// the notice is shown.
			holder.tvStatus.setText(StringUtil.isEmpty(item.getNotice()) ? "" : item.getNotice());
			holder.tvStatus.setVisibility(StringUtil.isEmpty(item.getNotice()) ? View.GONE
					: View.VISIBLE);
			holder.tvKitchenName.setText(item.getKitchen_name());
			holder.tvDistance.setText(item.getDistance());

			relativeView.setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					NavigateManager.gotoDishDetailActivity(mActivity, item.getDish_id(), true);
				}

			});
			// When every dish is shown, all rows but the last get a divider (3 dishes give
			// dividers on rows 0 and 1); when the list is cut at three, only row 0 has none.
			if (isExpand || dish_list.size() <= 3) {
				holder.viewLine.setVisibility(i == dish_list.size() - 1 ? View.GONE : View.VISIBLE);
			} else {
				holder.viewLine.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
			}

			llFoodContent.addView(relativeView);
		}
	}

	/**
	 * Plain holder for one dish row, not a RecyclerView holder; a new one is made for each dish on
	 * every bind and is used only while that row is filled.
	 */
	static class ChildHolder {
		@Bind(R.id.iv_img) ImageView ivImg;
		@Bind(R.id.tv_status) TextView tvStatus;
		@Bind(R.id.tv_name) TextView tvName;
		@Bind(R.id.tv_desc) TextView tvDesc;
		@Bind(R.id.tv_kitchen_name) TextView tvKitchenName;
		@Bind(R.id.tv_distance) TextView tvDistance;
		@Bind(R.id.tv_money_yuan) TextView tvMoneyYuan;
		@Bind(R.id.tv_money) TextView tvMoney;
		@Bind(R.id.tv_eatnum) TextView tvEatnum;
		@Bind(R.id.view_line) View viewLine;

		ChildHolder(View view) {
			ButterKnife.bind(this, view);
			SetTypefaceUtils.setContentTypeface(tvName, tvEatnum, tvDesc, tvDistance, tvKitchenName, tvMoney, tvStatus, tvMoneyYuan);
		}
	}

}
