/*
 * Renders a list of CustomDish entries as rows, each showing the requester's avatar and name, the
 * offered price and any tip, the requested dish and requirement, an optional kitchen block, a
 * rating and comment, the kitchen's reply and up to four thumbnails. getView reuses recycled rows
 * through a ViewHolder kept in the view's tag, so every call must reset text and visibility of
 * each view it touches or stale values from an earlier item remain. Click listeners are replaced
 * on every call so they point at the current item and open the user page, a search, an image
 * viewer or the kitchen detail page.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.CustomDish;
import com.renrorio.huijia.ui.activity.KitchenDetailV2Activity;
import com.renrorio.huijia.ui.activity.SearchActivity;
import com.renrorio.huijia.utils.FloatUtils;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.view.HJTextView;

import java.text.DecimalFormat;
import java.util.List;

public class CustomDishAdapter extends BaseListAdapter<CustomDish> {

    /**
     * Only the value 0 shows the kitchen block; any other value hides it and skips filling its
     * views. Set once in the constructor.
     */
    private int listType = 0; //0-显示厨房信息
    /**
     * Overwritten on every getView call, so it holds the user_id of whichever row was drawn last,
     * not of any particular row.
     */
    private int userId = 0;

    public CustomDishAdapter(Context context, List<CustomDish> mList,int type) {
        super(context, mList);
        this.listType = type;
    }

    /**
     * Inflates and binds a new holder only when no recycled view is supplied; otherwise the holder
     * comes back from the tag.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_custom_dish_layout, null);
            holder = new ViewHolder(convertView);
            // Storing the holder in the tag lets recycled rows skip the id lookups in the holder's
            // constructor.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CustomDish item = getItem(position);
        userId = item.user_id;
        // The first row has no divider above it; every later row shows one.
        holder.mTopLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        ImageLoaderUtils.mImageLoader.displayImage(item.avatar_url, holder.mCivImg, ImageLoaderUtils.mCookHeaderSmallOptions);

        // The explicit empty-string branches clear text a recycled row may still show from a
        // previous item.
        if (!TextUtils.isEmpty(item.nickname)) {
            holder.mName.setText(item.nickname);
        }else {
            holder.mName.setText("");
        }
        if (!TextUtils.isEmpty(item.create_time)) {
            holder.mOrderCreateTime.setText(item.create_time);
        }else {
            holder.mOrderCreateTime.setText("");
        }
        // A tip appears only when positive; for food_price 25 and tip_fee 5 the text is 出价, the
        // formatted price, then 元 打赏5元, while tip_fee 0 drops the tip part.
        if (item.tip_fee > 0) {
            holder.mOrderPrice.setText("出价" + FloatUtils.floatFormat(item.food_price) + "元 打赏" + item.tip_fee +"元");
        }else {
            holder.mOrderPrice.setText("出价" + FloatUtils.floatFormat(item.food_price) + "元");
        }

        // Here text is not cleared when food_name is empty; the view is hidden on the next line
        // instead, so stale text never shows.
        if (!TextUtils.isEmpty(item.food_name)) {
            holder.mDishName.setText("#"+item.food_name);
        }
        holder.mDishName.setVisibility(!TextUtils.isEmpty(item.food_name)?View.VISIBLE:View.GONE);

        if (!TextUtils.isEmpty(item.requirement)) {
            holder.mContent.setText(item.requirement);
        }
        holder.mContent.setVisibility(!TextUtils.isEmpty(item.requirement)?View.VISIBLE:View.GONE);

        holder.mKitchenLayout.setVisibility(listType == 0?View.VISIBLE:View.GONE);

        // All kitchen fields are filled only in this mode; otherwise they keep old values but stay
        // hidden with mKitchenLayout.
        if (listType==0) { //需要显示厨房信息
            if (!TextUtils.isEmpty(item.kitchen_image_url)) {
                ImageLoaderUtils.mImageLoader.displayImage(item.kitchen_image_url, holder.mKitchenIcon, ImageLoaderUtils.mCookHeaderSmallOptions);
            }else {
                // Falls back to the local drawable so a recycled icon does not keep the previous
                // kitchen's picture.
                holder.mKitchenIcon.setImageResource(R.drawable.ic_cook_header_small);
            }
            if (!TextUtils.isEmpty(item.kitchen_name)) {
                holder.mKitchenName.setText(item.kitchen_name);
            }
            holder.mKitchenName.setVisibility(TextUtils.isEmpty(item.kitchen_name)?View.GONE:View.VISIBLE);
            if (!TextUtils.isEmpty(item.native_place)) {
                holder.mCookFrom.setText(item.native_place);
            }
            holder.mCookFrom.setVisibility(TextUtils.isEmpty(item.native_place)?View.GONE:View.VISIBLE);

            holder.mMonthSale.setVisibility(item.month_sale > 0?View.VISIBLE:View.GONE);
            // Counts above 300 are capped: 450 gives 月售300+单, 12 gives 月售12单; 0 or less hides the
            // view above.
            holder.mMonthSale.setText("月售"+(item.month_sale > 300?"300+":item.month_sale + "")+"单");
            if (item.kitchen_star > 0.0) {
                holder.mKitchenStar.setVisibility(View.VISIBLE);
                // The "0.0" pattern keeps one decimal, so 4.56 shows as 4.6分 and 4 shows as 4.0分.
                DecimalFormat df = new DecimalFormat("0.0");
                holder.mKitchenStar.setText(df.format(item.kitchen_star)+"分");
            }else {
                holder.mKitchenStar.setVisibility(View.GONE);
            }
            // The minimum-charge view is hidden on every row regardless of data.
            holder.mStartMoney.setVisibility(View.GONE);
        }


        // The rating is set even when the bar is hidden, which keeps a recycled bar from showing
        // an old value.
        holder.mRbStar.setRating(item.star);
        holder.mRbStar.setVisibility(item.star > 0?View.VISIBLE:View.GONE);
        // The comment block appears when there is a positive star rating or comment text; with
        // stars but no text, the placeholder below is shown.
        holder.mTvStar.setVisibility(item.star > 0 || !TextUtils.isEmpty(item.content) ?View.VISIBLE:View.GONE);
        holder.mViewLine.setVisibility(item.star > 0 || !TextUtils.isEmpty(item.content) ?View.VISIBLE:View.GONE);
        holder.mCommentContent.setVisibility(item.star > 0 || !TextUtils.isEmpty(item.content) ?View.VISIBLE:View.GONE);
        if (!TextUtils.isEmpty(item.content)) {
            holder.mCommentContent.setText(item.content);
        }else {
            holder.mCommentContent.setText("该饭友暂无评价");
        }

        // The reply text, its title and the second divider share one condition, so they appear and
        // disappear together.
        if (!TextUtils.isEmpty(item.reply)) {
            holder.mKitchenCommentContent.setText(item.reply);
        }
        holder.mKitchenCommentContent.setVisibility(!TextUtils.isEmpty(item.reply)?View.VISIBLE:View.GONE);
        holder.mKitchenCommentTitle.setVisibility(!TextUtils.isEmpty(item.reply)?View.VISIBLE:View.GONE);
        holder.mViewLine2.setVisibility(!TextUtils.isEmpty(item.reply)?View.VISIBLE:View.GONE);

        // Reset to visible first, because a recycled row may have hidden it for an item without
        // thumbnails.
        holder.mScrollContainer.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(item.thumbnail_image_url)) {
            holder.mImgContainer.setVisibility(View.GONE);
            holder.mScrollContainer.setVisibility(View.GONE);
        } else {
            // Only the first four URLs are shown; "a,b" fills two slots and hides slots three and
            // four. A string of only commas splits to an empty array, which hides the image
            // container.
            String[] imageUrls = item.thumbnail_image_url.split(",");
            RoundedImageView[] rlViews = {holder.mImg1Layout, holder.mImg2Layout, holder.mImg3Layout, holder.mImg4Layout};
            holder.mImgContainer.setVisibility(imageUrls.length > 0 ? View.VISIBLE : View.GONE);
            for (int i = 0; i < 4; i++) {
                if (i < imageUrls.length) {
                    rlViews[i].setVisibility(View.VISIBLE);
                    ImageLoaderUtils.mImageLoader.displayImage(imageUrls[i], rlViews[i], ImageLoaderUtils.mOptions);
                    // The loop index is copied into a final local so the click handler can capture
                    // it.
                    final int finalI = i;
                    rlViews[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Opens the viewer at the tapped index but passes item.image_url, not
                            // the thumbnail list split above.
                            NavigateManager.gotoHJViewPagerImageActivity(mContext, finalI, item.image_url);
                        }
                    });
                } else {
                    rlViews[i].setVisibility(View.GONE);
                }
            }
        }

        // Avatar and name both open the same user comment page for item.user_id.
        holder.mCivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NavigateManager.gotoUserCommentActivity(mContext, item.user_id);
            }
        });
        holder.mName.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NavigateManager.gotoUserCommentActivity(mContext, item.user_id);
            }
        });

        // Starts SearchActivity with the dish name under the SearchText extra; when food_name is
        // empty the view is hidden, so this cannot fire.
        holder.mDishName.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(mContext,SearchActivity.class);
                intent.putExtra("SearchText",item.food_name);
                mContext.startActivity(intent);
            }
        });

        // Set in every mode, but the layout is hidden unless listType is 0.
        holder.mKitchenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(mContext,KitchenDetailV2Activity.class);
                intent.putExtra("kitchen_id",item.kitchen_id);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Fields are package-private so the binder class in this package can assign them.
     */
    static class ViewHolder {
        @Bind(R.id.top_line)
        View mTopLine;
        @Bind(R.id.civ_img)
        CircularImageView mCivImg;
        @Bind(R.id.tv_name)
        HJTextView mName;
        @Bind(R.id.tv_eat_num)
        TextView mOrderPrice;
        @Bind(R.id.tv_comment_time)
        TextView mOrderCreateTime;
        @Bind(R.id.tv_dish_name)
        TextView mDishName;
        @Bind(R.id.tv_content)
        TextView mContent;
        @Bind(R.id.view_line)
        View mViewLine;
        @Bind(R.id.tv_star)
        TextView mTvStar;
        @Bind(R.id.rb_star)
        RatingBar mRbStar;
        @Bind(R.id.tv_comment_content)
        TextView mCommentContent;
        @Bind(R.id.rl_img1)
        RoundedImageView mImg1Layout;
        @Bind(R.id.rl_img2)
        RoundedImageView mImg2Layout;
        @Bind(R.id.rl_img3)
        RoundedImageView mImg3Layout;
        @Bind(R.id.rl_img4)
        RoundedImageView mImg4Layout;
        @Bind(R.id.ll_img_container)
        LinearLayout mImgContainer;
        @Bind(R.id.scroll_container)
        HorizontalScrollView mScrollContainer;
        @Bind(R.id.view_line_2)
        View mViewLine2;
        @Bind(R.id.tv_kitchen_comment_title)
        TextView mKitchenCommentTitle;
        @Bind(R.id.tv_kitchen_comment_content)
        TextView mKitchenCommentContent;
        @Bind(R.id.kitchen_icon)
        CircularImageView mKitchenIcon;
        @Bind(R.id.kitchen_name)
        HJTextView mKitchenName;
        @Bind(R.id.tv_cook_from)
        TextView mCookFrom;
        @Bind(R.id.tv_month_sale)
        TextView mMonthSale;
        @Bind(R.id.tv_kitchen_star)
        TextView mKitchenStar;
        @Bind(R.id.tv_start_money)
        TextView mStartMoney;
        @Bind(R.id.ll_address)
        LinearLayout mAddress;
        @Bind(R.id.kitchen_info_layout)
        RelativeLayout mKitchenLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
