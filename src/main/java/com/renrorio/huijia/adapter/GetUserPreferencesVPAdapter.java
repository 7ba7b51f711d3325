/*
 * The pages are the given fragments in list order, and the page count follows the list size.
 */
package com.renrorio.huijia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renrorio.huijia.ui.fragment.GetUserPreferenceBaseFragment;

import java.util.List;

/**
 * The steps of the preference wizard (dish styles, taste, home town), one page per step.
 */
public class GetUserPreferencesVPAdapter extends FragmentPagerAdapter {

    private List<GetUserPreferenceBaseFragment> mFragments;

    public GetUserPreferencesVPAdapter(FragmentManager fm, List<GetUserPreferenceBaseFragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the caller's own instance. FragmentPagerAdapter asks for it only when no
        // fragment for this position is attached yet.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
