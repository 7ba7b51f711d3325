/*
 * Pairs an array of title string resource ids with an array of fragments for a tabbed pager.
 * getCount and getItem index both arrays with the same position. getPageTitle returns null, and
 * each tab's look comes from getTabView instead. mImageView holds only the alert icon of the tab
 * view inflated most recently. setRedPoint and setRedPointHint show or hide that one icon,
 * whatever position is passed.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrorio.huijia.R;
import com.renrorio.huijia.utils.SetTypefaceUtils;

public class TabLayoutAdapter extends FragmentPagerAdapter {

    private Fragment[] fragments;
    private int[] titles;
    private Context mContext;
    private ImageView mImageView;
    
    public TabLayoutAdapter(Context context,
            FragmentManager fm, int[] titles,
            Fragment[] fragments) {
        super(fm);
        this.mContext = context;
        this.titles = titles;
        this.fragments = fragments;
        // The fields are assigned before these checks, but a throw still stops construction. Null
        // or unequal-length arrays therefore never reach getCount or getItem.
        if (titles == null || fragments == null) {
            throw new RuntimeException("titles == null || fragments == null");
        }
        if (titles.length != fragments.length) {
            throw new RuntimeException("titles.length != fragments.length");
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
    	return null;
    }

    /**
     * Each call inflates a fresh tab view with its alert icon invisible. It resolves
     * titles[position] as a string resource id and replaces mImageView with this view's icon.
     */
    public View getTabView(int position){
    	View v = View.inflate(mContext, R.layout.view_coupon_tab_item, null);
    	TextView tv = (TextView) v.findViewById(R.id.tv_title);
    	mImageView = (ImageView) v.findViewById(R.id.iv_alert);
    	mImageView.setVisibility(View.INVISIBLE);
    	
    	tv.setText(mContext.getString(titles[position]));
    	SetTypefaceUtils.setContentTypeface(tv);
    	return v;
    }
    
    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }
    
    /**
     * This needs at least one earlier getTabView call, because mImageView is assigned only there.
     */
    public void setRedPoint(int position){
    	mImageView.setVisibility(View.VISIBLE);
    }
    public void setRedPointHint(int position){
    	mImageView.setVisibility(View.GONE);
    }


}
