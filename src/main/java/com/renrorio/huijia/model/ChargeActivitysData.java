/*
 * Models a response with a code and message around a DataBean that carries status values, an order
 * number, an invoice link and a list of ListBean entries. Every member is a public field.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class ChargeActivitysData {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public int status;
        public int state;
        public String order_no;
        public String invoice_url;
        public List<ListBean> list;

        public static class ListBean {

            public int id;
            public String image_url;
            public String title;
            /**
             * Both money amounts are floats, so fractional values are approximate.
             */
            public float worth_money;
            public float pay_money;
            public String mypage_image_url;
            public String content;
            /** 视图类型：1仅显示左侧图片，其他绿色区域的内容不显示；2仅绿色区域显示，图片不显示
             * */
            public int view_type;
            /**
             * Defaults to false, and nothing in this class sets it.
             */
            public boolean isSeleted;
        }
    }
}
