/*
 * Response to a want action: status code, message, and data with the want flag, user id and
 * avatar.
 */
package com.renrorio.huijia.model;

public class Wanted {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public int is_wanted;
        public int user_id;
        public String avatar_url;
    }
}
