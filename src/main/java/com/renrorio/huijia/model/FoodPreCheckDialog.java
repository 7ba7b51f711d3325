/*
 * Carries two toast texts and an int action code, each set and read unchanged.
 */
package com.renrorio.huijia.model;

public class FoodPreCheckDialog {
    private String top_toast;
    private String bottom_toast;
    /**
     * Defaults to 0, so a dialog whose action was never set reads the same as one given action 0.
     */
    private int action;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getTop_toast() {
        return top_toast;
    }

    public void setTop_toast(String top_toast) {
        this.top_toast = top_toast;
    }

    public String getBottom_toast() {
        return bottom_toast;
    }

    public void setBottom_toast(String bottom_toast) {
        this.bottom_toast = bottom_toast;
    }
}
