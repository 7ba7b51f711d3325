/*
 * Maps a coupon list response: a code and msg, plus a data block with an invoice URL and a list of
 * items, each with an original and a special price. All members are public fields with no methods.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class Coupons {
    /**
     * msg :
     * code : 0
     * data : {"list":[{"content":"对雇主是不是过于苛刻了？","title":"我的瓜这么甜","origin_price":25,"is_recommend":1,"id":310,"special_price":12,"is_special":0,"expire_days":"有效期: 長6个月"},{"content":"对雇主是不是过于苛刻了？","title":"我的瓜这么甜","origin_price":5,"is_recommend":0,"id":342,"special_price":1,"is_special":0,"expire_days":"有效期: 長6个月"}]}
     */

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {
        /**
         * content : 对雇主是不是过于苛刻了？
         * title : 我的瓜这么甜
         * origin_price : 25
         * is_recommend : 1
         * id : 310
         * special_price : 12
         * is_special : 0
         * expire_days : 有效期: 長6个月
         */

        public String invoice_url;
        public List<ListBean> list;

        public static class ListBean {
            public String content;
            public String title;
            /**
             * Float, while the sample sends whole numbers such as 25 and 12; both read into a
             * float.
             */
            public float origin_price;
            public int is_recommend;
            public int id;
            public float special_price;
            public int is_special;
            public String expire_days;
            /**
             * Absent from the sample JSON, so it stays false on each item unless code sets it
             * after the list is built.
             */
            public boolean isSeleted;
        }
    }
}
