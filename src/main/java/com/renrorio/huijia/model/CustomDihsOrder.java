/*
 * Maps the response to a custom-dish order: code and msg, plus a data block with the kitchen's
 * service flags, insurance text, balance, and integer fee amounts. Its extra_fee entries list
 * named adjustments. There are only public fields and no behavior.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class CustomDihsOrder {
    /**
     * msg :
     * code : 0
     * data : {"order_fee_list":[],"refectory_msg":"","total_fee":3000,"extra_fee":[{"msg":"恭喜你优惠￥2.0","value":-200,"name":"优惠"}],"refectory_url":"","balance":10,"order_sn":"596397f874b14b03735456200","real_pay_fee":2800,"distr_fee":200,"service_fee":200,"insure_url":"","to_pay_fee":2800,"balance_fee":0}
     */

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {
        /**
         * order_fee_list : []
         * refectory_msg :
         * total_fee : 3000
         * extra_fee : [{"msg":"恭喜你优惠￥2.0","value":-200,"name":"优惠"}]
         * refectory_url :
         * balance : 10
         * order_sn : 596397f874b14b03735456200
         * real_pay_fee : 2800
         * distr_fee : 200
         * service_fee : 200
         * insure_url :
         * to_pay_fee : 2800
         * balance_fee : 0
         */

        public String send_time;
        public KitchenBean kitchen;
        public String insure_msg;
        public String insure_url;
        /**
         * A double, while every fee field below is an int.
         */
        public double balance;
        public int address_id;
        /**
         * In the sample, total_fee 3000 plus the extra_fee value -200 gives the to_pay_fee of
         * 2800. The matching message reads ¥2.0 for -200, so these ints look like hundredths of
         * the currency unit.
         */
        public int total_fee;
        public int real_pay_fee;
        public int distr_fee;
        public int service_fee;
        public int to_pay_fee;
        public int balance_fee;
        /**
         * Element type is left open as List<?>, so entries can only be read as Object.
         */
        public List<?> order_fee_list;
        public List<ExtraFeeBean> extra_fee;
        public int insure;

        public static class KitchenBean {
            public String kitchen_id;
            public int is_door;
            public int is_refectory;
            public int is_distr;
        }

        public static class ExtraFeeBean {
            /**
             * msg : 恭喜你优惠￥2.0
             * value : -200
             * name : 优惠
             */

            public String msg;
            public int value;
            public String name;
        }
    }
}
