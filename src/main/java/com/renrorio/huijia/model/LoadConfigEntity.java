/*
 * Groups the loaded config sections: an environment object, my-page activities, my-page links, a
 * my-page white list and a coupon share section. Each getter returns the stored reference, and
 * each setter replaces it without checks or copying.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class LoadConfigEntity {
    //用于环境切换
    private ConfigEnvironment evironmental;
    //用于我的页面一些活动数据
    private List<ConfigMyPageActivity> my_page_activity;
    //我的页面链接
    private ConfigMyPageUrl my_page_url;
    //我的页面白名单
    private List<String> mpage_white_list;
    //分享
    private ConfigCouponShareMine coupon_share_mine;

    public ConfigEnvironment getEvironmental() {
        return evironmental;
    }

    public void setEvironmental(ConfigEnvironment evironmental) {
        this.evironmental = evironmental;
    }

    public List<ConfigMyPageActivity> getMy_page_activity() {
        return my_page_activity;
    }

    public void setMy_page_activity(List<ConfigMyPageActivity> my_page_activity) {
        this.my_page_activity = my_page_activity;
    }

    public ConfigMyPageUrl getMy_page_url() {
        return my_page_url;
    }

    public void setMy_page_url(ConfigMyPageUrl my_page_url) {
        this.my_page_url = my_page_url;
    }

    /**
     * Returns the caller's original list, so editing the result edits this config. A null result
     * means the list was never set, which differs from an empty list.
     */
    public List<String> getMpage_white_list() {
        return mpage_white_list;
    }

    public void setMpage_white_list(List<String> mpage_white_list) {
        this.mpage_white_list = mpage_white_list;
    }

    public ConfigCouponShareMine getCoupon_share_mine() {
        return coupon_share_mine;
    }

    public void setCoupon_share_mine(ConfigCouponShareMine coupon_share_mine) {
        this.coupon_share_mine = coupon_share_mine;
    }
}
