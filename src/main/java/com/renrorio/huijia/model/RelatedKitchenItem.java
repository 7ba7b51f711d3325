/*
 * Serializable record of one related kitchen: kitchen_id, month_sale, name, cook and cover image
 * URLs, avg_price, star, distance and activity tags. Every accessor is a plain read or write, so
 * values come out exactly as they were set.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class RelatedKitchenItem implements Serializable {
    private int kitchen_id;
    private int month_sale;
    private String kitchen_name;
    private String cook_image_url;
    private String cover_image_url;
    /**
     * avg_price and distance are strings kept as delivered; nothing here parses or formats them.
     */
    private String avg_price;
    /**
     * A float star keeps fractional values, unlike the int star in SearchKitchenItem.
     */
    private float star;
    private String distance;
    /**
     * Held by reference: getActivity_tags returns this same list, so edits by a caller change this
     * object. For Java serialization to succeed, the list implementation must itself be
     * serializable.
     */
    private List<String> activity_tags;

    public int getKitchen_id() {
        return kitchen_id;
    }

    public void setKitchen_id(int kitchen_id) {
        this.kitchen_id = kitchen_id;
    }

    public int getMonth_sale() {
        return month_sale;
    }

    public void setMonth_sale(int month_sale) {
        this.month_sale = month_sale;
    }

    public String getKitchen_name() {
        return kitchen_name;
    }

    public void setKitchen_name(String kitchen_name) {
        this.kitchen_name = kitchen_name;
    }

    public String getCook_image_url() {
        return cook_image_url;
    }

    public void setCook_image_url(String cook_image_url) {
        this.cook_image_url = cook_image_url;
    }

    public String getCover_image_url() {
        return cover_image_url;
    }

    public void setCover_image_url(String cover_image_url) {
        this.cover_image_url = cover_image_url;
    }

    public String getAvg_price() {
        return avg_price;
    }

    public void setAvg_price(String avg_price) {
        this.avg_price = avg_price;
    }

    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        this.star = star;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public List<String> getActivity_tags() {
        return activity_tags;
    }

    public void setActivity_tags(List<String> activity_tags) {
        this.activity_tags = activity_tags;
    }
}
