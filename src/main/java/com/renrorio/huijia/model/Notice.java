/*
 * Public-field response built from nested static classes: Notice holds code, msg and a DataBean;
 * DataBean holds a total and a list of ListBean entries; each ListBean can carry one CommentBean.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class Notice {
    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {
        public int total;
        public List<ListBean> list;

        public static class ListBean {
            public String message_id;
            public String nickname;
            public String avatar_url;
            public String time;
            public int type;
            public String wish_content;
            /**
             * Nothing in this class creates comment, so it stays null unless filled in.
             */
            public CommentBean comment;
            public int kitchen_id;
            public String kitchen_name;
            public int user_id;

            public static class CommentBean {
                public int star;
                public String content;
                public String image_url;
            }
        }
    }
}
