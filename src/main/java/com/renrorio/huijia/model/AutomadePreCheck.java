/*
 * Models a pre-check result with a code, a message and a nested preCheckData holding address, send
 * time, kitchen flags and fee values. All members are public fields with no accessors, so readers
 * must handle a null data object and null lists themselves.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class AutomadePreCheck {

    public int code;
    public preCheckData data;
    public String msg;

    public static class preCheckData {
        public int address_id;
        public String insure_msg;
        public String insure_url;
        public int insure;
        public int refresh;
        public float dispatch_threshold;
        /**
         * A double, while the fee fields are float or int.
         */
        public double balance;

        public int date_type;
        public String send_time;

        public KitchenBean kitchen;
        public float service_fee;

        /**
         * order_fee_list and extra_fee share the ExtraFee type but are two separate lists.
         */
        public List<ExtraFee> order_fee_list;
        public List<ExtraFee> extra_fee;
        /**
         * Fee fields mix int and float, so arithmetic across them promotes to float; for example,
         * 3 plus 2.5f gives 5.5f.
         */
        public int balance_fee;
        public float total_fee;
        public int real_pay_fee;
        public float to_pay_fee;

        public int distr_fee;
        public PreCheckDialog dialog;

        public static class ExtraFee {
            public String name;
            public String msg;
            public int value;
        }

        public static class KitchenBean {
            public int is_distr;
            public int is_door;
            public int is_refectory;
            public String kitchen_id;
        }
    }

}
