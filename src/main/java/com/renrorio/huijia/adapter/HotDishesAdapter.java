/*
 * Fills each row of a dish list from a CollectDishEntity. getView inflates the row layout once,
 * keeps its bound views in a ViewHolder stored as the row's tag, and on every call resets and
 * refills them for the item at that position. Special-price, stock, delivery-range and
 * tomorrow-only flags decide which price texts, purchase label, hint, distance and out-of-range
 * label show. A tap opens the kitchen detail screen. For type 0, a long press asks to delete the
 * dish and posts the choice on the default EventBus, leaving removal of the item to whoever
 * subscribes.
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

public class HotDishesAdapter extends BaseListAdapter<CollectDishEntity> {

    /**
     * Used only as the host for the delete dialog; intents are started from the base class's
     * mContext.
     */
    private Activity mActivity;

    /**
     * Set once in the constructor. Any value other than 2 gets a long-click listener, and only 0
     * makes that long press show the delete dialog.
     */
    private int type = 0;

    private boolean isAddView;

    public HotDishesAdapter(Activity activity, int type, List<CollectDishEntity> list) {
        super(activity, list);
        mActivity = activity;
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final CollectDishEntity entity = getItem(position);
        ViewHolder holder;
        // A null convertView means there is no row to recycle: inflate it, bind it, set fonts once
        // and store the holder in the tag. Later calls reuse that holder, so the fonts and
        // bindings carry over.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_hot_dishes_layout, null);
            holder = new ViewHolder(convertView);
            setContentTypeface(holder.tvDishName, holder.tvKitchenAddressStatus,
                    holder.tvDishFrom, holder.tvBusinessStatus, holder.tvDistance,
                    holder.tvCollectionCount,holder.tvBusinessSubStatus);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Rows are recycled, so these views are reset to a known visibility before this item's
        // data is applied; without this, a row could keep what the previous item showed.
        holder.mNoDishDescLayout.setVisibility(View.GONE);
        holder.mLine.setVisibility(View.GONE);
        holder.llBusinessStatus.setVisibility(View.GONE);
        holder.mDishRootView.setVisibility(View.VISIBLE);


        String coverImageUrl = KitchenUtils.getImageUrlByStringArr(entity.getImage_url());
        ImageLoaderUtils.mImageLoader.displayImage(coverImageUrl, holder.psivCoverImg, ImageLoaderUtils.mDishImageGradientOptions);

        if(!TextUtils.isEmpty(entity.getDish_name())){
            // Names longer than 10 characters are cut to 10 plus "...". For example, a
            // 12-character name shows its first 10 characters followed by "...", while a name of
            // 10 or fewer characters is shown whole.
            if(entity.getDish_name().length() > 10){
                holder.tvDishName.setText(entity.getDish_name().substring(0,10) + "...");
            }else {
                holder.tvDishName.setText(entity.getDish_name());
            }
        }
        holder.tvDishFrom.setText("来自" + entity.getKitchen_name());
        holder.tvCollectionCount.setText(entity.getEat_num()+"人品尝");
        // The tasting-count text is set even for zero, but it is only shown when the count is
        // above zero.
        holder.tvCollectionCount.setVisibility(entity.getEat_num()>0?View.VISIBLE:View.GONE);
        if(!TextUtils.isEmpty(entity.re_purchase_rate)){
            holder.mRePurchaseRate.setText(entity.re_purchase_rate);
        }
        holder.mRePurchaseRate.setVisibility(TextUtils.isEmpty(entity.re_purchase_rate) ? View.GONE : View.VISIBLE);

        holder.mRePurchaseRate.setVisibility(TextUtils.isEmpty(entity.re_purchase_rate) ? View.GONE : View.VISIBLE);

        if(entity.getSpecial_dish() == 1){
            holder.mNewDishPrice.setText("特价" + entity.getSpecial_price() + "元");
        }

        holder.mNewDishPrice.setVisibility(View.GONE);


        holder.tvPurchase.setVisibility(View.VISIBLE);
        holder.tvHint.setVisibility(View.GONE);
        // Purchase starts visible, with its label chosen by today's stock flag. The range and
        // tomorrow-only checks below may hide it again, so they must run after this.
        holder.tvPurchase.setText(entity.getTod_stock_empty() == 1 ? "已售罄" : "购买");

        if (TextUtils.isEmpty(entity.getSpecial_notice())) {
            holder.tvBlueStatus.setVisibility(View.GONE);
        } else {
            holder.tvBlueStatus.setVisibility(View.VISIBLE);
            holder.tvBlueStatus.setText(entity.getSpecial_notice());
        }

        // When out of delivery range (flag 1), the out-of-range label shows and both distance and
        // purchase are hidden. Otherwise, distance shows only when the entity supplies a non-empty
        // string.
        if (entity.getOver_distr_radius() == 1) {
            holder.tvKitchenAddressStatus.setVisibility(View.VISIBLE);
            holder.tvDistance.setVisibility(View.GONE);
            holder.tvPurchase.setVisibility(View.GONE);
        } else {
            holder.tvKitchenAddressStatus.setVisibility(View.GONE);
            holder.tvDistance.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(entity.getDistance())) {
                holder.tvDistance.setText(entity.getDistance());
                holder.tvDistance.setVisibility(View.VISIBLE);
            }
        }
        // Tomorrow-only dishes hide purchase and distance whatever the range branch set. The hint
        // appears only when in range, so an out-of-range tomorrow-only dish shows just the
        // out-of-range label.
        if (entity.getTmr_only() == 1) {

            holder.tvPurchase.setVisibility(View.GONE);
            holder.tvDistance.setVisibility(View.GONE);
            if (entity.getOver_distr_radius() == 0) {
                holder.tvHint.setVisibility(View.VISIBLE);
                holder.tvHint.setText("限预订明日");
            }
        }

        // Special dishes show the special price as the main price and the normal price as the
        // secondary one. For example, price 20 and special price 15 build the main text from 15
        // and a visible secondary text from 20. Non-special dishes show the normal price, and the
        // secondary text stays hidden.
        holder.tvMoney.setText("¥" + FloatUtils.floatFormat(entity.getSpecial_dish() == 1 ? entity.getSpecial_price() : entity.getPrice()));
        holder.tvPreMoney.setVisibility(entity.getSpecial_dish() == 1 ? View.VISIBLE : View.GONE);
        holder.tvPreMoney.setText("¥" + FloatUtils.floatFormat(entity.getPrice()));

        holder.flActivity.setVisibility(View.GONE);

        //点击
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The listener is recreated on every bind and closes over this position's entity,
                // so a recycled row opens the kitchen of the item it now shows. dish_id is added
                // only when positive; otherwise the detail screen receives just kitchen_id.
                Intent intent = new Intent(mContext, KitchenDetailV2Activity.class);
                // NEW_TASK lets the start work from a non-activity context, and
                // EXCLUDE_FROM_RECENTS keeps the started task out of the recent-apps list.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.putExtra("kitchen_id", entity.getKitchen_id());
                if(entity.getDish_id() > 0)
                    intent.putExtra("dish_id", entity.getDish_id());

                mContext.startActivity(intent);
            }
        });
        // Type 2 never gets a long-click listener, and since type is fixed per adapter, a recycled
        // row never carries one from another type. Returning true consumes the long press, so no
        // tap follows it, even for types where it does nothing.
        if(type != 2 ){
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    if(type == 0){
                        showDeleteDialog(entity.getDish_id());
                    }

                    return true;
                }
            });
        }

        return convertView;
    }

    /**
     * Posts an event carrying the dish id only when the user confirms. This adapter's list is not
     * touched here, so the row stays until a subscriber updates the data.
     */
    private void showDeleteDialog(final int dish_id){
        final PrettyMaterialDialog dialog = new PrettyMaterialDialog(mActivity);
        dialog.show("确定要删除该菜品么？", "删除", "取消", new PrettyMaterialDialog.OnPositiveButtonListener() {

            @Override
            public void onPositive(MaterialDialog materialDialog) {
                EventBus.getDefault().post(new EventEntity("type_delete_collect_food",dish_id));

            }
        });

    }

    public void setAddView(boolean addView){
        isAddView = addView;
    }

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
        @Bind(R.id.re_purchase_rate)
        TextView mRePurchaseRate;
        @Bind(R.id.tv_new_dish)
        TextView mNewDishPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
