/*
 * Supplies the two pages of the collection tabs, kitchens first and dishes second, plus a custom
 * header view for each tab; both the page position and the tab position index TITLES.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.ui.fragment.CollectFoodFragment;
import com.renrorio.huijia.ui.fragment.CollectKitchenFragment;

public class CollectTabLayoutAdapter extends FragmentPagerAdapter {

    /**
     * This order sets the tab order, and through getCount it also sets the page count of 2.
     */
    private static final int[] TITLES = new int[]{R.string.collect_kitchen, R.string.collect_food};
    private Context mContext;

    public CollectTabLayoutAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    /**
     * Builds a tab header with the title for the given position. The alert icon is INVISIBLE, so
     * it still keeps its space. A position outside 0..1 throws from the array.
     */
    public View getTabView(int position) {
        View v = View.inflate(mContext, R.layout.view_coupon_tab_item, null);
        TextView tv = (TextView) v.findViewById(R.id.tv_title);
        ImageView alert = (ImageView) v.findViewById(R.id.iv_alert);
        alert.setVisibility(View.INVISIBLE);
        tv.setText(mContext.getString(TITLES[position]));
        tv.setTypeface(MainApplication.contentTf);
        return v;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns no title, so the tabs rely on the views built by getTabView.
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new CollectKitchenFragment();
            // Any position other than 0 returns a new dish page.
            default:
                return new CollectFoodFragment();
        }
    }
}
