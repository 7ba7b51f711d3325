/*
 * Holds one tip count as a String, null until set, with no parsing.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class DiscoverAlertData implements Serializable{
    private String tip_num;

    public String getTip_num() {
        return tip_num;
    }

    public void setTip_num(String tip_num) {
        this.tip_num = tip_num;
    }
}
