/*
 * Extends BaseEntity with a DataBean holding two strings, jump_url and image_url.
 */
package com.renrorio.huijia.model;

/**
 * Answer of /AppActivity/getJumpUrl: the code/msg envelope and its data.
 */
public class JumpUrl extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be built without an outer JumpUrl instance; both strings
     * are null until their setters run.
     */
    public static class DataBean {
        private String jump_url;
        private String image_url;

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }
    }
}
