/*
 * Holds a tag's name string and four ints, each with a plain getter and setter. The ints start at
 * 0 and the name at null, so an unset tag_id reads as 0 and can't be told apart by value from a
 * real id of 0. It is Serializable, and its fields are only ints and a string.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class CommentTagEntity implements Serializable {
    private int tag_count_all;
    private int tag_count_content;
    private int tag_id;
    private String tag_name;
    private int tag_type;

    public int getTag_count_all() {
        return tag_count_all;
    }

    public void setTag_count_all(int tag_count_all) {
        this.tag_count_all = tag_count_all;
    }

    public int getTag_count_content() {
        return tag_count_content;
    }

    public void setTag_count_content(int tag_count_content) {
        this.tag_count_content = tag_count_content;
    }

    public int getTag_id() {
        return tag_id;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public int getTag_type() {
        return tag_type;
    }

    public void setTag_type(int tag_type) {
        this.tag_type = tag_type;
    }
}
