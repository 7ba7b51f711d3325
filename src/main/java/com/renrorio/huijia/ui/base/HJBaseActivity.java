package com.renrorio.huijia.ui.base;

import android.app.Activity;
import android.os.Bundle;

import com.framework.base.BaseControl;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.renrorio.huijia.http.HttpClientUtils;
import com.renrorio.huijia.ui.activity.BaseActivity;
import com.renrorio.huijia.utils.ImageLoaderUtils;

/**
 * Base of the older HJ screens: the main BaseActivity plus the old members they still use. mContext
 * is the screen itself (an Activity), mClient the old client (callbacks are http.i.HttpCallBack),
 * and the image options are the shared ones.
 */
public abstract class HJBaseActivity<T extends BaseControl> extends BaseActivity<T> {

    protected Activity mContext;
    protected HttpClientUtils mClient;
    protected DisplayImageOptions mOptions;
    protected DisplayImageOptions mRoundOptions;
    protected DisplayImageOptions noFlashOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mClient = HttpClientUtils.getInstance();
        mOptions = ImageLoaderUtils.mOptions;
        mRoundOptions = ImageLoaderUtils.mRoundOptions;
        noFlashOptions = ImageLoaderUtils.noFlashOptions;
    }
}
