/*
 * Describes one kitchen together with its list of collected food entries, using plain fields read
 * and written through getters and setters. No method checks or converts a value.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class CollectFoodKitchen {
    private int kitchen_id;
    private int is_reach;
    private String kitchen_name;
    /**
     * Distance is kept as text, so any number parsing or unit handling happens outside this class.
     */
    private String distance;
    private String status;
    /**
     * Stored and returned as the same list reference, so changes made through the getter show up
     * here.
     */
    private List<CollectFoodKitchenFood> collections;
    /**
     * Starts false on every new instance and changes only through setIsShowRange, independent of
     * all other fields.
     */
    private boolean isShowRange = false;

    public int getKitchen_id() {
        return kitchen_id;
    }

    public void setKitchen_id(int kitchen_id) {
        this.kitchen_id = kitchen_id;
    }

    public int getIs_reach() {
        return is_reach;
    }

    public void setIs_reach(int is_reach) {
        this.is_reach = is_reach;
    }

    public String getKitchen_name() {
        return kitchen_name;
    }

    public void setKitchen_name(String kitchen_name) {
        this.kitchen_name = kitchen_name;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<CollectFoodKitchenFood> getCollections() {
        return collections;
    }

    public void setCollections(List<CollectFoodKitchenFood> collections) {
        this.collections = collections;
    }

    public boolean isShowRange() {
        return isShowRange;
    }

    public void setIsShowRange(boolean isShowRange) {
        this.isShowRange = isShowRange;
    }
}
