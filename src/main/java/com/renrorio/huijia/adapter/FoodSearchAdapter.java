/*
 * Fills a list of dish rows from CollectDishEntity items, each row either a full dish card or a
 * placeholder for an out-of-range entry. getView reuses a recycled row through the ViewHolder kept
 * in its tag, then sets every view's visibility and text again, since a recycled row may still
 * show the state of another item. A click on a dish card opens the kitchen detail screen for that
 * dish's kitchen. The type passed in decides the long press: type 0 asks to delete the dish and,
 * on confirmation, posts a delete event through EventBus.
 */
package com.renrorio.huijia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.CollectDishEntity;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.activity.KitchenDetailV2Activity;
import com.renrorio.huijia.utils.FloatUtils;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.KitchenUtils;
import com.renrorio.huijia.view.FlowView;
import com.renrorio.huijia.view.dialog.PrettyMaterialDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * List data, inflater, context and typeface helpers come from BaseListAdapter; this class only
 * adds the per-row binding.
 */
public class FoodSearchAdapter extends BaseListAdapter<CollectDishEntity> {

    /**
     * Chooses the long-press behaviour. 0 sets a listener that offers deletion, 2 sets no listener
     * at all, and any other value sets a listener that only consumes the press.
     */
    private int type = 0;
    /**
     * Overwritten by every getView call, so it only reflects the last row drawn: true after a
     * placeholder row, false after a dish row.
     */
    private boolean isAddView;
    /**
     * Kept as an Activity, separate from mContext, because the delete dialog is built from it.
     */
    private Activity mActivity;

    public FoodSearchAdapter(Activity context, int  type, List<CollectDishEntity> list) {
        super(context, list);
        this.mActivity = context;
        this.type = type;
    }

