/*
 * Holds a show_dot int and a dot_version text, built either empty or with both values at once.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class HomeKitchenDot implements Serializable {
    private int show_dot;
    private String dot_version;

    /**
     * Leaves show_dot at 0 and dot_version null. Declaring the two-argument constructor drops
     * Java's implicit one, so this line is what keeps no-argument construction possible.
     */
    public HomeKitchenDot(){}

    public HomeKitchenDot(int show_dot, String dot_version) {
        this.show_dot = show_dot;
        this.dot_version = dot_version;
    }

    public int getShow_dot() {
        return show_dot;
    }

    public void setShow_dot(int show_dot) {
        this.show_dot = show_dot;
    }

    public String getDot_version() {
        return dot_version;
    }

    public void setDot_version(String dot_version) {
        this.dot_version = dot_version;
    }
}
