/*
 * Holds a version, a URL and a description, all as Strings; the version is kept as text, so
 * nothing here compares versions numerically.
 */
package com.renrorio.huijia.model;

public class CheckVersionData {
    private String description;
    private String url;
    private String version;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
