/*
 * Carries a message-board payload: a header image URL, a wish URL, a total count and a list of
 * entries, all as public fields with no accessors. Each ListBean entry holds sender, kitchen and
 * message details. Its replies are held as ChildrenBean items and its wanting users as ImageBean
 * avatars.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class UserLeaveMsg {
    public String gourmet_wish_url;
    public String header_image_url;
    public int total;
    public List<ListBean> list;

    public static class ListBean {
        public int sender_type;
        public int view_type;
        public String avatar_url;
        public String nickname;
        public String address;
        public int wanted_num;
        public String kitchen_image_url;
        public String create_time;
        public String content;
        public int level;
        public String kitchen_name;
        public int message_id;
        public String jumperUrl;
        public int is_self;
        /**
         * Replies under this entry, each with only a creation time and text.
         */
        public List<ChildrenBean> children;
        public String natice_place;
        public String expect_dish;
        public String user_id;
        public String headerStr;
        /**
         * Users attached to this entry, each given as an avatar URL and numeric user id.
         */
        public List<ImageBean> expect_users;
        public int kitchen_id;
        public int is_wanted;
        public int month_sale;
        public double star;

    }

    public static class ChildrenBean {
        public String create_time;
        public String content;
    }

    public static class ImageBean {
        public String avatar_url;
        public int user_id;
    }
}
