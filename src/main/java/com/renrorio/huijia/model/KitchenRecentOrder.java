/*
 * Response holder with a numeric code, a message and data wrapping a list of strings.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class KitchenRecentOrder {
    public int code;
    public String msg;
    public RecentOrder data;

    public static class RecentOrder {
        public List<String> list;
    }
}
