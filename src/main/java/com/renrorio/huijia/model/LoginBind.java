/*
 * Response with an outer code and message, plus data holding its own code, a phone and a list of
 * bind entries. The two code fields are separate and can differ.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class LoginBind {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public int code;
        public String phone;
        public List<ListBean> list;

        public static class ListBean {

            public String name;
            public String type;
            public String tp_login_name;
            public String uid;
            public int bind;
        }
    }
}
