/*
 * BaseEntity's answer envelope whose data wraps a single list of CollectDishEntity items.
 */
package com.renrorio.huijia.model;

import java.util.List;

/**
 * Answer of /Kitchen/searchDish, /UCollection/listDish, /UFind/foodSearch: the code/msg envelope and its data.
 */
public class CollectDish extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be created without an enclosing CollectDish instance.
     */
    public static class DataBean {
        /**
         * list is null until set, which is not the same as an empty list.
         */
        private List<CollectDishEntity> list;

        public List<CollectDishEntity> getList() {
            return list;
        }

        public void setList(List<CollectDishEntity> list) {
            this.list = list;
        }
    }
}
