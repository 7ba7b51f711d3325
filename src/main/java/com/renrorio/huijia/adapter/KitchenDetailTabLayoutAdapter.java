/*
 * Supplies the three pages of the kitchen detail pager and their custom tab views. Positions 0 and
 * 1 both build a dish fragment, told by a boolean whether it is the first tab, and position 2
 * builds the comment fragment. getPageTitle returns null because titles are drawn by getTabView,
 * which inflates a tab layout, fills it from TITLES and hides its alert icon.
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
import com.renrorio.huijia.ui.fragment.KitchenDetailCommentFragment;
import com.renrorio.huijia.ui.fragment.KitchenDetailDishFragment;
import com.renrorio.huijia.utils.SetTypefaceUtils;

/**
 * Tabs of the kitchen detail page: today's dishes, tomorrow's dishes and comments.
 */
public class KitchenDetailTabLayoutAdapter extends FragmentPagerAdapter {

    /**
     * The order must match getItem, where index 2 is the comment tab. getCount and getTabView rely
     * on this array, so getTabView accepts only positions 0 to 2.
     */
    private static final int[] TITLES = new int[] {R.string.kitchen_detail_tod_dish,R.string.kitchen_detail_tmr_dish,R.string.s_kitchen_detail_comment};
    private Context mContext;
    private int kitchen_id,dish_id;
    private boolean isToday = true;
    public KitchenDetailTabLayoutAdapter(Context context,FragmentManager fm,int kitchen_id,boolean isToday,int dish_id) {
        super(fm);
        this.dish_id = dish_id;
        this.mContext = context;
        this.isToday = isToday;
        this.kitchen_id = kitchen_id;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    public View getTabView(int position) {
        View view = View.inflate(mContext, R.layout.view_coupon_tab_item, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_title);
        tv.setText(mContext.getString(TITLES[position]));
        SetTypefaceUtils.setContentTypeface(tv);
        ImageView ivAlert = (ImageView) view.findViewById(R.id.iv_alert);
        ivAlert.setVisibility(View.GONE);
        return view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    @Override
    public Fragment getItem(int position) {

        //评论列表
        if(position == 2){
            return KitchenDetailCommentFragment.getInstance(kitchen_id, 0,true,true);
        }
        // isToday and dish_id go to both dish pages unchanged. FragmentPagerAdapter calls getItem
        // only when the manager does not already hold that page's fragment, so these values apply
        // only when a page is first created.
        return KitchenDetailDishFragment.getInstance(kitchen_id,dish_id,position == 0 ? true : false,isToday);
    }
}
