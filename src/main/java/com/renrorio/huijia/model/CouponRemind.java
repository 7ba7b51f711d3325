package com.renrorio.huijia.model;

/**
 * Fields are public and read directly, with no accessors. data stays null until assigned.
 */
public class CouponRemind {
    /**
     * code : 0
     * data : {"msg":"挑选优惠券数量远超60%用户","tips":74,"is_notice":1}
     * msg :
     */

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {
        /**
         * msg : 挑选优惠券数量远超60%用户
         * tips : 74
         * is_notice : 1 //0表示没有提示  1表示提示
         */

        public String msg;
        public int tips;
        public int is_notice;
    }
}
