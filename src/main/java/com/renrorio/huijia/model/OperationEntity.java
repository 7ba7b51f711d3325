/*
 * Holds one operation item: ids, a title, image and jump URLs, and a set of dot fields, all
 * exposed through plain getters and setters with no logic between them. Unlike most sibling
 * models, its field names are camelCase.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class OperationEntity implements Serializable {
    private int action;
    private int cityId;
    private String dotMsg;
    /**
     * dotType and showDot are ints, not enums or booleans, so callers compare raw numbers; no
     * range is enforced.
     */
    private int dotType;
    /**
     * The only long field here, so values beyond the int range fit without overflow.
     */
    private long dotVersion;
    private int id;
    private String imageUrl;
    /**
     * Kept as an unchecked string; nothing here validates it as a URL.
     */
    private String jumpUrl;
    private int showDot;
    private String title;
    private int type;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getDotMsg() {
        return dotMsg;
    }

    public void setDotMsg(String dotMsg) {
        this.dotMsg = dotMsg;
    }

    public int getDotType() {
        return dotType;
    }

    public void setDotType(int dotType) {
        this.dotType = dotType;
    }

    public long getDotVersion() {
        return dotVersion;
    }

    public void setDotVersion(long dotVersion) {
        this.dotVersion = dotVersion;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getShowDot() {
        return showDot;
    }

    public void setShowDot(int showDot) {
        this.showDot = showDot;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
