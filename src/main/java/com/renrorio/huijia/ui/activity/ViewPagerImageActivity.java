/*
 * Shows a swipeable pager of images from URLs passed in the intent, starting at a given index and
 * showing a "current / total" counter. When the intent enables it, a delete button removes the
 * current image, rebuilds the adapter and moves to a valid page; removing the last image closes
 * the screen. urlList and selectPosition are shared by the page listener, the click handler and
 * finish, and finish posts the remaining list on EventBus.
 */
package com.renrorio.huijia.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.util.statusbar.StatusBarCompat;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.view.HJTextView;
import com.renrorio.huijia.view.HackyViewPager;
import com.renrorio.huijia.view.ImageDetailFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ViewPagerImageActivity extends BaseActivity {
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    /**
     * Bundle key under which the current page is saved across recreation.
     */
    private static final String STATE_POSITION = "STATE_POSITION";

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_page)
    HJTextView tvPage;
    @Bind(R.id.iv_delete)
    ImageView ivDelete;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.i_vp_image)
    HackyViewPager mPager;

    private int initialPosition = 0;
    private int selectPosition = 0;
    private List<String> urlList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpager_image);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        if (savedInstanceState != null) {
            // The restored page is written back into the intent, so initData reads it exactly as
            // it reads a launch index.
            initialPosition = savedInstanceState.getInt(STATE_POSITION);
            getIntent().putExtra(EXTRA_IMAGE_INDEX, initialPosition);
        }
        initData();
        initListener();
    }

    private void initData() {
        urlList = new ArrayList<>();
        initialPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        selectPosition = initialPosition;
        String[] urls = getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS);
        // Without the "deleteFlag" extra the delete icon is INVISIBLE, so it still takes up space
        // in the title bar.
        Boolean deleteFlag = getIntent().getBooleanExtra("deleteFlag",false);
        if (deleteFlag){
           ivDelete.setVisibility(View.VISIBLE);
        }else {
            ivDelete.setVisibility(View.INVISIBLE);
        }

        // The URLs are copied into an ArrayList so that deletion can remove entries from it.
        for (String url : urls) {
            urlList.add(url);
        }
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), urlList);
        mPager.setAdapter(mAdapter);
        setPageNum(initialPosition);
        mPager.setCurrentItem(initialPosition);
    }



    private void initListener() {
        ivBack.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // The selected page is kept so that delete knows which URL to remove.
                selectPosition = arg0;
                if(urlList.size() > 0) {
                    setPageNum(arg0);
                }
            }

        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_back:
               finish();
                break;
            case R.id.iv_delete:
                // After removal an empty list finishes the screen, and finish then posts the empty
                // list.
                urlList.remove(selectPosition);
                if (urlList.size() == 0){
                    finish();
                    return;
                }
                // A new adapter over the same list makes the pager build its pages again after the
                // removal.
                ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(),urlList);
                mPager.setAdapter(mAdapter);

                // The index is capped at the new last index. Example: 3 images at index 2, delete
                // leaves size 2 and 2 >= 1 gives 1; at index 0, 0 >= 1 is false, so the page stays
                // at index 0 and shows the next image.
                selectPosition = (selectPosition >= urlList.size()-1) ? urlList.size()-1 : selectPosition;
                mPager.setCurrentItem(selectPosition);
                setPageNum(selectPosition);
                break;

        }
    }


    /**
     * The counter is 1-based; index 0 of 4 images shows "1 / 4".
     */
    private void setPageNum(int nowPage) {
        StringBuilder sb = new StringBuilder();
        sb.append(nowPage+1);
        sb.append(" / ");
        sb.append(urlList.size());
        tvPage.setText(sb.toString());
    }


    /**
     * fileList is the same list object as urlList, so deletions in the activity are visible here;
     * each page is an ImageDetailFragment for one URL.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public List<String> fileList;

        public void setData(List<String> data) {
            this.fileList = data;
        }

        public ImagePagerAdapter(FragmentManager fm, List<String> fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages.
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = fileList.get(position);
            return ImageDetailFragment.newInstance(url);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the page on screen, which onCreate restores through the intent.
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }


    @Override
    public void finish() {

        // Every finish, whether from back or from deleting the last image, posts the current
        // urlList with "type_photo_take_ok" before closing.
        EventBus.getDefault().post(new EventEntity("type_photo_take_ok", urlList));
        super.finish();
    }
}
