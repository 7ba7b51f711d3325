/*
 * Public-field response: a code and msg around a nested DataBean carrying paging counts, a header
 * image URL and a CollectDishEntity list.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class NearByHotDish {
    public int code;
    public DataBean data;

    public static class DataBean {
        public int total;
        public int page;
        public int size;
        public int total_page;
        public String header_image_url;
        public List<CollectDishEntity> list;
    }
    public String msg;
}
