/*
 * Each page is a new single-line TextView built when the page is shown and dropped when it is
 * destroyed, so no view is reused between pages.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;

import java.util.List;

/**
 * Vertical ticker of the kitchen's recent-order tips. Like HomeLooperAdapter it repeats the list
 * 200 times, so the auto-scrolling pager keeps moving forward; page p shows tip p % size.
 */
public class LooperAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> mTips;

    public LooperAdapter(Context context, List<String> tips) {
        mContext = context;
        mTips = tips;
    }

    @Override
    public int getCount() {
        // With 3 tips there are 600 pages; an empty list gives no pages.
        return mTips.size() * 200;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView tv = new TextView(mContext);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        // setTextSize with no unit is in sp.
        tv.setTextSize(12);
        tv.setTextColor(mContext.getResources().getColor(R.color.white));
        // Always uses fzltxhTf rather than the size rule of the base adapters.
        tv.setTypeface(MainApplication.fzltxhTf);
        // With 3 tips, page 7 shows tip 1.
        tv.setText(mTips.get(position % mTips.size()));
        container.addView(tv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return tv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is discarded here; a new one is built if the page comes back.
        container.removeView((View) object);
    }
}
