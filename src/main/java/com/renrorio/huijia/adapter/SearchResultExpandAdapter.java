/*
 * Shows search results in an expandable list: each SearchResultDataItem is a group row with
 * kitchen name, image, address and distance, monthly sales and an open or rest badge, and its
 * dishes are child rows. getChildrenCount reports one dish while an item is collapsed and all its
 * dishes once its showAllDishes flag is set. The more toggle in a dish row flips that flag and
 * calls notifyDataSetChanged so the list asks for counts again. Group and dish clicks both go to
 * gotoHJKitchenDetailActivity, and a dish click also passes its dish id. The list given to
 * setAllData is the same list that addALL, clearAll and getData work on, so setAllData has to come
 * first.
 */
package com.renrorio.huijia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.SearchResultDataItem;
import com.renrorio.huijia.ui.activity.KitchenDetailV2Activity;
import com.renrorio.huijia.utils.DateUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.KitchenUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.SpecialViewUtil;

import java.util.List;

public class SearchResultExpandAdapter extends BaseExpandableListAdapter {

    private List<SearchResultDataItem> mData;
    private Activity mActivity;

    /**
     * Passed with every kitchen and dish name to SpecialViewUtil.getSpannableString; it stays
     * empty until setTagString is called.
     */
    private String tagString = "";//标签

    public SearchResultExpandAdapter(Activity activity) {
        mActivity = activity;
    }

    /**
     * Keeps the caller's list by reference and does not call notifyDataSetChanged, so the caller
     * must refresh the list after swapping data.
     */
    public void setAllData(List<SearchResultDataItem> data) {
        mData = data;
    }

    /**
     * Ignores null or empty input, then appends into the list stored by setAllData and refreshes
     * the views.
     */
    public void addALL(List<SearchResultDataItem> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        mData.addAll(data);
        this.notifyDataSetChanged();
    }

    public List<SearchResultDataItem> getData() {
        return mData;
    }

    /**
     * Empties the shared list in place without notifying, so the shown rows stay stale until the
     * next refresh.
     */
    public void clearAll() {
        if (mData != null)
            mData.clear();
    }

    public void setTagString(String tagString) {
        this.tagString = tagString;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups, so the list never asks for a group before setAllData.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // With 3 dishes the count is 1 while collapsed and 3 when showAllDishes is true; a single
        // dish gives 1 and none gives 0, so getChildView never indexes an empty list.
        final SearchResultDataItem entity = mData.get(groupPosition);
        List<SearchResultDataItem.DishesEntity> dishes = entity.getDishes();
        if (dishes == null || dishes.size() <= 0)
            return 0;
        else if (dishes.size() == 1)
            return 1;
        else {
            if (entity.isShowAllDishes())
                return dishes.size();
            else
                return 1;
        }
    }

