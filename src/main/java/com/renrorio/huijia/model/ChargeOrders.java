/*
 * Models a paged list response: code, message and a DataBean with a total count and ListBean
 * records. Each record holds a title, amounts, state, creation time, order number and invoice
 * status.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class ChargeOrders {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public int total;
        public List<ListBean> list;

        public static class ListBean {

            public String title;
            public float worth_money;
            /**
             * A String while worth_money is a float, so comparing the two requires parsing.
             */
            public String money;
            public int state;
            public String create_time;
            public String order_no;
            /**
             * 开发票状态code:0老版本，未返回此字段；1未开发票；2申请中；3已开发票；4开发票失败；5驳回
             */
            public int invoice;
        }
    }
}
