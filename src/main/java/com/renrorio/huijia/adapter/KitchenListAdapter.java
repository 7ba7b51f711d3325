/*
 * Fills the rows of a kitchen list from KitchenEntity items and reuses each row through a
 * ViewHolder stored as the view's tag. For every row, getView sets the cover, the flag image, the
 * business-status block, the recommendation text and the activity tags. It then splits on type:
 * type 2 shows the recommend block, and any other type shows the search/collect block, where type
 * 0 hides the price and shows the eat count instead. Tapping a row sets GlobalParams.KITCHEN_FROM
 * according to type and opens KitchenDetailV2Activity for a result. In type 0, a long press asks
 * for confirmation and then posts a deletion event on EventBus; the deletion itself is not
 * performed here.
 */
package com.renrorio.huijia.adapter;

import android.app.Activity;
import android.content.Intent;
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.KitchenEntity;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.activity.KitchenDetailV2Activity;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.KitchenUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.view.HJTextView;
import com.renrorio.huijia.view.custom.FlowLayout;
import com.renrorio.huijia.view.dialog.PrettyMaterialDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class KitchenListAdapter extends BaseListAdapter<KitchenEntity> {

    private boolean isFirst = true;
    /**
     * The type is fixed for the adapter's lifetime, so every row takes the same branch in getView.
     * Type 0 and type 2 get special handling, and all other values share the non-2 path.
     */
    private int type = 0;
    private Activity mActivity;
    /**
     * Request code for startActivityForResult, so the host activity can recognise the return from
     * the detail screen in its onActivityResult.
     */
    private static final int GOTO_KITCHEN_DETAIL = 1000;
    private int module_id;

    /**
     * The Activity is kept separately from the context given to the base class, because
     * startActivityForResult and the delete dialog both need an Activity.
     */
    public KitchenListAdapter(Activity activity, int type, List<KitchenEntity> list, int module_id) {
        super(activity, list);
        this.mActivity = activity;
        this.type = type;
        this.module_id = module_id;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row gets its holder and typeface only once. Recycled rows keep both, so the code
        // after the if/else must reset every view whose state depends on the entity.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_kitchen_list_layout,
                    null);

            holder = new ViewHolder(convertView);
            // The typeface is applied only to these nine list-mode text views. The recommend-mode
            // HJTextViews are not passed here.
            setContentTypeface(holder.tvKitchenName, holder.tvKitchenAddressStatus,
                    holder.tvEatTime, holder.tvRedStatus, holder.tvDistance, holder.tvCollectionCount,
                    holder.tvMoneyTip, holder.tvBusinessStatus, holder.tvBusinessSubStatus);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final KitchenEntity entity = getItem(position);
        // The cover URL is chosen by KitchenUtils from the entity's cover-image field, which may
        // hold several addresses.
        String kitchenCoverImageUrl = KitchenUtils.getImageUrlByStringArr(entity.getCover_image_url());
        ImageLoaderUtils.mImageLoader.displayImage(kitchenCoverImageUrl, holder.psivCoverImg,
                ImageLoaderUtils.mSplashOptions);//显示厨房封面

        //判断是否显示厨房标签
        if (!TextUtils.isEmpty(entity.getKitchen_flag())) {
            holder.ivKitchenRelationship.setVisibility(View.VISIBLE);
            ImageLoaderUtils.mImageLoader.displayImage(entity.getKitchen_flag(),
                    holder.ivKitchenRelationship, ImageLoaderUtils.noFlashOptions);
        } else {
            holder.ivKitchenRelationship.setVisibility(View.GONE);
        }

        // When the notice is empty, the whole status block is hidden. The tip and icon keep
        // whatever a recycled row last held, but they cannot be seen.
        if (TextUtils.isEmpty(entity.getKitchen_notice())){
            holder.llBusinessStatus.setVisibility(View.GONE);
        }else {
            holder.llBusinessStatus.setVisibility(View.VISIBLE);
            holder.tvBusinessStatus.setText(entity.getKitchen_notice());//显示厨房营业状态
            if (TextUtils.isEmpty(entity.getKitchen_tip())){//显示厨房营业状态前注
                holder.tvBusinessSubStatus.setVisibility(View.GONE);
            }else {
                holder.tvBusinessSubStatus.setVisibility(View.VISIBLE);
                holder.tvBusinessSubStatus.setText(entity.getKitchen_tip());
            }
            if (! TextUtils.isEmpty(entity.getKitchen_notice_icon())) {//显示厨房营业状态图标
                holder.ivBusinessStatus.setVisibility(View.VISIBLE);
                ImageLoaderUtils.mImageLoader.displayImage(entity.getKitchen_notice_icon(),
                        holder.ivBusinessStatus, ImageLoaderUtils.mKitchenStatusOptions);
            } else {
                holder.ivBusinessStatus.setVisibility(View.GONE);
            }
        }

        //加载厨房评语item_comment_flow
        holder.mRecommendLayout.removeAllViews();
        if (!StringUtil.isEmpty(entity.getRecommend_msg())){
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_comment_flow,null);
            TextView text = (TextView) v.findViewById(R.id.text);
            text.setText(entity.getRecommend_msg());
            holder.mRecommendLayout.addView(v);
            holder.mRecommendLayout.setVisibility(View.VISIBLE);
        }else {
            holder.mRecommendLayout.setVisibility(View.GONE);
        }

        //加载活动
        if (entity.getActivity_list() != null && entity.getActivity_list().size() > 0){
            holder.flActivity.removeAllViews();
            if (entity.getActivity_list() != null && entity.getActivity_list().size() > 0){
                for (int i = 0; i < entity.getActivity_list().size(); i++){
                    KitchenEntity.Tags activity = entity.getActivity_list().get(i);
                    // Null tags and tags with an empty name are skipped, and their inflated view
                    // is dropped. If every tag is skipped, the layout is still made visible,
                    // though it is empty.
                    if (activity != null){
                        View v = View.inflate(mContext, R.layout.item_piao_dish, null);
                        TextView text = (TextView) v.findViewById(R.id.text);
                        ImageView img = (ImageView) v.findViewById(R.id.img);
                        if (!TextUtils.isEmpty(activity.name)) {
                            text.setText(activity.name);
                            SetTypefaceUtils.setContentTypeface(text);
                            if (!TextUtils.isEmpty(activity.icon)){
                                ImageLoaderUtils.mImageLoader.displayImage(activity.icon, img, ImageLoaderUtils.noFlashOptions);
                            }else {
                                // Each tag view is freshly inflated, so hiding the icon needs no
                                // matching reset for later rows.
                                img.setVisibility(View.GONE);
                            }
                            holder.flActivity.addView(v);
                        }
                    }
                }
                holder.flActivity.setVisibility(View.VISIBLE);
            }else {
                holder.flActivity.setVisibility(View.GONE);
            }
        } else {
            holder.flActivity.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind so that it captures this row's entity. Type 1 and
        // other values leave KITCHEN_FROM at whatever it was set to last.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (type == 0) {
                    GlobalParams.KITCHEN_FROM = "fav";
                } else if (type == 2){
                    GlobalParams.KITCHEN_FROM = "homeRecommendKitchen";
                }

                Intent i = new Intent(mActivity, KitchenDetailV2Activity.class);
                i.putExtra("kitchen_id", entity.getKitchen_id());
                mActivity.startActivityForResult(i, GOTO_KITCHEN_DETAIL);
            }
        });

        if (type != 2) {
            holder.rlSearchCollect.setVisibility(View.VISIBLE);
            holder.rlRecommendKitchen.setVisibility(View.GONE);
            holder.tvKitchenName.setText(StringUtil.isEmpty(entity.getKitchen_name()) ? "" : entity.getKitchen_name());
            holder.tvDistance.setText(TextUtils.isEmpty(entity.getDistance()) ? "" : entity.getDistance());
            // An over_distr_radius value of 1 shows the address-status label. In list mode,
            // is_distr is not checked.
            holder.tvKitchenAddressStatus.setVisibility(entity.getOver_distr_radius() == 1 ? View.VISIBLE : View.GONE);
            // The count text is set even when it is 0, but it is hidden in that case. For example,
            // collect_cnt 12 shows "12人收藏".
            holder.tvCollectionCount.setText(entity.getCollect_cnt() + "人收藏");
            holder.tvCollectionCount.setVisibility(entity.getCollect_cnt() > 0 ? View.VISIBLE : View.GONE);
            holder.tvRedStatus.setVisibility(entity.getNew_dish() == 1 ? View.VISIBLE : View.GONE);

            // In type 0 the price block is hidden and the eat count is shown only when positive,
            // for example "吃过3次". Any other non-2 type hides the eat count and shows the average
            // price instead.
            if (type == 0) {
                setVisibility(View.GONE, holder.llMoney);
                //收藏厨房
                if (entity.getEat_num() > 0) {
                    holder.tvEatTime.setVisibility(View.VISIBLE);
                    holder.tvEatTime.setText("吃过" + entity.getEat_num() + "次");
                } else {
                    holder.tvEatTime.setVisibility(View.GONE);
                }
            } else {
                setVisibility(View.GONE, holder.tvEatTime);
                setVisibility(View.VISIBLE, holder.llMoney);
                holder.tvMoney.setText("" + entity.getAvg_price());
            }

            //长按事件
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (type == 0) {
                        showDeleteDialog(entity.getKitchen_id());
                    }
                    return true;
                }
            });
        } else {
            holder.rlSearchCollect.setVisibility(View.GONE);
            holder.rlRecommendKitchen.setVisibility(View.VISIBLE);
            holder.tvRecommendKitchenName.setText(StringUtil.isEmpty(entity.getKitchen_name()) ? "" : entity.getKitchen_name());
            holder.tvRecommendKitchenDistance.setText(TextUtils.isEmpty(entity.getDistance()) ? "" : entity.getDistance());
            // Unlike list mode, the recommend address label needs both is_distr == 1 and
            // over_distr_radius == 1.
            holder.tvRecommendKitchenAddressStatus.setVisibility(entity.getIs_distr() == 1 && entity.getOver_distr_radius() == 1 ? View.VISIBLE : View.GONE);

            // Builds the rating and sales line. For example, star 5 with month_sale 350 gives "5分
            // ·  月售300+单", star 0 with month_sale 12 gives "月售12单", and with both at 0 the text is
            // empty and the view is hidden.
            StringBuilder builder = new StringBuilder();
            if (entity.getStar() > 0) {
                builder.append(entity.getStar()).append("分");
            }
            if (entity.getMonth_sale() > 0) {
                // The separator is added only when a rating was already appended, so a lone sales
                // figure never starts with "·".
                if (!StringUtil.isEmpty(builder.toString())) {
                    builder.append("  ·  ");
                }
                // Sales above 300 are shown as the fixed text "300+". The ternary mixes an int and
                // a String, so it appends the value as an Object.
                builder.append("月售").append(entity.getMonth_sale() <= 300 ? entity.getMonth_sale() : "300+").append("单");
            }
            holder.tvRecommendKitchenDesc.setVisibility(StringUtil.isEmpty(builder.toString()) ? View.GONE : View.VISIBLE);
            holder.tvRecommendKitchenDesc.setText(StringUtil.isEmpty(builder.toString()) ? "" : builder.toString());

            holder.tvRecommendKitchenRedStatus.setVisibility(entity.getNew_dish() == 1 ? View.VISIBLE : View.GONE);
            holder.tvRecommendKitchenGrayStatus.setVisibility(StringUtil.isEmpty(entity.getRecommend_msg()) ? View.GONE : View.VISIBLE);
            holder.tvRecommendKitchenGrayStatus.setText(StringUtil.isEmpty(entity.getRecommend_msg()) ? "" : entity.getRecommend_msg());

            // The "¥" prefix is always kept, so an empty average price shows just "¥".
            String price = "¥" + (StringUtil.isEmpty(entity.getAvg_price())? "" : entity.getAvg_price());
            holder.tvRecommendKitchenMoney.setText(price);
        }
        return convertView;
    }

    /**
     * Only a confirmed delete posts an event carrying the "type_delete_collect_kitchen" key and
     * the kitchen id. The removal must be done by an EventBus subscriber; cancelling posts
     * nothing.
     */
    private void showDeleteDialog(final int kitchen_id) {
        new PrettyMaterialDialog(mActivity).show("确定要删除该厨房么？", "删除", "取消", new PrettyMaterialDialog
                .OnPositiveButtonListener() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                EventBus.getDefault().post(new EventEntity("type_delete_collect_kitchen", kitchen_id));
            }
        });
    }

    static class ViewHolder {
        @Bind(R.id.psiv_cover_img)
        PorterShapeImageView psivCoverImg;
        @Bind(R.id.iv_kitchen_relationship)
        ImageView ivKitchenRelationship;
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
        @Bind(R.id.tv_kitchen_name)
        TextView tvKitchenName;
        @Bind(R.id.tv_eat_time)
        TextView tvEatTime;
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.tv_money_tip)
        TextView tvMoneyTip;
        @Bind(R.id.ll_money)
        LinearLayout llMoney;
        @Bind(R.id.tv_red_status)
        TextView tvRedStatus;
        @Bind(R.id.tv_collection_count)
        TextView tvCollectionCount;
        @Bind(R.id.tv_kitchen_address_status)
        TextView tvKitchenAddressStatus;
        @Bind(R.id.tv_distance)
        TextView tvDistance;
        @Bind(R.id.rl_search_collect)
        RelativeLayout rlSearchCollect;
        @Bind(R.id.tv_recommend_kitchen_name)
        HJTextView tvRecommendKitchenName;
        @Bind(R.id.tv_recommend_kitchen_desc)
        HJTextView tvRecommendKitchenDesc;
        @Bind(R.id.tv_recommend_kitchen_red_status)
        HJTextView tvRecommendKitchenRedStatus;
        @Bind(R.id.tv_recommend_kitchen_gray_status)
        HJTextView tvRecommendKitchenGrayStatus;
        @Bind(R.id.tv_recommend_kitchen_money)
        HJTextView tvRecommendKitchenMoney;
        @Bind(R.id.ll_recommend_dish_money)
        LinearLayout llRecommendDishMoney;
        @Bind(R.id.tv_recommend_kitchen_address_status)
        HJTextView tvRecommendKitchenAddressStatus;
        @Bind(R.id.tv_recommend_kitchen_distance)
        HJTextView tvRecommendKitchenDistance;
        @Bind(R.id.tv_out_range)
        HJTextView tvOutRange;
        @Bind(R.id.rl_recommend_kitchen)
        RelativeLayout rlRecommendKitchen;
        @Bind(R.id.fl_activity)
        FlowLayout flActivity;
        @Bind(R.id.recommend_layout)
        LinearLayout mRecommendLayout;

        /**
         * All fields are filled from the row view during construction, so a holder is complete
         * before getView stores it as the tag.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
