/*
 * Holds a tag id and name with a default and a selected image string, plus public int and boolean
 * fields for icons, checked state and placeholder that are set directly.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class StewardStateItem implements Serializable {
    /**
     * The four public fields have no accessors; as ints and booleans they default to 0 and false
     * until assigned.
     */
    public int iconCheckedResId;
    public int iconNormalResId;
    public boolean isChecked;
    public boolean isPlaceHolder;
    private String default_image;
    private String selected_image;
    private String tag_id;
    private String tag_name;

    public String getDefault_image() {
        return default_image;
    }

    public void setDefault_image(String default_image) {
        this.default_image = default_image;
    }

    public String getSelected_image() {
        return selected_image;
    }

    public void setSelected_image(String selected_image) {
        this.selected_image = selected_image;
    }

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }
}
