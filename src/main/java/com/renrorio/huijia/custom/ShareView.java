package com.renrorio.huijia.custom;

import android.app.Activity;

import com.renrorio.huijia.domain.ShareData;

/**
 * The older detail screens' share panel; it is view.ShareView, fed with the older ShareData.
 */
public class ShareView extends com.renrorio.huijia.view.ShareView {

    public ShareView(Activity activity) {
        super(activity);
    }

    public void setShareData(ShareData data) {
        setShareData(new com.renrorio.huijia.model.ShareData(data.getTitle(), data.getImage_url(), data.getContent(),
                data.getJump_url(), data.getRecall_func(), data.getShareto()));
    }
}
