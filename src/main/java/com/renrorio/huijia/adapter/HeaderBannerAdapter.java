package com.renrorio.huijia.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renrorio.huijia.model.BannerEntity;
import com.renrorio.huijia.utils.ImageLoaderUtils;

import java.util.List;

/**
 * Endless banner pager of the home and steward headers. The callers make the image views and
 * their click actions; each page loads its banner picture when shown. A view tagged with its
 * BannerEntity (the steward header skips null banners, so its lists can differ in length) is
 * loaded from that tag, otherwise banner and view share the index.
 */
public class HeaderBannerAdapter extends HomeVPAdapter {

    private List<BannerEntity> mBannerList;

    public HeaderBannerAdapter(Context context, List<BannerEntity> bannerList, List<ImageView> ivList) {
        super(ivList);
        mBannerList = bannerList;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = (ImageView) super.instantiateItem(container, position);
        BannerEntity banner = iv.getTag() instanceof BannerEntity ? (BannerEntity) iv.getTag()
                : mBannerList.get(position % mBannerList.size());
        ImageLoaderUtils.mImageLoader.displayImage(banner.getImage_url(), iv, ImageLoaderUtils.noFlashOptions);
        return iv;
    }
}
