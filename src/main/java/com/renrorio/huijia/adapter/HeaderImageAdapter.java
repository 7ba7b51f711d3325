package com.renrorio.huijia.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.renrorio.huijia.utils.ImageLoaderUtils;

import java.util.List;

/**
 * Endless pager of the kitchen story header pictures. The image views come empty; each page loads
 * its URL (adList and ivList have the same length) when it is shown.
 */
public class HeaderImageAdapter extends HomeVPAdapter {

    private List<String> mUrls;

    public HeaderImageAdapter(List<String> adList, List<ImageView> ivList) {
        super(ivList);
        mUrls = adList;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = (ImageView) super.instantiateItem(container, position);
        ImageLoaderUtils.mImageLoader.displayImage(mUrls.get(position % mUrls.size()), iv, ImageLoaderUtils.mOptions);
        return iv;
    }
}
