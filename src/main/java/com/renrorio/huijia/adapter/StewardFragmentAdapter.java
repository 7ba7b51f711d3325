/*
 * Serves two fixed pages to a pager. Position 0 is a RecommendFragment and every other position is
 * a MessageCenterFragment, and both are created once in the constructor. refreshAll forwards
 * onRefresh to both pages, while onFPause reaches only the recommend page. onFDestroy drops both
 * references; after that, refreshAll and onFPause do nothing because of their null checks.
 */
package com.renrorio.huijia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renrorio.huijia.ui.fragment.MessageCenterFragment;
import com.renrorio.huijia.ui.fragment.RecommendFragment;

public class StewardFragmentAdapter extends FragmentPagerAdapter {

    private RecommendFragment mRecommendFragment;
    private MessageCenterFragment mMessageCenterFragment;

    public StewardFragmentAdapter(FragmentManager fm) {
        super(fm);
        mRecommendFragment = RecommendFragment.newInstance();
        mMessageCenterFragment = MessageCenterFragment.newInstance();
    }

    /**
     * 刷新数据
     */
    public void refreshAll() {
        if (mRecommendFragment != null) {
            mRecommendFragment.onRefresh();
        }
        if (mMessageCenterFragment != null) {
            mMessageCenterFragment.onRefresh();
        }
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? mRecommendFragment : mMessageCenterFragment;
    }

    @Override
    public int getCount() {
        // This count must match the two cases handled by getItem.
        return 2;
    }

    public void onFPause() {
        if (mRecommendFragment != null) {
            mRecommendFragment.onFPause();
        }
    }

    public void onFDestroy() {
        mRecommendFragment = null;
        mMessageCenterFragment = null;
    }
}