    /**
     * Returns the row for the item at position, inflating a new one only when no recycled view is
     * given.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CollectDishEntity entity = getItem(position);
        ViewHolder holder;
        if(convertView == null){
            // Inflated without a parent, so the row is not attached here; the list attaches it
            // when getView returns.
            convertView = mInflater.inflate(R.layout.item_food_search_layout , null);
            holder = new ViewHolder(convertView);
            // Typefaces are set only when a row is first inflated, since a recycled row keeps
            // them.
            setContentTypeface(holder.tvDishName,holder.tvKitchenAddressStatus,holder.tvDishFrom,holder.tvBusinessStatus,
                    holder.tvDistance,holder.tvCollectionCount,holder.tvBusinessSubStatus);
            convertView.setTag(holder);
        }else
            holder = (ViewHolder) convertView.getTag();

        // getOutOfRange() of 0 marks a normal dish row; any other value draws the placeholder row
        // instead.
        if (entity.getOutOfRange() == 0) {
            isAddView = false;
            // Hidden explicitly because a recycled row may come from a placeholder item that
            // showed them.
            holder.mNoDishDescLayout.setVisibility(View.GONE);
            holder.mLine.setVisibility(View.GONE);
            holder.llBusinessStatus.setVisibility(View.GONE);
            holder.mDishRootView.setVisibility(View.VISIBLE);
            String coverImgUrl = KitchenUtils.getImageUrlByStringArr(entity.getImage_url());
            ImageLoaderUtils.mImageLoader.displayImage(coverImgUrl, holder.psivCoverImg, ImageLoaderUtils.mSplashOptions);
            holder.tvDishName.setText(entity.getDish_name());
            holder.tvDishFrom.setText("来自" + entity.getKitchen_name());
            // The unary plus makes the int the first operand, so the count is joined to the text,
            // e.g. 12 gives "12人品尝".
            holder.tvCollectionCount.setText(+entity.getEat_num() +"人品尝");
            // A count of zero or less hides the label rather than showing "0人品尝".
            holder.tvCollectionCount.setVisibility(entity.getEat_num() > 0 ? View.VISIBLE : View.GONE);
            // Purchase is shown and the hint hidden first; the radius and tomorrow-only checks
            // below may hide purchase again, so their order decides what is visible.
            holder.tvPurchase.setVisibility(View.VISIBLE);
            holder.tvHint.setVisibility(View.GONE);
            // A tod_stock_empty value of 1 shows the sold-out text; any other value shows the buy
            // text.
            holder.tvPurchase.setText(entity.getTod_stock_empty() == 1 ? "已售罄" : "购买");

            if(TextUtils.isEmpty(entity.getSpecial_notice())){
                holder.tvBlueStatus.setVisibility(View.GONE);
            }else {
                holder.tvBlueStatus.setVisibility(View.VISIBLE);
                holder.tvBlueStatus.setText(entity.getSpecial_notice());
            }

            // Outside the delivery radius the address status label replaces both the distance and
            // the purchase button.
            if (entity.getOver_distr_radius() == 1){
                holder.tvKitchenAddressStatus.setVisibility(View.VISIBLE);
                holder.tvDistance.setVisibility(View.GONE);
                holder.tvPurchase.setVisibility(View.GONE);
            }else {
                holder.tvKitchenAddressStatus.setVisibility(View.GONE);
                // Distance starts hidden and is shown only when a non-empty distance string is
                // present.
                holder.tvDistance.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(entity.getDistance())){
                    holder.tvDistance.setText(entity.getDistance());
                    holder.tvDistance.setVisibility(View.VISIBLE);
                }
            }
            // Applied after the radius check, so it wins over it. Example: tmr_only 1 with
            // over_distr_radius 0 hides purchase and distance and shows the tomorrow-only hint;
            // with over_distr_radius 1 the hint stays hidden and only the address status shows.
            if (entity.getTmr_only() == 1){
                holder.tvPurchase.setVisibility(View.GONE);
                holder.tvDistance.setVisibility(View.GONE);
                if (entity.getOver_distr_radius() == 0) {
                    holder.tvHint.setVisibility(View.VISIBLE);
                    holder.tvHint.setText("限预订明日");
                    }
            }

            //特价菜，菜价和原价处理
            String dishPrice = "¥" + FloatUtils.floatFormat(entity.getSpecial_dish() == 1 ? entity.getSpecial_price() : entity.getPrice());
            // For a special dish (special_dish 1) this shows the special price, and the original
            // price goes into tvPreMoney below.
            holder.tvMoney.setText(dishPrice);
            holder.tvPreMoney.setVisibility(entity.getSpecial_dish() == 1 ? View.VISIBLE  : View.GONE);
            // The original price is always written, but it is seen only when the dish is special.
            holder.tvPreMoney.setText("¥"+FloatUtils.floatFormat(entity.getPrice()));
            // Always hidden in this adapter, whatever the item holds.
            holder.flActivity.setVisibility(View.GONE);

            // Set again on every bind because the listener captures this position's entity;
            // keeping a recycled row's listener would open the wrong kitchen.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // 跳转到厨房详情页
                    Intent intent = new Intent(mContext, KitchenDetailV2Activity.class);
                    // NEW_TASK lets startActivity work from mContext even when that is not an
                    // Activity; the detail screen is also kept out of the recents list.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent.putExtra("kitchen_id", entity.getKitchen_id());
                    // A dish id of zero or less is left out of the intent, so the detail screen
                    // gets only the kitchen id.
                    if(entity.getDish_id() > 0)
                        intent.putExtra("dish_id", entity.getDish_id());
                    mContext.startActivity(intent);
                }
            });
            if(type != 2) {
                convertView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (type == 0) {
                            showDeleteDialog(entity.getDish_id());
                        }
                        // Returns true for every type that sets the listener, so the long press
                        // never goes on to fire the click as well.
                        return true;
                    }
                });
            }
        }else {
            holder.mNoDishDescLayout.setVisibility(View.VISIBLE);
            holder.mLine.setVisibility(View.VISIBLE);
            holder.mDishRootView.setVisibility(View.GONE);
            // Both listeners are removed so a placeholder row that reuses a dish row's view cannot
            // open a kitchen or offer deletion.
            convertView.setOnClickListener(null);
            convertView.setOnLongClickListener(null);
            isAddView = true;
        }

        return convertView;
    }

    /**
     * Only the positive button gets a listener; it posts the delete event carrying the dish id,
     * and nothing is removed from this adapter's list here.
     */
    private void showDeleteDialog(final int dish_id) {
        PrettyMaterialDialog deleteDialog = new PrettyMaterialDialog(mActivity);
        deleteDialog.show("确定要删除该菜品么？", "删除", "取消", new PrettyMaterialDialog.OnPositiveButtonListener() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                EventBus.getDefault().post(new EventEntity("type_delete_collect_food", dish_id));
            }
        });
    }

    /**
     * Overwrites the flag that getView also sets, so a later getView call replaces the value given
     * here.
     */
    public void setAddView(boolean addView) {
        isAddView = addView;
    }

    /**
     * Holds the row's views so recycled rows skip the lookups; ButterKnife fills the fields
     * through the matching ViewBinder.
     */
    static class ViewHolder {
        @Bind(R.id.psiv_cover_img)
        RoundedImageView psivCoverImg;
        @Bind(R.id.iv_business_status)
        ImageView ivBusinessStatus;
        @Bind(R.id.divider_business_status)
        View dividerBusinessStatus;
        @Bind(R.id.tv_business_status)
        TextView tvBusinessStatus;
        @Bind(R.id.tv_business_sub_status)
        TextView tvBusinessSubStatus;
        @Bind(R.id.ll_business_status)
        LinearLayout llBusinessStatus;
        @Bind(R.id.rl_img)
        RelativeLayout rlImg;
        @Bind(R.id.tv_dish_name)
        TextView tvDishName;
        @Bind(R.id.tv_dish_from)
        TextView tvDishFrom;
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.ll_money)
        LinearLayout llMoney;
        @Bind(R.id.tv_red_status)
        TextView tvRedStatus;
        @Bind(R.id.tv_blue_status)
        TextView tvBlueStatus;
        @Bind(R.id.tv_collection_count)
        TextView tvCollectionCount;
        @Bind(R.id.tv_kitchen_address_status)
        TextView tvKitchenAddressStatus;
        @Bind(R.id.tv_distance)
        TextView tvDistance;
        @Bind(R.id.fl_activity)
        FlowView flActivity;
        @Bind(R.id.tv_pre_money)
        TextView tvPreMoney;
        @Bind(R.id.tv_purchase)
        TextView tvPurchase;
        @Bind(R.id.tv_hint)
        TextView tvHint;
        @Bind(R.id.dish_root_view)
        RelativeLayout mDishRootView;
        @Bind(R.id.no_dish_desc_layout)
        LinearLayout mNoDishDescLayout;
        @Bind(R.id.line)
        ImageView mLine;


        /**
         * Binds every annotated field at once, and fails at once if the row layout lacks any of
         * these ids.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
