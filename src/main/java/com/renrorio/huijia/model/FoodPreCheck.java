/*
 * Pairs a PreCheckDialog with an int refresh, each with a plain getter and setter; dialog is null
 * and refresh is 0 until set.
 */
package com.renrorio.huijia.model;

/**
 * The data of the answer of /Order/foodPreCheck.
 */
public class FoodPreCheck {
    private PreCheckDialog dialog;
    private int refresh;

    public PreCheckDialog getDialog() {
        return dialog;
    }

    public void setDialog(PreCheckDialog dialog) {
        this.dialog = dialog;
    }

    public int getRefresh() {
        return refresh;
    }

    public void setRefresh(int refresh) {
        this.refresh = refresh;
    }
}
