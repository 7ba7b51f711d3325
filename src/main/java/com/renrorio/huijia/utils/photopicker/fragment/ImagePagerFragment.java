/*
 * Shows picture paths full-screen in a ViewPager on a black background, starting at a given index,
 * with a check mark in the top-right corner. The paths and start index travel in the fragment
 * arguments and are read in onCreate, and onCreateView builds the pager and the mark in code. The
 * mark is visible only if a listener was set before the view was made. Its selected state is
 * re-read from PhotoPickerActivity's selection each time the page changes. Tapping it passes the
 * current path to the listener.
 */
package com.renrorio.huijia.utils.photopicker.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.photopicker.PhotoPickerActivity;
import com.renrorio.huijia.utils.photopicker.event.OnImagePagerClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-size pager over picture paths. With an OnImagePagerClickListener set (the picker's preview)
 * a check mark shows whether the current picture is chosen, and tapping it calls the listener
 * with the mark and the current path.
 */
public class ImagePagerFragment extends Fragment {

    private ArrayList<String> mPaths;
    private int mCurrentItem;
    private ViewPager mViewPager;
    private ImageView mIvCheck;
    private OnImagePagerClickListener mListener;

    public static ImagePagerFragment newInstance(List<String> paths, int currentItem) {
        Bundle args = new Bundle();
        // The list is copied, so later changes to the caller's list do not reach the pager.
        args.putStringArrayList("paths", new ArrayList<>(paths));
        args.putInt("current_item", currentItem);
        ImagePagerFragment fragment = new ImagePagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments exist only when the fragment comes from newInstance; with the plain
        // constructor getArguments returns null.
        mPaths = getArguments().getStringArrayList("paths");
        mCurrentItem = getArguments().getInt("current_item");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        root.setBackgroundColor(Color.BLACK);
        mViewPager = new ViewPager(getActivity());
        mViewPager.setAdapter(new PathPagerAdapter());
        // The start page is set right after the adapter; ViewPager clamps an index past the last
        // page to the last one.
        mViewPager.setCurrentItem(mCurrentItem);
        root.addView(mViewPager);

        mIvCheck = new ImageView(getActivity());
        mIvCheck.setImageDrawable(PhotoPickerFragment.checkDrawable(getActivity()));
        int margin = DensityUtil.dip2px(getActivity(), 15);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        lp.setMargins(margin, margin, margin, margin);
        root.addView(mIvCheck, lp);
        // Visibility is decided once here, so setOnImagePagerClickListener must come before the
        // view is created for the mark to show.
        mIvCheck.setVisibility(mListener == null ? View.GONE : View.VISIBLE);
        mIvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The size check keeps an empty pager, for example after its last path was
                // removed, from reading index 0 of an empty list.
                if (mListener != null && mPaths.size() > 0) {
                    mListener.onClick(v, mPaths.get(getCurrentItem()));
                }
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshCheck();
            }
        });
        // Called once for the start page, because the page-change listener was added after
        // setCurrentItem and so missed that page.
        refreshCheck();
        return root;
    }

    /**
     * The mark follows the picker's selection for the page shown.
     */
    private void refreshCheck() {
        // The mark updates only inside PhotoPickerActivity, whose selection is matched against the
        // current path by string equality.
        if (getActivity() instanceof PhotoPickerActivity && mPaths.size() > 0) {
            mIvCheck.setSelected(((PhotoPickerActivity) getActivity()).getSelectedPhotos().contains(mPaths.get(getCurrentItem())));
        }
    }

    public void setOnImagePagerClickListener(OnImagePagerClickListener listener) {
        mListener = listener;
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public int getCurrentItem() {
        // Reads from the pager, so this is valid only after onCreateView has run.
        return mViewPager.getCurrentItem();
    }

    /**
     * The list shown; removing from it and notifying the pager's adapter drops that page.
     */
    public ArrayList<String> getPaths() {
        return mPaths;
    }

    private class PathPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPaths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = new ImageView(container.getContext());
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String path = mPaths.get(position);
            ImageLoaderUtils.mImageLoader.displayImage(path.startsWith("http") ? path : "file://" + path, iv, ImageLoaderUtils.mOptions);
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is rebuilt after a path is removed.
            return POSITION_NONE;
        }
    }
}
