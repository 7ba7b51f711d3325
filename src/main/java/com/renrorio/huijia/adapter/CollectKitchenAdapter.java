/*
 * Binds each collected kitchen to a list row that shows its name, star rating, distance, address,
 * first image, a new-dish marker and a closed overlay. A row is inflated once and its holder is
 * kept in the tag, while data and listeners are rebound on every getView call. A tap logs two
 * analytics events and opens the kitchen detail for a result. A long press asks for confirmation
 * and, on delete, posts a kitchen-delete event on the default EventBus without changing the list.
 */
package com.renrorio.huijia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.CollectKitchenItem;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.activity.KitchenDetailActivity;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.statistics.HJClickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 收藏的厨房
 */
public class CollectKitchenAdapter extends BaseListAdapter<CollectKitchenItem> {

    /**
     * Kept beside the base class context because startActivityForResult needs an Activity.
     */
    private Activity mActivity;
    /**
     * This request code is sent with the kitchen detail launch, so the host activity's
     * onActivityResult can tell that screen's result apart.
     */
    private static final int GOTO_KITCHEN_DETAIL = 1000;

    public CollectKitchenAdapter(Activity activity, List<CollectKitchenItem> data) {
        super(activity, data);
        this.mActivity = activity;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // mInflater and getItem come from BaseListAdapter.
            convertView = mInflater.inflate(R.layout.fragment_collect_kitchen_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        final CollectKitchenItem item = getItem(position);
        holder.rbStar.setRating(item.getStar());
        holder.tvName.setText(item.getKitchen_name());
        holder.tvDistance.setText(item.getDistance());
        holder.tvAddress.setText(item.getAddress());
        // new_dish of 1 shows the marker, and any other value hides it.
        holder.ivHaveNew.setVisibility(item.getNew_dish() == 1 ? View.VISIBLE : View.GONE);

        String urls = item.getKitchen_image_url();
        // Only the first comma-separated URL is displayed, so "a.jpg,b.jpg" loads a.jpg. A value
        // with no commas is used whole.
        String url = urls.split(",")[0];
        ImageLoaderUtils.mImageLoader.displayImage(url, holder.ivPic, ImageLoaderUtils.mOptions);

        // is_open of 1 hides the closed overlay, and every other value shows it.
        if (item.getIs_open() == 1) {
            holder.rlKitchenStatus.setVisibility(View.GONE);
        } else {
            holder.rlKitchenStatus.setVisibility(View.VISIBLE);
        }

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                HJClickAgent.onEvent(mActivity, "CollectKitchenClick");
                HJClickAgent.onEvent(mActivity, "KitchenCollectionClick", String.valueOf(item.getKitchen_id()));
                // The origin is stored before launching so the detail screen can read where the
                // visit came from.
                GlobalParams.ORDER_FROM = "mylike";
                Intent intent = new Intent(mActivity, KitchenDetailActivity.class);
                intent.putExtra("kitchen_id", item.getKitchen_id());
                intent.putExtra("kitchen_name", item.getKitchen_name());
                mActivity.startActivityForResult(intent, GOTO_KITCHEN_DETAIL);
            }
        });

        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                showDeleteDialog(item.getKitchen_id());
                return true;
            }
        });

        return convertView;
    }

    /**
     * 显示删除对话框
     */
    private void showDeleteDialog(final int kitchen_id) {
        // The dialog is built on the base class context and cannot be cancelled, so only its
        // buttons close it. Deleting is left to whichever subscriber handles
        // type_delete_collect_kitchen.
        new MaterialDialog.Builder(mContext)
                .title("提示")
                .content("确定要删除该厨房么？")
                .positiveText("删除")
                .negativeText("取消")
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        EventBus.getDefault().post(new EventEntity("type_delete_collect_kitchen", kitchen_id));
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    static class ViewHolder {
        @Bind(R.id.iv_pic)
        ImageView ivPic;
        @Bind(R.id.tv_kitchen_status)
        TextView tvKitchenStatus;
        @Bind(R.id.rl_kitchen_status)
        RelativeLayout rlKitchenStatus;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.rb_star)
        RatingBar rbStar;
        @Bind(R.id.tv_distance)
        TextView tvDistance;
        @Bind(R.id.tv_address)
        TextView tvAddress;
        @Bind(R.id.iv_have_new)
        ImageView ivHaveNew;

        /**
         * Fonts are set once right after binding, so recycled rows keep them.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            SetTypefaceUtils.setTitleTypeface(tvName, tvKitchenStatus);
            SetTypefaceUtils.setContentTypeface(tvAddress, tvDistance);
        }
    }


}
