/*
 * Fills the rows of a dish list from CollectDishEntity items, and the type passed to the
 * constructor chooses between two layouts of the same row. With type 2, each row shows how many
 * people tasted the dish, a purchase or sold-out label and the special notice. Any other type
 * shows the collect count, the distance, stock and kitchen notices and a long-press listener, and
 * type 0 alone turns a long press into a delete confirmation. getView reuses convertView through
 * the tagged ViewHolder, so every field that one branch changes has to be set again on each bind.
 * Deletion is not done here: confirming the dialog posts an event on the default EventBus carrying
 * the dish id.
 */
package com.renrorio.huijia.adapter;

import android.app.Activity;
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
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.CollectDishEntity;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.FloatUtils;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.KitchenUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.view.FlowView;
import com.renrorio.huijia.view.dialog.PrettyMaterialDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The list data and the inflater come from BaseListAdapter, and getItem(position) returns the
 * CollectDishEntity for a row.
 */
public class DishListAdapter extends BaseListAdapter<CollectDishEntity> {

    private Activity mActivity;
    /**
     * Fixed for the adapter's lifetime, so every row takes the same branch. 2 shows the buy button
     * and tasting count; 0 allows long-press delete.
     */
    private int type = 0;// 2 显示购买按钮与品尝人数，0 可长按删除
    /**
     * Stored by the constructor but not read by any method here.
     */
    private int module_id;

    public DishListAdapter(Activity activity, int type, List<CollectDishEntity> listData, int module_id) {
        super(activity, listData);
        this.mActivity = activity;
        this.type = type;
        this.module_id = module_id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null root means the row gets no layout params from parent.
            convertView = mInflater.inflate(R.layout.item_dish_list_layout, null);
            viewHolder = new ViewHolder(convertView);
            // The custom typeface is applied only when the row is first created, because recycled
            // rows keep the typeface they already have.
            setContentTypeface(viewHolder.tvKitchenAddressStatus, viewHolder.tvDishFrom, viewHolder.tvBusinessStatus,
                    viewHolder.tvDistance, viewHolder.tvCollectionCount, viewHolder.tvBusinessSubStatus);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CollectDishEntity entity = getItem(position);
        // The cover image URL is taken from the entity's image_url value through KitchenUtils.
        String coverImageUrl = KitchenUtils.getImageUrlByStringArr(entity.getImage_url());
        ImageLoaderUtils.mImageLoader.displayImage(coverImageUrl, viewHolder.psivCoverImg, ImageLoaderUtils.mSplashOptions);
        viewHolder.tvDishName.setText(entity.getDish_name());
        viewHolder.tvDishFrom.setText("来自" + (entity.getKitchen_name()));
        // 距离
        viewHolder.tvDistance.setText(TextUtils.isEmpty(entity.getDistance()) ? "" : entity.getDistance());
        // 品尝或收藏人数
        int count = type == 2 ? entity.getEat_num() : entity.getCollect_cnt();
        String countStr = type == 2 ? "人品尝" : "人收藏";
        viewHolder.tvCollectionCount.setText(count + countStr);
        viewHolder.tvCollectionCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);

        // The out-of-range address warning is shown only when over_distr_radius equals 1.
        viewHolder.tvKitchenAddressStatus.setVisibility(entity.getOver_distr_radius() == 1 ? View.VISIBLE : View.GONE);
        // 价格
        viewHolder.tvMoney.setText("¥" + FloatUtils.floatFormat(entity.getSpecial_dish() == 1 ? entity.getSpecial_price() : entity.getPrice()));
        viewHolder.tvPreMoney.setVisibility(entity.getSpecial_dish() == 1 ? View.VISIBLE : View.GONE);
        viewHolder.tvPreMoney.setText("¥" + FloatUtils.floatFormat(entity.getPrice()));

