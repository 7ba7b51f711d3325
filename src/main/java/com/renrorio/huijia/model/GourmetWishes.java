/*
 * Holds a total, a header image link and a list of message entries. Each entry nests a list of
 * users and a list of child entries, and every level uses public fields with no accessors.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class GourmetWishes {

    /**
     * A separate int that is not derived from the list, so it can differ from list.size().
     */
    public int total;
    public String header_image_url;
    public List<ListBean> list;

    /**
     * Static nested, so entries can be created without a GourmetWishes instance.
     */
    public static class ListBean {

        public int is_wanted;
        public String avatar_url;
        public int level;
        public int sender_type;
        public String content;
        public String create_time;
        public int message_id;
        public String kitchen_name;
        public int wanted;
        public String expect_dish;
        public String nickname;
        public int is_self;
        public int wanted_num;
        public List<ImageBean> expect_users;
        public List<ChildrenBean> children;

        public static class ImageBean {
            public String avatar_url;
            public int user_id;
        }

        public static class ChildrenBean {

            public String content;
            public String create_time;
        }
    }
}
