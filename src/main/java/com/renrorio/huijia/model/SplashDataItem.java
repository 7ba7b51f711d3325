/*
 * Describes one entry with an action code, an id, a description, image and jump URLs, an int start
 * and end time and a weight, all plain fields without checks.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class SplashDataItem implements Serializable {
    private int action;
    private int boot_config_id;
    private String description;
    /**
     * end_time and start_time are int, not String as in TicketEntity, and nothing here relates
     * them or checks that start comes before end.
     */
    private int end_time;
    private String image_url;
    private String jump_url;
    private int start_time;
    /**
     * weight and action are stored as given; an unset int reads as 0, which cannot be told apart
     * from a real 0.
     */
    private int weight;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getBoot_config_id() {
        return boot_config_id;
    }

    public void setBoot_config_id(int boot_config_id) {
        this.boot_config_id = boot_config_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
