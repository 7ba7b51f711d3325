/*
 * Adds to BaseEntity a public DataBean holding content, title and an int time, all read and
 * written as public fields with no accessors.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class FindHeaderInfo extends BaseEntity implements Serializable{
    public DataBean data;

    public static class DataBean implements Serializable {
        public String content;
        public int time;
        public String title;
    }
}
