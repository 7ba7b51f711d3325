package com.renrorio.huijia.utils.photopicker.entity;

/**
 * One picture of the device gallery, by its file path.
 */
public class Photo {

    private String path;

    public Photo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
