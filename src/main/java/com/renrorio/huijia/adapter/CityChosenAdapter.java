/*
 * Lists a city's featured kitchens. Each row shows a cover image, cook image, name, native place,
 * optional story and notice, and a line of signature dishes. getView takes the holder from the row
 * tag, fills it from the CityChosenItem, and gives the row a click listener that opens the kitchen
 * detail screen for a result. The holder sizes the cover container from the screen width when a
 * row is first created, and a divider is shown only under the last row.
 */
package com.renrorio.huijia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.CityChosenItem;
import com.renrorio.huijia.ui.activity.KitchenDetailV2Activity;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StringUtil;

import java.util.List;

public class CityChosenAdapter extends BaseListAdapter<CityChosenItem> {

    private Activity mActivity;
    /**
     * Request code passed to startActivityForResult for the detail screen, so the result reaches
     * mActivity tagged with this value.
     */
    private static final int GOTO_KITCHEN_DETAIL = 1000;

    public CityChosenAdapter(Activity context, List<CityChosenItem> mList) {
        super(context, mList);
        mActivity = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(mActivity, R.layout.activity_city_chosen_item, null);
            holder = new ViewHolder(convertView, mActivity);
            convertView.setTag(holder);
        }

        final CityChosenItem item = getItem(position);
        ImageLoaderUtils.mImageLoader.displayImage(item.getCover_image_url(), holder.ivImg, ImageLoaderUtils.mOptions);
        ImageLoaderUtils.mImageLoader.displayImage(item.getCook_image_url(), holder.civImg, ImageLoaderUtils.mRoundOptions);
        holder.tvKitchenName.setText(item.getKitchen_name());
        holder.tvAddress.setText(item.getNative_place());
        holder.tvStory.setText(item.getRecommend_msg());
        // Story and notice are hidden when StringUtil.isEmpty reports them empty, so rows without
        // them take no space.
        holder.tvStory.setVisibility(StringUtil.isEmpty(item.getRecommend_msg()) ? View.GONE : View.VISIBLE);
        holder.tvStatus.setText(item.getNotice());
        holder.tvStatus.setVisibility(StringUtil.isEmpty(item.getNotice()) ? View.GONE : View.VISIBLE);

        List<String> recommend_dishes = item.getRecommend_dishes();
        // Dish names are joined with " · " after the "招牌菜: " prefix, with no separator after the
        // last name. For the dishes A, B and C, the text is "招牌菜: A · B · C". A null or empty list
        // shows the 暂无 placeholder instead.
        if (recommend_dishes != null && recommend_dishes.size() > 0) {
            StringBuilder sp = new StringBuilder();
            sp.append("招牌菜: ");
            for (int i = 0, k = recommend_dishes.size(); i < k; i++) {
                sp.append(recommend_dishes.get(i));
                if (i != recommend_dishes.size() - 1) {
                    sp.append(" · ");
                }
            }

            holder.tvGoodFood.setText(sp.toString());
        } else {
            holder.tvGoodFood.setText("招牌菜: 暂无");
        }

        // The listener is replaced on every bind, so it captures the item at this position and not
        // the one a recycled row showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(mActivity, KitchenDetailV2Activity.class);
                intent.putExtra("kitchen_id", item.getKitchen_id());
                mActivity.startActivityForResult(intent, GOTO_KITCHEN_DETAIL);
            }
        });

        // Only the row whose position equals getCount() - 1 shows the divider, and rows recycled
        // into other positions hide it again.
        holder.viewDivider.setVisibility(position == (getCount() - 1) ? View.VISIBLE : View.GONE);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.iv_img)
        ImageView ivImg;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.rl_img)
        RelativeLayout rlImg;
        @Bind(R.id.civ_img)
        CircularImageView civImg;
        @Bind(R.id.tv_kitchen_name)
        TextView tvKitchenName;
        @Bind(R.id.tv_address)
        TextView tvAddress;
        @Bind(R.id.ll_kitchen)
        LinearLayout llKitchen;
        @Bind(R.id.tv_story)
        TextView tvStory;
        @Bind(R.id.tv_good_food)
        TextView tvGoodFood;
        @Bind(R.id.ll_good_food)
        LinearLayout llGoodFood;
        @Bind(R.id.view_divider)
        View viewDivider;

        ViewHolder(View view, Activity activity) {
            ButterKnife.bind(this, view);
            SetTypefaceUtils.setContentTypeface(tvAddress, tvGoodFood, tvStory, tvStatus, tvKitchenName);
            // 动态设置图片高度
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlImg
                    .getLayoutParams();
            // Each new holder writes the current display width into the shared
            // GlobalParams.SCREEN_WIDTH, then sets the image height to a 16:9 ratio. For a width
            // of 1080, integer math gives 1080 * 9 / 16 = 607.
            GlobalParams.SCREEN_WIDTH = activity.getWindowManager().getDefaultDisplay().getWidth();
            params.height = GlobalParams.SCREEN_WIDTH * 9 / 16;
            rlImg.setLayoutParams(params);
        }
    }
}