    /**
     * Groups, children and ids are not exposed through these lookups; rows read mData directly,
     * and hasStableIds returning false tells the list not to rely on the constant ids.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Layout inflation, holder creation and typeface setup run only for a new view; a recycled
        // view brings its holder back through its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_search_result_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            SetTypefaceUtils.setContentTypeface(holder.tvLocation, holder.tvKitchenName, holder.tvOrderCount);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SearchResultDataItem entity = mData.get(groupPosition);
        List<SearchResultDataItem.DishesEntity> dishes = entity.getDishes();
        //厨房名称
        if (!TextUtils.isEmpty(entity.getKitchen_name())) {
            // Empty or null kitchen names show a fixed placeholder instead of the spannable text.
            holder.tvKitchenName.setText(SpecialViewUtil.getSpannableString(entity.getKitchen_name(), tagString));
        } else {
            holder.tvKitchenName.setText("暂无");
        }
        //获取图片url
        String img_url = KitchenUtils.getImageUrlByStringArr(entity.getKitchen_image_url());
        ImageLoaderUtils.mImageLoader.displayImage(img_url, holder.ivImg, ImageLoaderUtils.noFlashOptions);
        //地址
        String position = entity.getAddress() + " " + entity.getDistance();
        // Both branches set the same background, text and colours, so a recycled row never keeps
        // the style of the other case.
        if (entity.getOut_of_dist() == 1) {
            holder.tvLocation.setBackgroundResource(R.drawable.drawable_search_orange_bg);
            holder.tvLocation.setTextColor(mActivity.getResources().getColor(R.color.white));
            position += " | 超出配送范围";
            holder.tvLocation.setText(position);
            holder.tvOrderCount.setTextColor(mActivity.getResources().getColor(R.color.c_clear_search_color));
            holder.tvKitchenName.setTextColor(mActivity.getResources().getColor(R.color.c_clear_search_color));
        } else {
            holder.tvLocation.setBackgroundResource(R.drawable.drawable_search_grey_bg);
            holder.tvLocation.setTextColor(mActivity.getResources().getColor(R.color.c_search_result_in));
            holder.tvLocation.setText(position);
            holder.tvOrderCount.setTextColor(mActivity.getResources().getColor(R.color.orange));
            holder.tvKitchenName.setTextColor(mActivity.getResources().getColor(R.color.c_text_black));
        }
        //月售
        holder.tvOrderCount.setText("月售" + entity.getMonth_sale() + "单");

        //营业状态：
        businessStatus(holder.ivStatus, holder.viewImgCover, entity.getIs_open(),
                entity.getTod_open(), entity.getTmr_open(),
                entity.getBusiness_start(), entity.getBusiness_end());
        // The group divider shows only when the kitchen has no dishes; otherwise the dish rows
        // draw the divider.
        holder.viewDivider.setVisibility(dishes == null || dishes.size() == 0 ? View.VISIBLE : View.GONE);
        // The listener is replaced on each bind so it captures this row's entity; dish id 0 makes
        // the detail screen open without a dish.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                gotoHJKitchenDetailActivity(entity, 0);
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_search_result_dish, null);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        final SearchResultDataItem item = mData.get(groupPosition);
        final List<SearchResultDataItem.DishesEntity> dishes = item.getDishes();
        // Safe only because getChildrenCount reports no children for a null or empty dish list, so
        // no child view is requested then.
        final SearchResultDataItem.DishesEntity dishesEntity = dishes.get(childPosition);

        holder.tvDishName.setText(SpecialViewUtil.getSpannableString(dishesEntity.getDish_name(), tagString));

        // A zero or negative praise count hides the field rather than showing a zero.
        if (dishesEntity.getAll_praise_count() > 0) {
            holder.tvPraiseCount.setVisibility(View.VISIBLE);
            holder.tvPraiseCount.setText(dishesEntity.getAll_praise_count() + "推荐");
        } else {
            holder.tvPraiseCount.setVisibility(View.GONE);
        }
        // Appending "" turns the price into a String; passing a bare int to setText would be taken
        // as a resource id.
        holder.tvDishMoney.setText(dishesEntity.getDish_price() + "");
        if (mData.get(groupPosition).getOut_of_dist() == 1) {
            holder.tvMoneyLogo.setTextColor(mActivity.getResources().getColor(R.color.c_clear_search_color));
            holder.tvDishMoney.setTextColor(mActivity.getResources().getColor(R.color.c_clear_search_color));
        } else {
            holder.tvMoneyLogo.setTextColor(mActivity.getResources().getColor(R.color.orange));
            holder.tvDishMoney.setTextColor(mActivity.getResources().getColor(R.color.orange));
        }
        // The flag is read per bind, so the toggle text below always matches what getChildrenCount
        // reported.
        boolean mIsShowAllDishes = mData.get(groupPosition).isShowAllDishes();
        if (dishes != null && dishes.size() > 0) {
            if (dishes.size() == 1) {
                holder.llMore.setVisibility(View.GONE);
                holder.viewDivider.setVisibility(View.VISIBLE);
            } else {
                // Collapsed with 4 dishes, only child 0 exists and its toggle reads "查看更多(3)",
                // counting the hidden dishes.
                if (!mIsShowAllDishes) {
                    holder.tvMore.setText("查看更多(" + (dishes.size() - 1) + ")");
                    holder.llMore.setVisibility(View.VISIBLE);
                    holder.viewDivider.setVisibility(View.VISIBLE);
                } else {
                    // Expanded, only the last dish shows the toggle and divider, so "收起" appears
                    // once, under the whole list.
                    holder.tvMore.setText("收起");
                    holder.llMore.setVisibility(childPosition == dishes.size() - 1 ? View.VISIBLE : View.GONE);
                    holder.viewDivider.setVisibility(childPosition == dishes.size() - 1 ? View.VISIBLE : View.GONE);
                }
                holder.llMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The current toggle text decides the direction: "收起" collapses, anything
                        // else expands; notifyDataSetChanged then makes the list re-read
                        // getChildrenCount and rebind the rows.
                        if (holder.tvMore.getText().equals("收起")) {
                            mData.get(groupPosition).setShowAllDishes(false);
                            holder.tvMore.setText("查看更多(" + (dishes.size() - 1) + ")");
                        } else {
                            mData.get(groupPosition).setShowAllDishes(true);
                            holder.tvMore.setText("收起");
                        }
                        SearchResultExpandAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        } else {
            holder.llMore.setVisibility(View.GONE);
        }
        // A dish click opens the same kitchen detail as a group click but passes this dish's id.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                gotoHJKitchenDetailActivity(item, dishesEntity.getDish_id());
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Dish rows are not selectable; their clicks are handled only by the listeners set on the
        // row and its toggle.
        return false;
    }


    /**
     * 判断商家的营业状态
     *
     * @param ivStatus       营业状态显示图片
     * @param viewImgCover   营业状态 阴影
     * @param is_open        商家是否营业
     * @param tod_open       今天是否营业
     * @param tmr_open       明天是否营业
     * @param businessStart  开始营业时间
     * @param businessEnd    结束营业时间
     */
    private void businessStatus(ImageView ivStatus, View viewImgCover,
                                int is_open, int tod_open, int tmr_open,
                                String businessStart, String businessEnd) {
        int businessStart_int;
        float businessEnd_int, currentTimeInt;
        // A closed kitchen always gets the shutdown badge and cover, whatever the hours.
        if (is_open == 0) {//判断商家是否营业
            ivStatus.setVisibility(View.VISIBLE);
            viewImgCover.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.drawable.searchresult_shutdownlabel_icon);
        } else {//如果是营业情况
            // The start hour is truncated by the int cast, so 9.5 becomes 9, while the end keeps
            // its fraction.
            businessStart_int = (int) DateUtil.getHourByString(businessStart);//开始营业时间
            businessEnd_int = DateUtil.getHourByString(businessEnd);//结束营业时间
            currentTimeInt = DateUtil.getCurrentHour();//当前时间
            // Shifting the end half an hour earlier makes 21.0 become 20.5, so at 20.7 the kitchen
            // already falls into the rest branch; an end of 0 is left as is.
            if (businessEnd_int > 0) {//结束前半小时
                businessEnd_int -= 0.5f;
            }
            // When today is off, tmr_open picks between searchresult_restlabel_icon and
            // searchresult_restoderlabel_icon.
            if (tod_open == 0) {//如果今天不营业了
                if (tmr_open == 0) {//明天休息
                    ivStatus.setVisibility(View.VISIBLE);
                    viewImgCover.setVisibility(View.VISIBLE);
                    ivStatus.setImageResource(R.drawable.searchresult_restlabel_icon);
                } else {//明天营业
                    ivStatus.setVisibility(View.VISIBLE);
                    viewImgCover.setVisibility(View.VISIBLE);
                    ivStatus.setImageResource(R.drawable.searchresult_restoderlabel_icon);
                }
            } else {//今天还营业
                // With start 9 and shifted end 20.5, any time up to 20.5 hides the badge; the two
                // hidden branches differ only in whether the time is before or after opening.
                if (currentTimeInt <= businessStart_int) {
                    ivStatus.setVisibility(View.GONE);
                    viewImgCover.setVisibility(View.GONE);
                } else if (currentTimeInt > businessStart_int && currentTimeInt < businessEnd_int) {
                    ivStatus.setVisibility(View.GONE);
                    viewImgCover.setVisibility(View.GONE);
                } else {
                    if (tmr_open == 0) {
                        ivStatus.setVisibility(View.VISIBLE);
                        viewImgCover.setVisibility(View.VISIBLE);
                        ivStatus.setImageResource(R.drawable.searchresult_restlabel_icon);
                    } else {
                        ivStatus.setVisibility(View.VISIBLE);
                        viewImgCover.setVisibility(View.VISIBLE);
                        ivStatus.setImageResource(R.drawable.searchresult_restoderlabel_icon);
                    }
                }
            }
        }
    }


    /**
     * 跳转到厨房详情页
     *
     * @param item     商家
     * @param dishesId 菜品id
     */
    public void gotoHJKitchenDetailActivity(SearchResultDataItem item, int dishesId) {
        String kitchen_name = item.getKitchen_name();
        int kitchen_id = item.getKitchen_id();
        String image_url = item.getKitchen_image_url();
        // The builder result stays local; the call is the only thing done with the clicked kitchen
        // id before navigation.
        getSearchKitchenClickAgent(kitchen_id);
        // Sets a process-wide static before the detail screen starts, so it is already in place
        // when that screen is created.
        GlobalParams.ORDER_FROM = "search";
        Intent intent = new Intent(mActivity, KitchenDetailV2Activity.class);
        intent.putExtra("kitchen_image_url", image_url);
        intent.putExtra("kitchen_name", kitchen_name);
        intent.putExtra("kitchen_id", kitchen_id);
        // Dish id 0 marks a group click, and the dish_id extra is left out entirely.
        if (dishesId != 0)
            intent.putExtra("dish_id", dishesId);
        // Request code 1000 routes the detail screen's result back to mActivity's
        // onActivityResult.
        mActivity.startActivityForResult(intent, 1000);
    }

    private void getSearchKitchenClickAgent(int kitchen_id) {
        StringBuilder params = new StringBuilder();
        // For clicked id 12 and results 12, 34 and 56 this builds
        // "kitchenid:12#kitchenlist:12-34-56"; an empty list leaves "kitchenid:12#kitchenlist:".
        params.append("kitchenid:").append(kitchen_id).append("#").append("kitchenlist:");
        for (int i = 0; i < mData.size(); i++) {
            int k_id = mData.get(i).getKitchen_id();
            // Only the last id goes without a trailing "-", so the ids are joined with no dash at
            // the end.
            if (i == mData.size() - 1)
                params.append(k_id);
            else
                params.append(k_id).append("-");
        }
    }

    /**
     * Fields are package-private so the matching ViewBinder can assign them when ButterKnife.bind
     * runs in the constructor.
     */
    static class ViewHolder {
        @Bind(R.id.iv_img)
        ImageView ivImg;
        @Bind(R.id.rl_img)
        RelativeLayout rlImg;
        @Bind(R.id.tv_kitchen_name)
        TextView tvKitchenName;
        @Bind(R.id.tv_location)
        TextView tvLocation;
        @Bind(R.id.tv_order_count)
        TextView tvOrderCount;
        @Bind(R.id.iv_status)
        ImageView ivStatus;
        @Bind(R.id.view_img_cover)
        View viewImgCover;
        @Bind(R.id.view_divider)
        View viewDivider;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ChildHolder {
        @Bind(R.id.tv_dish_name)
        TextView tvDishName;
        @Bind(R.id.tv_praise_count)
        TextView tvPraiseCount;
        @Bind(R.id.tv_money_logo)
        TextView tvMoneyLogo;
        @Bind(R.id.tv_dish_money)
        TextView tvDishMoney;
        @Bind(R.id.tv_more)
        TextView tvMore;
        @Bind(R.id.ll_more)
        LinearLayout llMore;
        @Bind(R.id.view_divider)
        View viewDivider;

        /**
         * Binds fields from the inflated dish row, then applies the content typeface once per
         * inflated view, since recycled rows keep it.
         */
        ChildHolder(View view) {
            ButterKnife.bind(this, view);
            SetTypefaceUtils.setContentTypeface(tvPraiseCount, tvDishMoney,
                    tvMoneyLogo, tvMore, tvDishName, tvDishMoney);
        }
    }
}
