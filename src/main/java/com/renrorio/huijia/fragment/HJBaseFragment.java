package com.renrorio.huijia.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrorio.huijia.http.HttpClientUtils;
import com.renrorio.huijia.utils.ImageLoaderUtils;

/**
 * Base of the older tab fragments (HJHomeFragment, HJDiscoverFragmet, HJMineFragment): the host
 * activity, the old http client, the shared image loader and options, the screen width and the
 * "config" preferences, all set in onCreate.
 */
public class HJBaseFragment extends Fragment {

    protected Activity mActivity;
    protected Activity mContext;
    protected HttpClientUtils mClient;
    protected ImageLoader mImageLoader;
    protected DisplayImageOptions mLoadingOptions;
    protected DisplayImageOptions mRoundOptions;
    protected DisplayImageOptions noFlashOptions;
    protected int mScreenWidth;
    protected SharedPreferences mSp;
    private Toast mToast;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        mContext = mActivity;
        mClient = HttpClientUtils.getInstance();
        mImageLoader = ImageLoaderUtils.mImageLoader;
        mLoadingOptions = ImageLoaderUtils.mLoadingOptions;
        mRoundOptions = ImageLoaderUtils.mRoundOptions;
        noFlashOptions = ImageLoaderUtils.noFlashOptions;
        mScreenWidth = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        mSp = mActivity.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /** One toast is reused, so quick calls replace its text. */
    public void showToast(String text) {
        if (mToast == null) {
            mToast = Toast.makeText(mActivity, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
        }
        mToast.show();
    }
}
