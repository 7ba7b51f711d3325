/*
 * Feeds an expandable list in which each group is a kitchen and each child is one of that
 * kitchen's collected dishes, both read from the shared mData list. getGroupView and getChildView
 * inflate a row once and keep a holder in the view's tag. On every call they rebind text,
 * visibility and click listeners, so a recycled row shows its current item. A tap checks the
 * network, sets GlobalParams.ORDER_FROM and opens the kitchen or dish detail screen. A long press
 * on a dish opens a confirmation dialog whose delete button posts an event on the default EventBus
 * and leaves mData unchanged.
 */
package com.renrorio.huijia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.CollectFoodKitchen;
import com.renrorio.huijia.model.CollectFoodKitchenFood;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.activity.FoodDetailActivity;
import com.renrorio.huijia.ui.activity.KitchenDetailActivity;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.statistics.HJClickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollectFoodAdapter extends BaseExpandableListAdapter {

    /**
     * Serves as the inflater context, the toast and dialog host, and the starter of the detail
     * activities.
     */
    private Activity mActivity;
    /**
     * Groups follow list positions, and each kitchen's getCollections() supplies its children.
     * Nothing here calls notifyDataSetChanged, so callers that change this list must refresh the
     * list view themselves.
     */
    private List<CollectFoodKitchen> mData;

    public CollectFoodAdapter(Activity mActivity, List<CollectFoodKitchen> mData) {
        this.mActivity = mActivity;
        this.mData = mData;
    }

    /**
     * Swaps in the caller's list reference without notifying the view; later addALL calls append
     * to that same list.
     */
    public void setAllData(List<CollectFoodKitchen> mData) {
        this.mData = mData;
    }

    /**
     * A null or empty batch is ignored. Otherwise the kitchens are appended in order, so 3
     * kitchens plus a batch of 2 gives 5 groups.
     */
    public void addALL(List<CollectFoodKitchen> data) {
        if(data == null || data.size() == 0) return;
        this.mData.addAll(data);
    }

    public List<CollectFoodKitchen> getData(){
        return mData;
    }

    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A kitchen with 4 collections shows 4 child rows.
        return mData.get(groupPosition).getCollections().size();
    }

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
        ViewHolder holder;
        // Only a freshly inflated header builds a ViewHolder and sets fonts. A recycled header
        // reuses the holder from its tag and keeps the fonts it already has.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_collect_food_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

            SetTypefaceUtils.setTitleTypeface();
            SetTypefaceUtils.setContentTypeface(holder.tvKitchenName,holder.tvOutRangeTip,holder.tvDistance,holder.tvStatus);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The listener below captures this final entity and is replaced on each bind, so a
        // recycled header never opens its previous kitchen.
        final CollectFoodKitchen entity = mData.get(groupPosition);
        holder.tvKitchenName.setText(entity.getKitchen_name());
        holder.tvDistance.setText(entity.getDistance());
        holder.llKitchenInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // With no connection only a toast is shown and no screen opens.
                if (!CheckNetUtils.checkNet(mActivity)) {
                    Toast.makeText(mActivity, mActivity.getString(R.string.s_no_net), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The origin tag is stored before startActivity so the detail screen can read it
                // from GlobalParams.
                GlobalParams.ORDER_FROM = "mylikedish";
                Intent intent = new Intent(mActivity, KitchenDetailActivity.class);
                intent.putExtra("kitchen_id", entity.getKitchen_id());
                intent.putExtra("kitchen_name", entity.getKitchen_name());
                mActivity.startActivity(intent);
            }
        });

        boolean isShowRage = entity.isShowRange();
        holder.llOutRange.setVisibility(isShowRage ? View.VISIBLE : View.GONE);

        // An empty or null status hides tvStatus rather than showing blank text.
        if(!TextUtils.isEmpty(entity.getStatus())){
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText(entity.getStatus());
        }else{
            holder.tvStatus.setVisibility(View.GONE);
        }

        // The top divider is hidden on the first group and whenever the out-of-range tip shows.
        // Group 0 gets GONE and group 2 without the tip gets VISIBLE. Group 2 with the tip first
        // gets VISIBLE here and is then set to GONE by the check below.
        holder.viewHeadDivider.setVisibility(groupPosition == 0 ? View.GONE : View.VISIBLE);
        if(isShowRage){
            holder.viewHeadDivider.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mActivity, R.layout.fragment_collect_food_item_food, null);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        // The dish is found by both positions. The kitchen_id sent to the detail screen is read
        // from the group when the click happens.
        final CollectFoodKitchenFood entity = mData.get(groupPosition).getCollections().get(childPosition);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // The click is logged with the dish id before the network check, so taps made
                // offline are counted too.
                HJClickAgent.onEvent(mActivity, "DishCollectionClick", String.valueOf(entity.getDish_id()));
                if (!CheckNetUtils.checkNet(mActivity)) {
                    Toast.makeText(mActivity, mActivity.getString(R.string.s_no_net), Toast.LENGTH_SHORT).show();
                    return;
                }

                GlobalParams.ORDER_FROM = "mylikedish";
                Intent mIntent = new Intent(mActivity, FoodDetailActivity.class);
                // These flags start the dish detail as a new task that stays out of the recents
                // list.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                mIntent.putExtra("kitchen_id", mData.get(groupPosition).getKitchen_id());
                mIntent.putExtra("dish_id", entity.getDish_id());
                mActivity.startActivity(mIntent);
            }
        });

        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the ordinary click does not also open
                // the dish.
                showDeleteDialog(entity.getDish_id());
                return true;
            }
        });

        // is_shelves of 0 shows the status overlay, and the price is hidden a few lines below. Any
        // other value hides the overlay and shows the price.
        holder.rlFoodStatus.setVisibility(entity.getIs_shelves() == 0 ? View.VISIBLE : View.GONE);
        ImageLoaderUtils.mImageLoader.displayImage(entity.getImage_url(), holder.ivPic, ImageLoaderUtils.noFlashOptions);
        holder.tvName.setText(entity.getDish_name());
        holder.tvMoney.setText("¥" + entity.getPrice());
        holder.tvMoney.setVisibility(entity.getIs_shelves() == 0 ? View.GONE : View.VISIBLE);
        // The separator is dropped under a kitchen's last dish. With 3 dishes, childPosition 2
        // gets GONE while 0 and 1 get VISIBLE.
        holder.line.setVisibility(childPosition == mData.get(groupPosition).getCollections().size() - 1 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }



    /**
     * 显示删除对话框
     */
    private void showDeleteDialog(final int dish_id) {
        // cancelable(false) keeps the dialog open on back presses and outside taps, so only the
        // two buttons close it. Confirming only dismisses the dialog and posts
        // type_delete_collect_food with the dish id, leaving the removal itself to the EventBus
        // subscriber.
        new MaterialDialog.Builder(mActivity)
                .title("提示")
                .content("确定要删除该菜品么？")
                .positiveText("删除")
                .negativeText("取消")
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        EventBus.getDefault().post(new EventEntity("type_delete_collect_food", dish_id));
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
        @Bind(R.id.tv_out_range_tip)
        TextView tvOutRangeTip;
        @Bind(R.id.ll_out_range)
        LinearLayout llOutRange;
        @Bind(R.id.tv_kitchen_name)
        TextView tvKitchenName;
        @Bind(R.id.tv_distance)
        TextView tvDistance;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.ll_kitchen_info)
        LinearLayout llKitchenInfo;
        @Bind(R.id.view_head_divider)
        View viewHeadDivider;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds one dish row's views. Fonts are applied right after binding, and because the
     * constructor runs only on inflation this happens once per row view.
     */
    class ChildHolder {
        @Bind(R.id.iv_pic)
        ImageView ivPic;
        @Bind(R.id.tv_food_status)
        TextView tvFoodStatus;
        @Bind(R.id.rl_food_status)
        RelativeLayout rlFoodStatus;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.view_line)
        View line;

        ChildHolder(View view) {
            ButterKnife.bind(this, view);

            SetTypefaceUtils.setTitleTypeface(tvName);
            SetTypefaceUtils.setContentTypeface(tvMoney,tvFoodStatus);
        }
    }
}
