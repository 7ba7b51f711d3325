/*
 * Maps a paged list of custom dishes: code and msg, plus a header image, header text, total count
 * and the CustomDish list.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class CustomDishResponse {

    public int code;
    public CustomDishData data;
    public String msg;

    public static class CustomDishData {
        /**
         * header_msg : 最有才华的厨娘，最奇特的菜肴，最痛快的点餐
         * total : 59
         */

        public String header_image_url;
        public String header_msg;
        public int total;
        public List<CustomDish> list;

    }
}
