/*
 * Maps a response with a code, a message and data whose story holds a module id, image URL and
 * jump URL.
 */
package com.renrorio.huijia.model;

public class StoryResponse {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public StoryInfo story;

        public static class StoryInfo {
            public int module_id;
            public String image_url;
            public String jump_url;
        }
    }
}
