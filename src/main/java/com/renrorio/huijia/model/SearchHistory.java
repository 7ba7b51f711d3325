/*
 * Holds a search key string and an int kitchen id, and unlike SearchTagDataItem does not implement
 * Serializable.
 */
package com.renrorio.huijia.model;

public class SearchHistory {
    private String search_key;
    private int kitchen_id;

    public String getSearch_key() {
        return search_key;
    }

    public void setSearch_key(String search_key) {
        this.search_key = search_key;
    }

    public void setKitchen_id(int kitchen_id) {
        this.kitchen_id = kitchen_id;
    }
}
