/*
 * Shows one recharge option as a RecyclerView item. newInstance inflates the item layout, and the
 * constructor binds its views and works out a fixed cell width from the window width. refreshData
 * fills in the price, a shortened description, the selection mark and the background image from a
 * list item, and applies that width to the layout. A tap on the background image reports the bound
 * position through the CheckBoxInterface given to setBoxInterface, which must be set before any
 * tap.
 */
package com.renrorio.huijia.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.MineRechargeAdapter;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.ChargeActivitysData;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.FloatUtils;
import com.renrorio.huijia.utils.ImageLoaderUtils;

import java.util.List;

public class RechargeItemHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.price)
    TextView mPrice;
    @Bind(R.id.details)
    TextView mDetails;
    @Bind(R.id.checkbox)
    ImageView mCheckbox;
    @Bind(R.id.layout)
    RelativeLayout layout;
    @Bind(R.id.bg)
    ImageView mBg;
    private int screenWidth;
    private int widgetWH;
    private Context mContext;
    private CheckBoxInterface boxInterface;

    public static RechargeItemHolder newInstance(Activity activity, ViewGroup parent) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_recharge_holder, parent, false);
        return new RechargeItemHolder(itemView, activity);
    }

    private RechargeItemHolder(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.mContext = context;
        // The cast requires the context to be an Activity. screenWidth is the window width less
        // DensityUtil.dip2px(40), and widgetWH is a third of that, so 960 gives 320.
        this.screenWidth = DensityUtil.getWindowWidth((Activity) mContext) - DensityUtil.dip2px(mContext, 40);
        this.widgetWH = screenWidth / 3;
    }

    public void refreshData(ChargeActivitysData.DataBean.ListBean listBean, final int position, int selectPos, List<ChargeActivitysData.DataBean.ListBean> mDatas) {
        // The price gets a trailing 元, and the span shrinks only that last character to 12dp.
        String textStr = FloatUtils.floatFormat(listBean.pay_money) + "元";
        SpannableString msp = new SpannableString(textStr);
        msp.setSpan(new AbsoluteSizeSpan(12, true), textStr.length() - 1, textStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPrice.setText(msp);
        // Descriptions longer than 10 characters are cut to their first 10 plus "...", so a
        // 12-character text shows 10 characters and the ellipsis. content must be non-null.
        if (listBean.content.length() > 10) {
            mDetails.setText(listBean.content.substring(0, 10) + "...");
        } else {
            mDetails.setText(listBean.content);
        }
        ViewGroup.LayoutParams lp = layout.getLayoutParams();
        lp.width = widgetWH;
        layout.setLayoutParams(lp);
        // The selection mark follows only the item's isSeleted flag.
        mCheckbox.setVisibility(listBean.isSeleted ? View.VISIBLE : View.GONE);
        ImageLoaderUtils.mImageLoader.displayImage(listBean.mypage_image_url, mBg,
                ImageLoaderUtils.mCookHeaderSmallOptions);
        // A new listener is set on each bind, so a tap reports the position this holder was last
        // bound with.
        mBg.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // boxInterface must have been set through setBoxInterface before the first tap.
                boxInterface.onCheck(position);
            }
        });
    }

    /**
     * Stores the MineRechargeAdapter as the CheckBoxInterface, so that adapter receives the
     * onCheck calls.
     */
    public void setBoxInterface(MineRechargeAdapter boxInterface) {
        this.boxInterface = boxInterface;
    }

    /**
     * Callback for taps on an item's background image; it receives the bound position.
     */
    public interface CheckBoxInterface{

        void onCheck(int position);
    }
}