        // Outside type 2 the purchase label is hidden and the stock and kitchen notices take its
        // place.
        if (type != 2) {
            viewHolder.tvPurchase.setVisibility(View.GONE);

            //蓝色状态文字
            if (TextUtils.isEmpty(entity.getStock_notice())) {
                viewHolder.tvBlueStatus.setVisibility(View.GONE);
            } else {
                viewHolder.tvBlueStatus.setVisibility(View.VISIBLE);
                viewHolder.tvBlueStatus.setText(entity.getStock_notice());
            }

            //商家状态：文字、子文字、图标
            if (TextUtils.isEmpty(entity.getKitchen_notice())) {
                viewHolder.llBusinessStatus.setVisibility(View.GONE);
            } else {
                //主信息
                viewHolder.llBusinessStatus.setVisibility(View.VISIBLE);
                viewHolder.tvBusinessStatus.setText(entity.getKitchen_notice());

                //子信息
                if (TextUtils.isEmpty(entity.getKitchen_tip())) {
                    viewHolder.tvBusinessSubStatus.setVisibility(View.GONE);
                } else {
                    viewHolder.tvBusinessSubStatus.setVisibility(View.VISIBLE);
                    viewHolder.tvBusinessSubStatus.setText(entity.getKitchen_tip());
                }

                //图标信息
                if (!TextUtils.isEmpty(entity.getKitchen_notice_icon())) {
                    // The icon is loaded only when a URL exists. Otherwise the drawable is
                    // cleared, so a recycled row does not show an earlier dish's icon.
                    ImageLoaderUtils.mImageLoader.displayImage(entity.getKitchen_notice_icon(), viewHolder.ivBusinessStatus, ImageLoaderUtils.noFlashOptions);
                } else {
                    viewHolder.ivBusinessStatus.setImageDrawable(null);
                }
            }
        } else {
            viewHolder.tvDistance.setVisibility(View.GONE);

            viewHolder.tvPurchase.setVisibility(View.VISIBLE);
            // A stock of zero or below selects the label and changes its text to "已售罄" (sold out).
            // Any positive stock shows "购买" (buy).
            viewHolder.tvPurchase.setSelected(entity.getStock() <= 0 ? true : false);
            viewHolder.tvPurchase.setText(entity.getStock() <= 0 ? "已售罄" : "购买");

            viewHolder.llBusinessStatus.setVisibility(View.GONE);


            //蓝色状态文字
            if (TextUtils.isEmpty(entity.getSpecial_notice())) {
                viewHolder.tvBlueStatus.setVisibility(View.GONE);
            } else {
                viewHolder.tvBlueStatus.setVisibility(View.VISIBLE);
                viewHolder.tvBlueStatus.setText(entity.getSpecial_notice());
            }
        }

        //初始化标签
        viewHolder.flActivity.removeAllViews();

        //适配标签
        if (entity.getActivity_tags() != null && entity.getActivity_tags().size() > 0) {
            for (String item : entity.getActivity_tags()) {
                // Empty tag strings are skipped. A tag list made up only of empty strings
                // therefore leaves the FlowView visible with no children.
                if (!StringUtil.isEmpty(item)) {
                    View view = View.inflate(mContext, R.layout.fragment_home_item_fanpiao, null);
                    TextView tvTag = (TextView) view.findViewById(R.id.tv_tag);
                    tvTag.setText(item);

                    SetTypefaceUtils.setContentTypeface(tvTag);

                    viewHolder.flActivity.addView(view);
                }
            }

            viewHolder.flActivity.setVisibility(View.VISIBLE);
        } else {
            viewHolder.flActivity.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so a click always opens the dish the row
        // currently shows rather than the one it was first created for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // 跳转到菜品详情
                NavigateManager.gotoDishDetailActivity(mActivity, entity.getDish_id(), true);
            }
        });

        /**
         * 删除功能
         */
        if (type != 2) {
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    if (type == 0) {
                        showDeleteDialog(entity.getDish_id());
                    }
                    // Returning true consumes the long press even when no dialog opens, so no
                    // click follows it.
                    return true;
                }
            });
        }

        return convertView;
    }

    /**
     * Opens a confirmation dialog and, when the positive button is pressed, posts an event with
     * the "type_delete_collect_food" key and the dish id. The row stays in this list unless a
     * subscriber changes the data and refreshes the adapter.
     */
    private void showDeleteDialog(final int dish_id) {
        new PrettyMaterialDialog(mActivity).show("确定要删除该菜品么？", "删除",
                "取消", new PrettyMaterialDialog.OnPositiveButtonListener() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        EventBus.getDefault().post(new EventEntity("type_delete_collect_food", dish_id));
                    }
                });
    }

    static class ViewHolder {
        @Bind(R.id.psiv_cover_img)
        ImageView psivCoverImg;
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
