/*
 * Groups five HJDetail objects, one per field, each set and read unchanged and null until set.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

/**
 * Because the class is Serializable, default serialization writes all five fields, so every
 * HJDetail type used here must itself be serializable for writing to succeed.
 */
public class HJDetailMessage implements Serializable {
    private HJDetailSina sina;
    private HJDetailWeixin weixin;
    private HJDetailQQ qq;
    /**
     * weixin_friend holds an HJDetailFriend, a type distinct from the HJDetailWeixin stored in
     * weixin.
     */
    private HJDetailFriend weixin_friend;
    private HJDetailQzone qzone;
    public HJDetailSina getSina() {
        return sina;
    }

    public void setSina(HJDetailSina sina) {
        this.sina = sina;
    }

    public HJDetailWeixin getWeixin() {
        return weixin;
    }

    public void setWeixin(HJDetailWeixin weixin) {
        this.weixin = weixin;
    }

    public HJDetailQQ getQq() {
        return qq;
    }

    public void setQq(HJDetailQQ qq) {
        this.qq = qq;
    }

    public HJDetailFriend getWeixin_friend() {
        return weixin_friend;
    }

    public void setWeixin_friend(HJDetailFriend weixin_friend) {
        this.weixin_friend = weixin_friend;
    }

    public HJDetailQzone getQzone() {
        return qzone;
    }

    public void setQzone(HJDetailQzone qzone) {
        this.qzone = qzone;
    }
}
