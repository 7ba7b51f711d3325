/*
 * Renders one dated record as a card in a vertical timeline: the date, the connector lines, a
 * status dot, a praise count and a grid of photos. newInstance inflates the card. The private
 * constructor binds the widgets and computes a square cell size once per holder. dealWithTheView
 * takes the record, its position and whether it is the last row, and rebuilds the photo grid from
 * scratch on every call.
 */
package com.renrorio.huijia.adapter.safeGuard;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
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

import com.renrorio.huijia.R;
import com.renrorio.huijia.model.SafeGuardData;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.view.FlowView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ItemHolder extends RecyclerView.ViewHolder {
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
    private Context mContext;
    private int screenWidth;
    private int widgetWH;

    /**
     * The context must be an Activity, because it is cast to read the window width.
     */
    private ItemHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        ButterKnife.bind(this,itemView);
        // Subtracts fixed widths of 78, 15 and 18 dp from the window width. For example, if these
        // convert to 234, 45 and 54 px on a 1080 px window, screenWidth is 747 and widgetWH is
        // 249.
        screenWidth = (DensityUtil.getWindowWidth((Activity) mContext)
                - DensityUtil.dip2px(mContext, 78)
                - DensityUtil.dip2px(mContext, 15)
                - DensityUtil.dip2px(mContext, 18));
        widgetWH = screenWidth/3;
    }


    public static ItemHolder newInstance(Activity activity, ViewGroup parent){
        View view = LayoutInflater.from(activity).inflate(R.layout.item_card_layout,parent, false);
        return new ItemHolder(view,activity);
    }

    public void dealWithTheView(SafeGuardData.DataBean.ListBean record,int position,boolean isEnd) {
       // The first row has no line above its dot and the last row has none below, so the timeline
       // starts and ends at a dot.
       mViewLineTop.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
       mViewLineBottom.setVisibility(isEnd ? View.INVISIBLE : View.VISIBLE);
       mLine.setVisibility(isEnd ? View.INVISIBLE : View.VISIBLE);
       mIvStatusImg.setImageResource(position == 0 ? R.drawable.bg_red_round_4x42 : R.drawable.bg_red_round_4x4);
       if(!TextUtils.isEmpty(record.create_time)){
           // Only the first two parts are used, and the part before the first slash is drawn
           // larger; for example, "12/05" shows a big 12 followed by /05.
           String[] time = record.create_time.split("/");
           mDateTime.setText(Html.fromHtml(
                   "<font> <big>" + time[0] + "</big>/" + time[1] + "</font>"));
       } else {
           mDateTime.setText("");
       }

        mLike.setText(record.praise_num + "个饭友点赞");
        mLike.setVisibility(record.praise_num > 0 ? View.VISIBLE :View.GONE);

        // Clearing first keeps a recycled holder from showing the previous record's photos.
        mKitchenImgLayout.removeAllViews();
        if (!TextUtils.isEmpty(record.image_url)) {
            String []kitchenImg = record.image_url.split(",");
            List<String> list = new ArrayList<>(Arrays.asList(kitchenImg));
            // with four images, a blank placeholder keeps the rows at three cells
            if (list.size() == 4){
               // Inserting at index 2 turns [a, b, c, d] into [a, b, add, c, d], so the first row
               // holds a, b and a blank cell, and the second row holds c and d.
               list.add(2,"add");
            }
            if (list.size() > 0) {
                mKitchenImgLayout.removeAllViews();
                for(int i=0; i<list.size(); i++){
                     View itemview = LayoutInflater.from(mContext).inflate(R.layout.item_img,null);
                    ImageView userImg = (ImageView) itemview.findViewById(R.id.other_img_1);
                    LinearLayout.LayoutParams  params = (LinearLayout.LayoutParams) userImg.getLayoutParams();
                    params.width = widgetWH;
                    params.height = widgetWH;
                    // Cells 2 and 5 end a row of three, so they get no right margin; every other
                    // cell gets 5 dp of spacing.
                    if(i != 2 && i != 5){
                        params.rightMargin = DensityUtil.dip2px(mContext,5);
                    }
                    // The placeholder cell keeps its size but stays invisible, so it holds its
                    // place in the row.
                    if(list.get(i).equals("add")){
                        userImg.setVisibility(View.INVISIBLE);
                    }else {
                        ImageLoaderUtils.mImageLoader.displayImage(list.get(i), userImg,
                                ImageLoaderUtils.mCookHeaderSmallOptions);
                        userImg.setVisibility(View.VISIBLE);
                    }
                    userImg.setLayoutParams(params);
                    mKitchenImgLayout.addView(itemview);
                }
            }
        }
    }
}
