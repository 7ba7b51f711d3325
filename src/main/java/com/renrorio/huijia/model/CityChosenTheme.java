/*
 * A description and an image URL for a theme; both are plain Strings, null until set, with no
 * checks.
 */
package com.renrorio.huijia.model;

public class CityChosenTheme {
    private String description;
    private String image_url;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
