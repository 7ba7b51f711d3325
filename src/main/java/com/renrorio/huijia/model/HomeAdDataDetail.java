/*
 * Holds one ad entry with image, text, position, action code and jump target. It defines value
 * equality over all six fields, so equal entries match in sets, maps and list lookups.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class HomeAdDataDetail implements Serializable {
    private int focus_id;
    private String image_url;
    private String description;
    private int position;
    private int action;
    private String jump_url;

    public int getFocus_id() {
        return focus_id;
    }

    public void setFocus_id(int focus_id) {
        this.focus_id = focus_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    /**
     * Uses getClass rather than instanceof, so a subclass instance never equals a plain instance
     * even with the same field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HomeAdDataDetail that = (HomeAdDataDetail) o;

        if (focus_id != that.focus_id) return false;
        if (position != that.position) return false;
        if (action != that.action) return false;
        // Each string comparison treats two nulls as equal and a null against a non-null as
        // different.
        if (image_url != null ? !image_url.equals(that.image_url) : that.image_url != null)
            return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        return !(jump_url != null ? !jump_url.equals(that.jump_url) : that.jump_url != null);

    }

    /**
     * Mixes the same six fields that equals compares, so equal entries always get equal hashes.
     * With focus_id 1, null strings and zero ints, the result is 31 to the fifth, 28629151.
     */
    @Override
    public int hashCode() {
        int result = focus_id;
        result = 31 * result + (image_url != null ? image_url.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + position;
        result = 31 * result + action;
        result = 31 * result + (jump_url != null ? jump_url.hashCode() : 0);
        return result;
    }
}
