/*
 * Holds one sticker name as a string, null until set; serializable.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class MyPreferenceTag implements Serializable {
    private String sticker_name;

    public String getSticker_name() {
        return sticker_name;
    }

    public void setSticker_name(String sticker_name) {
        this.sticker_name = sticker_name;
    }
}
