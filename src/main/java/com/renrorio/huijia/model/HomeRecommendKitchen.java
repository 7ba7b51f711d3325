/*
 * Extends BaseEntity with a DataBean holding a header image url, a list of KitchenEntity items and
 * two ints, page and total_page.
 */
package com.renrorio.huijia.model;

import java.util.List;

/**
 * Answer of /Kitchen/recommendKitchen: the code/msg envelope and its data.
 */
public class HomeRecommendKitchen extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A public field with no getter or setter, unlike the other three, so code reads and
         * writes it directly.
         */
        public String header_image_url;
        private List<KitchenEntity> list;
        /**
         * Both ints start at 0 and are stored without any check between them.
         */
        private int page;
        private int total_page;

        public List<KitchenEntity> getList() {
            return list;
        }

        public void setList(List<KitchenEntity> list) {
            this.list = list;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }
    }
}
