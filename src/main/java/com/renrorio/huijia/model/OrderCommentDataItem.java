/*
 * Holds one comment entry: free text content, an int star rating and a tag string, with no range
 * check on star and no logic besides getters and setters.
 */
package com.renrorio.huijia.model;

public class OrderCommentDataItem {
    private String content;
    private int star;
    private String tag;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
