/*
 * Carries a page of comment rows: a total count, two URL strings and a list of ListBean rows. Each
 * ListBean is a flat set of public fields that can hold a comment with its praises, replies and
 * user or kitchen data. It also has header, story, ingredient, tag and line-text fields, with
 * view_type, index and ordinal kept as plain ints. hotComment nests more ListBean rows inside a
 * row.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class UserComment {
    public int total;
    public String gourmet_wish_url;
    public String header_image_url;
    public List<ListBean> list;

    public static class ListBean {
        public String lineText;
        public int view_type;
        public int index;
        public int ordinal;
        public int send_type;
        public FindHeaderInfo headerInfo;

        public int selection;
        /**
         * Reuses the story type from StoryResponse.
         */
        public StoryResponse.DataBean.StoryInfo storyInfo;

        public String kitchen_story_img;
        public String kitchen_story_jumper_url;

        public Ingredients foodIngredients;
        public List<ListBean> hotComment;

        public int comment_id;
        public int user_id;
        public int kitchen_id;
        public String image_url;
        public int is_myself;
        public int is_praised;
        public List<PraiseBean> praise;
        public int praise_num;
        public String create_time;
        public String nickname;
        public String avatar_url;
        public String content;
        public String thumbnail_image_url;
        public String kitchen_name;
        public String kitchen_image_url;
        public int month_sale;
        public double avg_star;
        public String order_no;
        public int star;
        public String native_place;
        /**
         * Reuses the row type of UserLeaveMsg.
         */
        public List<UserLeaveMsg.ListBean> cateDream;
        public List<ChildrenBean> children;
        /**
         * user_info and kitchen repeat, as nested objects, fields that also sit flat on this row,
         * such as nickname and kitchen_name.
         */
        public UserInfoBean user_info;
        public KitchenBean kitchen;
        public List<PlatformBean> platform;

        /**
         * ChildrenBean and PlatformBean have the same three fields but stay separate types.
         */
        public static class ChildrenBean {

            public String create_time;
            public String content;
            public int sender_type;
        }

        public static class PlatformBean {

            public String create_time;
            public String content;
            public int sender_type;
        }

        public CommentTagData tagData;


        public static class UserInfoBean {
            public String nickname;
            public String avatar_url;
            public int user_id;
        }

        public static class KitchenBean {
            public int kitchen_id;
            public String kitchen_name;
            public String kitchen_image_url;
            public int month_sale;
            public double avg_star;
            public String native_place;
        }

        public static class PraiseBean {
            public int dish_id;
            public int is_praise;
            public String dish_name;
        }
    }
}
