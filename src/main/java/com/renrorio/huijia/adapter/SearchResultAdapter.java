/*
 * Fills a list of kitchen search results, one row per SearchResultDataItem, with the name, image,
 * address and distance, monthly sales, an open or closed badge and a collapsible list of matching
 * dishes. getView reuses rows through a ViewHolder kept in the row's tag. It then calls
 * businessStatus to choose the badge and addSearchDishes to rebuild the dish rows. The text set
 * through setTagString goes to SpecialViewUtil.getSpannableString with every kitchen and dish
 * name. Whether a kitchen's dishes are expanded is stored on its data item, so that choice
 * survives row recycling.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renrorio.huijia.R;
import com.renrorio.huijia.domain.SearchResultDataItem;
import com.renrorio.huijia.handler.ImageHandler;
import com.renrorio.huijia.utils.DateUtil;
import com.renrorio.huijia.utils.KitchenUtils;
import com.renrorio.huijia.utils.SpecialViewUtil;

import java.util.List;

public class SearchResultAdapter extends BaseListAdapter<SearchResultDataItem> {
    /**
     * Stays empty until setTagString is called. A new value only reaches rows bound afterwards,
     * because setting it does not notify the list.
     */
    private String tagString = "";
    /**
     * Keeps a row's views once per inflated row, so recycled rows skip the id lookups; the
     * generated binder fills these fields.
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
        @Bind(R.id.ll_dish_container)
        LinearLayout llDishContainer;
        @Bind(R.id.tv_more)
        TextView tvMore;
        @Bind(R.id.ll_more)
        LinearLayout llMore;
        @Bind(R.id.iv_status)
        ImageView ivStatus;
        @Bind(R.id.view_img_cover)
        View viewImgCover;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    public SearchResultAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * The notify after replacing the base adapter's items makes the visible rows rebind from the
     * new list.
     */
    @Override
    public void setData(List<SearchResultDataItem> data) {
        super.setData(data);
        this.notifyDataSetChanged();
    }

    /**
     * Appends to the existing items, then notifies so the list redraws with the added results.
     */
    @Override
    public void addALL(List<SearchResultDataItem> data) {
        super.addALL(data);
        this.notifyDataSetChanged();
    }

    public void setTagString(String tagString) {
        this.tagString = tagString;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered. Typefaces are set here once,
        // because they stay the same for the life of the row.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_result_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

            setTitleTypeface(holder.tvKitchenName, holder.tvOrderCount);
            setContentTypeface(holder.tvLocation, holder.tvMore);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SearchResultDataItem entity = getItem(position);
        final List<SearchResultDataItem.DishesEntity> dishes = entity.getDishes();

        // A null or empty name falls back to a fixed placeholder instead of a span.
        if (!TextUtils.isEmpty(entity.getKitchen_name())) {
            holder.tvKitchenName.setText(SpecialViewUtil.getSpannableString(entity.getKitchen_name(), tagString));
        } else {
            holder.tvKitchenName.setText("暂无");
        }
        String url = KitchenUtils.getImageUrlByStringArr(entity.getKitchen_image_url());
        ImageHandler.mImageLoader.displayImage(url, holder.ivImg, ImageHandler.noFlashOptions);
        String location = entity.getAddress() + " " + entity.getDistance();
        // Both branches set every color and the background, because a recycled row may still carry
        // the styling of an earlier item. When out_of_dist is 1, the location gets an orange
        // background and an out-of-range suffix, and the name and sales text turn grey.
        if (entity.getOut_of_dist() == 1) {
            holder.tvLocation.setBackgroundResource(R.drawable.drawable_search_orange_bg);
            holder.tvLocation.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tvLocation.setText(location + " | 超出配送范围");
            holder.tvOrderCount.setTextColor(mContext.getResources().getColor(R.color.c_clear_search_color));
            holder.tvKitchenName.setTextColor(mContext.getResources().getColor(R.color.c_clear_search_color));
        } else {
            holder.tvLocation.setBackgroundResource(R.drawable.drawable_search_grey_bg);
            holder.tvLocation.setTextColor(mContext.getResources().getColor(R.color.c_search_result_in));
            holder.tvLocation.setText(location);
            holder.tvOrderCount.setTextColor(mContext.getResources().getColor(R.color.orange));
            holder.tvKitchenName.setTextColor(mContext.getResources().getColor(R.color.c_text_black));
        }
        holder.tvOrderCount.setText("月售" + entity.getMonth_sale() + "单");

        businessStatus(holder.ivStatus, holder.viewImgCover, entity.getIs_open(), entity.getTod_open(), entity.getTmr_open(), entity.getBusiness_start(), entity.getBusiness_end());

        // A null or empty dish list hides both the dish container and the expand control.
        if (dishes != null && dishes.size() > 0) {
            holder.llDishContainer.setVisibility(View.VISIBLE);
            addSearchDishes(holder.llDishContainer, dishes, false, entity.getOut_of_dist());
            // With one dish there is nothing to expand, so the control is hidden. That dish still
            // shows, because row 0 is always visible.
            if (dishes.size() == 1) {
                holder.llMore.setVisibility(View.GONE);
            } else {
                // The stored flag picks the label and which rows show. The expand label counts the
                // hidden dishes; for example, 4 dishes read as (3).
                if (!entity.isShowAllDishes()) {
                    holder.tvMore.setText("查看更多(" + (dishes.size() - 1) + ")");
                    addSearchDishes(holder.llDishContainer, dishes, false, entity.getOut_of_dist());
                }else {
                    holder.tvMore.setText("收起");
                    addSearchDishes(holder.llDishContainer, dishes, true, entity.getOut_of_dist());
                }
                holder.llMore.setVisibility(View.VISIBLE);
                final ViewHolder itemHolder = holder;
                // A new listener is set on every bind and captures this position's entity and
                // dishes. This way a recycled row never toggles the item it showed before.
                holder.llMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        // The current state is read back from the label text. The entity flag is
                        // updated along with the rows, so the state is restored when the row is
                        // bound again.
                        if (itemHolder.tvMore.getText().equals("收起")) {
                            entity.setShowAllDishes(false);
                            itemHolder.tvMore.setText("查看更多(" + (dishes.size() - 1) + ")");
                            addSearchDishes(itemHolder.llDishContainer, dishes, false, entity.getOut_of_dist());
                        } else {
                            entity.setShowAllDishes(true);
                            itemHolder.tvMore.setText("收起");
                            addSearchDishes(itemHolder.llDishContainer, dishes, true, entity.getOut_of_dist());
                        }
                    }
                });
            }

        } else {
            holder.llDishContainer.setVisibility(View.GONE);
            holder.llMore.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Removes every child first, so repeated calls on a recycled row do not stack duplicates. It
     * then inflates one row per dish. Hidden rows are still added, with GONE visibility, so
     * toggling only needs a rebuild with the other flag.
     */
    private void addSearchDishes(LinearLayout layout, List<SearchResultDataItem.DishesEntity> dishesList, boolean showAll, int outOfDist) {
        layout.removeAllViews();
        int count = dishesList.size();
        for (int i = 0; i < count; i++) {
            SearchResultDataItem.DishesEntity dish = dishesList.get(i);
            View view = View.inflate(mContext, R.layout.item_search_result_dish, null);
            TextView tvDishName = (TextView) ButterKnife.findById(view, R.id.tv_dish_name);
            TextView tvPraiseCount = (TextView) ButterKnife.findById(view, R.id.tv_praise_count);
            TextView tvDishMoney = (TextView) ButterKnife.findById(view, R.id.tv_dish_money);
            TextView tvMoneyLogo = (TextView) ButterKnife.findById(view, R.id.tv_money_logo);

            // Dish rows are inflated anew on each call, so their typefaces are set every time.
            setTitleTypeface(tvDishName, tvDishMoney);
            setContentTypeface(tvPraiseCount, tvMoneyLogo);

            tvDishName.setText(SpecialViewUtil.getSpannableString(dish.getDish_name(), tagString));
            // A zero or negative recommendation count hides the view rather than showing 0.
            if (dish.getAll_praise_count() > 0) {
                tvPraiseCount.setVisibility(View.VISIBLE);
                tvPraiseCount.setText(dish.getAll_praise_count() + "推荐");
            } else {
                tvPraiseCount.setVisibility(View.GONE);
            }
            tvDishMoney.setText(dish.getDish_price() + "");
            if (outOfDist == 1) {
                //超出配送范围的
                tvMoneyLogo.setTextColor(mContext.getResources().
                        getColor(R.color.c_clear_search_color));
                tvDishMoney.setTextColor(mContext.getResources().
                        getColor(R.color.c_clear_search_color));
            } else {
                //正常
                tvMoneyLogo.setTextColor(mContext.getResources().getColor(R.color.orange));
                tvDishMoney.setTextColor(mContext.getResources().getColor(R.color.orange));
            }
            // Index 0 shows whatever showAll is, which keeps one dish visible when the list is
            // collapsed.
            if (i == 0) {
                view.setVisibility(View.VISIBLE);
            } else {
                if (showAll) view.setVisibility(View.VISIBLE);
                else {
                    if (showAll) view.setVisibility(View.VISIBLE);
                    else view.setVisibility(View.GONE);
                }
            }
            layout.addView(view);
        }
    }

    /**
     * 判断店铺营业状态
     */
    private void businessStatus(ImageView ivStatus, View viewCover, int is_open, int tod_open, int tmr_open, String business_start, String business_end) {

        // An is_open of 0 shows the shutdown badge and cover without looking at the hours or the
        // other flags.
        if (is_open == 0) {
            //屏蔽关店
            ivStatus.setVisibility(View.VISIBLE);
            viewCover.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.drawable.searchresult_shutdownlabel_icon);

        } else {
            //未屏蔽关店
            int business_start_int = (int) DateUtil.getHourByString(business_start);
            // The start hour is truncated to an int, while the end stays fractional for the
            // comparison with the float current hour.
            float business_end_float = DateUtil.getHourByString(business_end);
            float current_hour = DateUtil.getCurrentHour();

            // A positive end is moved half an hour earlier. Example: if start parses to 9.5 and
            // end to 21.0, they become 9 and 20.5; at 20.7 neither open branch matches, so a badge
            // is shown. An end of 0 is left unchanged, so any time past the start counts as
            // closed.
            if (business_end_float > 0) {
                business_end_float -= 0.5;
            }

            // When no orders are taken today, the badge drawable depends only on tmr_open, and the
            // cover is shown in both cases.
            if (tod_open == 0) {
                //今天不接单
                if (tmr_open == 0) {
                    //明天也不接单
                    ivStatus.setVisibility(View.VISIBLE);
                    viewCover.setVisibility(View.VISIBLE);
                    ivStatus.setImageResource(R.drawable.searchresult_restlabel_icon);

                } else {
                    //明天接单
                    ivStatus.setVisibility(View.VISIBLE);
                    viewCover.setVisibility(View.VISIBLE);
                    ivStatus.setImageResource(R.drawable.searchresult_restoderlabel_icon);
                }

            } else {
                //今天接单
                if (current_hour <= business_start_int) {
                    //营业开始时间之前
                    ivStatus.setVisibility(View.GONE);
                    viewCover.setVisibility(View.GONE);

                } else if (current_hour > business_start_int && current_hour < business_end_float) {
                    //营业开始时间和营业结束时间之间
                    ivStatus.setVisibility(View.GONE);
                    viewCover.setVisibility(View.GONE);

                } else {
                    //营业结束时间之后
                    if (tmr_open == 0) {
                        //明天不接单
                        ivStatus.setVisibility(View.VISIBLE);
                        viewCover.setVisibility(View.VISIBLE);
                        ivStatus.setImageResource(R.drawable.searchresult_restlabel_icon);

                    } else {
                        //明天接单
                        ivStatus.setVisibility(View.VISIBLE);
                        viewCover.setVisibility(View.VISIBLE);
                        ivStatus.setImageResource(R.drawable.searchresult_restoderlabel_icon);

                    }
                }
            }
        }
    }

}
