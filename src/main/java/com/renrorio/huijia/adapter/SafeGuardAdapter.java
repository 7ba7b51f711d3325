/*
 * Renders each kitchen-safety record as a timeline card: date, connector lines, praise count, a
 * grid of kitchen photos and a praise icon. The constructor computes the photo cell size once from
 * the window width. getView reuses holders through the convertView tag, rebuilds the photo grid on
 * every call, and opens an image pager when a photo is tapped. A tap on the praise icon plays a
 * burst animation when the user is logged in and has not yet praised, then posts an EventBus event
 * carrying the record's praise state, id and position. The adapter itself never changes is_praise.
 */
package com.renrorio.huijia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.SafeGuardData;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.activity.ViewPagerImageActivity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.view.FlowView;
import com.renrorio.huijia.view.SmallBang;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 厨安认证PROJECT huijia
 */

public class SafeGuardAdapter extends BaseListAdapter<SafeGuardData.DataBean.ListBean> {

    private List<SafeGuardData.DataBean.ListBean> mList;
    private Context mContext;
    private int screenWidth;//图片区域的总宽度
    private int widgetWH;//图片的宽高
    private SmallBang mSmallBang;

    public SafeGuardAdapter(Context context, List<SafeGuardData.DataBean.ListBean> list) {
        super(context, list);
        mList = list;
        mContext = context;
        // The context must be an Activity, or this cast and the one in attach2Window throw.
        // Example at density 3 with a 1080 px window: 1080 - 234 - 45 - 54 = 747 px of grid width,
        // giving widgetWH = 249.
        screenWidth = DensityUtil.getWindowWidth((Activity) mContext)
                - DensityUtil.dip2px(mContext, 78)
                - DensityUtil.dip2px(mContext, 15)
                - DensityUtil.dip2px(mContext, 18);
        widgetWH = screenWidth / 3;
        mSmallBang = SmallBang.attach2Window((Activity) context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder gHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_card_layout, null);
            gHolder = new ViewHolder(convertView);
            convertView.setTag(gHolder);
        } else {
            gHolder = (ViewHolder) convertView.getTag();
        }
        final SafeGuardData.DataBean.ListBean record = getItem(position);
        // The first card hides the line above its dot and the last card hides the line below it
        // and the separator, so the timeline has open ends. The first card also gets its own
        // status drawable.
        gHolder.mViewLineTop.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        gHolder.mViewLineBottom.setVisibility(position == mList.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        gHolder.mLine.setVisibility(position == mList.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        gHolder.mIvStatusImg.setImageResource(position == 0 ? R.drawable.bg_red_round_4x42 : R.drawable.bg_red_round_4x4);
        if (!TextUtils.isEmpty(record.create_time)) {
            // create_time must contain at least one "/", because times[1] is read. For "a/b" the
            // text shows a enlarged, followed by "/b".
            String[] times = record.create_time.split("/");
            gHolder.mDateTime.setText(Html.fromHtml("<font> <big>" + times[0] + "</big>" + "/" + times[1] + "</font>"));
        }
        gHolder.mLike.setText(record.praise_num + "个饭友点赞");
        gHolder.mLike.setVisibility(record.praise_num > 0 ? View.VISIBLE : View.GONE);

        if (!TextUtils.isEmpty(record.image_url)) {
            String[] kitchenImgs = record.image_url.split(",");//厨安图片
            List<String> list = Arrays.asList(kitchenImgs);
            // The data is copied into an ArrayList because the list from Arrays.asList is
            // fixed-size, and the insert below would throw.
            List<String> asList = new ArrayList<>();
            asList.addAll(list);
            //四张图时在第三格插入一个不显示的占位
            if (asList.size() == 4) {
                // With four photos the grid becomes p0, p1, placeholder, p2, p3. Rows of three
                // then show two photos on the first row and two on the second.
                asList.add(2, "add");
            }
            if (asList.size() > 0) {
                // A recycled holder still holds the cells from its previous record, so they are
                // cleared before new ones are added.
                gHolder.mKitchenImgLayout.removeAllViews();
                for (int i = 0; i < asList.size(); i++) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_img, null);
                    ImageView iv = (ImageView) view.findViewById(R.id.other_img_1);

                    //控制一下宽高
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv.getLayoutParams();

                    lp.width = widgetWH;
                    lp.height = widgetWH;
                    // Index 2 and index 5 are the last cells of a three-wide row, so they get no
                    // right margin and the row fits in screenWidth.
                    if (i != 2 && i != 5) {
                        lp.rightMargin = DensityUtil.dip2px(mContext, 5);
                    }

                    // Maps the grid index back to the index in the original array. With four
                    // photos, grid indices 3 and 4 become 2 and 3, and index 2 is the placeholder,
                    // which gets no click listener.
                    final int poi = (kitchenImgs.length == 4 && i > 2) ? i - 1 : i;
                    if (asList.get(i).equals("add")) {
                        // INVISIBLE rather than GONE keeps the placeholder's cell space, which is
                        // what pushes the remaining photos onto the next row.
                        iv.setVisibility(View.INVISIBLE);
                    } else {
                        ImageLoaderUtils.mImageLoader.displayImage(asList.get(i), iv, ImageLoaderUtils.mBigImageOptions);
                        iv.setVisibility(View.VISIBLE);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                // The pager receives the original array without the placeholder,
                                // which is why poi was remapped above.
                                gotoHJViewPagerImageActivity(kitchenImgs, poi);
                            }
                        });

                    }
                    iv.setLayoutParams(lp);
                    gHolder.mKitchenImgLayout.addView(view);
                }

            }
        } else {
            gHolder.mKitchenImgLayout.removeAllViews();
        }
        //点赞图标

        if (isLogin()) {
            if (!record.is_praise) {
                gHolder.mStarImg.setImageResource(R.drawable.thumbs_up_none);
            } else {
                gHolder.mStarImg.setImageResource(R.drawable.thumbs_up);
            }

        } else {
            gHolder.mStarImg.setImageResource(R.drawable.thumbs_up_none);
        }

        final int poi = position;
        final ImageView starImg= gHolder.mStarImg;
        gHolder.mStarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The burst plays only when the tap is about to add a praise, not when it would
                // remove one.
                if (isLogin() && !record.is_praise) {
                    mSmallBang.bang(starImg, 50, null);
                }
                // The current state is sent as 1 if already praised and 0 if not, together with
                // the record id and list position. Nothing here updates the icon, so it changes
                // only after the data changes and the list is redrawn.
                EventBus.getDefault().post(new EventEntity("update_safeguard_praise_state", record.is_praise ? 1 : 0, record.id, poi));
            }
        });

        return convertView;
    }

    /**
     * 去看图界面
     */
    private void gotoHJViewPagerImageActivity(String[] imgs, int index) {
        // The opened pager receives the full URL array under "image_urls" and the starting
        // position under "image_index".
        Intent intent = new Intent(mContext, ViewPagerImageActivity.class);
        intent.putExtra("image_urls", imgs);
        intent.putExtra("image_index", index);
        mContext.startActivity(intent);
    }


    /**
     * The holder is created once per inflated item view and stored as its tag. Its fields are
     * filled by ButterKnife.bind in the constructor.
     */
    static class ViewHolder {
        @Bind(R.id.date_time)
        TextView mDateTime;
        @Bind(R.id.view_line_top)
        View mViewLineTop;
        @Bind(R.id.iv_status_img)
        ImageView mIvStatusImg;
        @Bind(R.id.view_line_bottom)
        View mViewLineBottom;
        @Bind(R.id.line_layout)
        RelativeLayout mLineLayout;
        @Bind(R.id.kitchen_img_layout)
        FlowView mKitchenImgLayout;
        @Bind(R.id.like)
        TextView mLike;
        @Bind(R.id.ll_container)
        LinearLayout mLlContainer;
        @Bind(R.id.line)
        View mLine;
        @Bind(R.id.star_img)
        ImageView mStarImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
