/*
 * Carries a message string and a list of MyPreferenceTag entries, both null until set.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

/**
 * The data of the answer of /UAction/forSettingSticker.
 */
public class MyPreferenceData implements Serializable {
    private String message;
    /**
     * Its element type is Serializable too, so the whole object serializes if the list object
     * does.
     */
    private List<MyPreferenceTag> tags;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<MyPreferenceTag> getTags() {
        return tags;
    }

    public void setTags(List<MyPreferenceTag> tags) {
        this.tags = tags;
    }
}
