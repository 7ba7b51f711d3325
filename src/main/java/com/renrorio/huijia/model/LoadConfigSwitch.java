/*
 * Wraps one int switch that is 0 until set; no values are defined or checked here.
 */
package com.renrorio.huijia.model;

public class LoadConfigSwitch {
    private int isgrowingiovalid;

    public int getIsgrowingiovalid() {
        return isgrowingiovalid;
    }

    public void setIsgrowingiovalid(int isgrowingiovalid) {
        this.isgrowingiovalid = isgrowingiovalid;
    }
}
