/*
 * Supplies the pages and custom tab headers for a pager of coupon and meal-ticket lists. The
 * CouponParams passed in decides the mode. In order mode there is one page, and the params index
 * picks its fragment. Otherwise both pages appear and position picks the fragment. Headers come
 * from getTabView and the shared title array, since getPageTitle gives no text.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.model.params.CouponParams;
import com.renrorio.huijia.ui.fragment.BaseFragment;
import com.renrorio.huijia.ui.fragment.CouponFragment;
import com.renrorio.huijia.ui.fragment.TicketFragment;

public class CouponTabLayoutAdapter extends FragmentPagerAdapter {

    /**
     * Tab titles indexed by page position; their length sets the page count outside order mode,
     * and getTabView reads them directly.
     */
    public static final String[] TITLES = {"优惠券", "家厨饭票"};

    private CouponParams mCouponParams;
    private Context mContext;
    public CouponTabLayoutAdapter(Context context, CouponParams mCouponParams, FragmentManager fm) {
        super(fm);
        this.mContext = context;
        this.mCouponParams = mCouponParams;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment<SingleControl> mBaseFragment = null;
        // In order mode the params index overrides position: index 0 gives a CouponFragment and
        // index 1 a TicketFragment for the single page, while any other index falls through to the
        // position switch.
        if (mCouponParams.isOrder() && mCouponParams.getIndex() == 0){
            mBaseFragment = new CouponFragment();
        }else if (mCouponParams.isOrder() && mCouponParams.getIndex() == 1) {
                mBaseFragment = new TicketFragment();
        }else {
            switch (position) {
                case 0:
                default:
                    mBaseFragment = new CouponFragment();
                    break;
                case 1:
                    mBaseFragment = new TicketFragment();
                    break;
            }
        }
        return mBaseFragment;
    }

    @Override
    public int getCount() {
        return mCouponParams.isOrder()? 1 : TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    /**
     * Builds one tab header with the title for position and the alert icon shown or made
     * INVISIBLE, which keeps its space so the title does not shift; a position other than 0 or 1
     * throws on the array read.
     */
    public View getTabView(int position,boolean isShowAlertIcon) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.view_coupon_tab_item, null);
        TextView tv = ButterKnife.findById(v,R.id.tv_title);
        tv.setTypeface(MainApplication.contentTf);
        tv.setText(TITLES[position]);
        ImageView ivAlert = ButterKnife.findById(v,R.id.iv_alert);
        ivAlert.setVisibility(isShowAlertIcon?View.VISIBLE:View.INVISIBLE);
        return v;
    }



}
