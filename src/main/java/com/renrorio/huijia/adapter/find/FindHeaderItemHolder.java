/*
 * Shows a dated header card in a RecyclerView. newInstance inflates the layout and the private
 * constructor binds the views. dealWithTheView hides the card when the response is missing or
 * carries a nonzero code. Otherwise it applies fonts, sets the title and content, and splits the
 * time into day and month texts.
 */
package com.renrorio.huijia.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.FindHeaderInfo;
import com.renrorio.huijia.utils.DateUtil;
import com.renrorio.huijia.utils.SetTypefaceUtils;

public class FindHeaderItemHolder extends RecyclerView.ViewHolder {

    private Context mContext;

    @Bind(R.id.date_text)
    TextView mDateText;
    @Bind(R.id.tv_desc)
    TextView mDesc;
    @Bind(R.id.ll_desc)
    LinearLayout mDescLayout;
    @Bind(R.id.day)
    TextView mDay;
    @Bind(R.id.month)
    TextView mMonth;
    @Bind(R.id.root_view)
    RelativeLayout mRootView;


    private FindHeaderItemHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        ButterKnife.bind(this, itemView);
    }

    public static FindHeaderItemHolder newInstance(Activity activity, ViewGroup parent) {
        View row = LayoutInflater.from(activity).inflate(R.layout.gourmet_config_layout, parent, false);
        return new FindHeaderItemHolder(row, activity);
    }

    public void dealWithTheView(FindHeaderInfo entity) {
        if (entity == null || entity.data == null ||entity.getCode() != 0) {
            mRootView.setVisibility(View.GONE);
        } else {
            // Reset on every call because the same holder may be reused after an earlier call set
            // it to GONE.
            mRootView.setVisibility(View.VISIBLE);
            mDateText.setTypeface(MainApplication.SongTiTf);
            mDay.setTypeface(MainApplication.SongTiTf);
            // Fonts are applied on each successful bind rather than once in the constructor.
            SetTypefaceUtils.setContentTypeface(mDesc, mMonth);
            FindHeaderInfo.DataBean dataBean = entity.data;
            if (!TextUtils.isEmpty(dataBean.title)) {
                mDateText.setText(dataBean.title);
                mDateText.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the view's space in the layout, unlike GONE, so an empty title
                // leaves a blank area.
                mDateText.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(dataBean.content)) {
                mDesc.setText(dataBean.content);
                mDesc.setVisibility(View.VISIBLE);
            } else {
                mDesc.setVisibility(View.INVISIBLE);
            }
            // The result is read with the day at index 0 and the month at index 1, so it must hold
            // at least two elements or the reads throw.
            String[] times = DateUtil.dateFormat(dataBean.time);
            mMonth.setText(times[1]);
            mDay.setText(times[0]);
        }
    }
}
