/*
 * Shows a dated recommendation as a ListView header, with a title, a text, a day and a month.
 * getView inflates the layout, binds the six views and adds the header without hiding it.
 * dealWithTheView then fills it from a FindHeaderInfo whose code is 0, and isVisible reports
 * whether the root is actually on screen.
 */
package com.renrorio.huijia.view.FindHeaderView;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.model.FindHeaderInfo;
import com.renrorio.huijia.utils.DateUtil;

public class HeaderRecommendCard extends HeaderViewFindInterface<FindHeaderInfo> {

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

    public HeaderRecommendCard(Activity activity) {
        super(activity);
    }

    @Override
    protected void getView(FindHeaderInfo findHeaderInfo, ListView listView) {
        View view = mInflate.inflate(R.layout.gourmet_config_layout, listView, false);
        ButterKnife.bind(this, view);
        listView.addHeaderView(view);
    }

    public void dealWithTheView(FindHeaderInfo entity){
        // A null entity, null data or a nonzero code leaves the views exactly as they were, shown
        // or not.
        if(entity == null || entity.data == null || entity.getCode() != 0){
            return;
        }
        mRootView.setVisibility(View.VISIBLE);
        setSongTiTypeface(mDateText,mMonth);
        setContentTypeface(mDesc, mDay);
        FindHeaderInfo.DataBean info = entity.data;
        if(!TextUtils.isEmpty(info.title)) {
            mDateText.setText(info.title);
            mDateText.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the empty title's space in the layout.
            mDateText.setVisibility(View.INVISIBLE);
        }
        if(!TextUtils.isEmpty(info.content)) {
            mDesc.setText(info.content);
            mDesc.setVisibility(View.VISIBLE);
        }else{
            mDesc.setVisibility(View.INVISIBLE);
        }
        String[] dateFormat = DateUtil.dateFormat(info.time);
        mMonth.setText(dateFormat[1]);
        mDay.setText(dateFormat[0]);
    }

    public boolean isVisible(){
        // isShown is false when the root or any of its ancestors is not visible, or when the view
        // is not attached to a window.
        return mRootView.isShown();
    }
}
