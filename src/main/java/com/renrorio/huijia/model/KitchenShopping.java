/*
 * Response holder with code, message and data carrying three int kitchen states; data stays null
 * until assigned.
 */
package com.renrorio.huijia.model;

public class KitchenShopping {
    public int code;
    public String msg;
    public KitchenStoreState data;
    public static class KitchenStoreState {
        public int shopping_apply_state;
        public int tod_in_business;
        public int tmr_in_business;
    }
}
