/*
 * Public-field response shape: code, msg and a DataBean carrying URLs, kitchen_msg, expire_time,
 * health_cert_status and a ListBean list. Unlike SafeGuard, none of these classes implement
 * Serializable.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class SafeGuardData {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {
        public String safeguard_detail_url;
        public String kitchen_msg;
        public String expire_time;
        public String health_path;
        public int health_cert_status;
        public List<ListBean> list;

        public static class ListBean {
            public int id;
            public String image_url;
            public int kitchen_id;
            public int praise_num;
            public int view_type;
            public boolean is_praise;
            public String create_time;
        }
    }
}
