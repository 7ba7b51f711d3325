/*
 * Pairs an int alert_num with an option string; both are stored and returned unchanged, and they
 * read 0 and null until set.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;

public class Option implements Serializable {
    private int alert_num;
    private String option;

    public int getAlert_num() {
        return alert_num;
    }

    public void setAlert_num(int alert_num) {
        this.alert_num = alert_num;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

}
