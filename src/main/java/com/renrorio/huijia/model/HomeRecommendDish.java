/*
 * Extends BaseEntity with a DataBean that carries a header image url, a list of CollectDishEntity
 * items and two paging ints, page and total_page.
 */
package com.renrorio.huijia.model;

import java.util.List;

/**
 * Answer of /Kitchen/recommendDish: the code/msg envelope and its data.
 */
public class HomeRecommendDish extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String header_image_url;
        private List<CollectDishEntity> list;
        /**
         * page and total_page are stored as set and never compared with each other here; both
         * start at 0, so an unfilled bean reads as page 0 of 0.
         */
        private int page;
        private int total_page;

        public String getHeader_image_url() {
            return header_image_url;
        }

        public void setHeader_image_url(String header_image_url) {
            this.header_image_url = header_image_url;
        }

        /**
         * Returns the stored list itself, which is null until setList runs.
         */
        public List<CollectDishEntity> getList() {
            return list;
        }

        public void setList(List<CollectDishEntity> list) {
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
