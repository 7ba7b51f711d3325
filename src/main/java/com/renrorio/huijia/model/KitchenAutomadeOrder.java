/*
 * Public-field holder for code, msg and a nested data object with a String list of dishes and an
 * automade_times String.
 */
package com.renrorio.huijia.model;

import java.util.List;

/**
 * Description :厨房自动下单
 */

public class KitchenAutomadeOrder {
    public int code;
    public String msg;

    public AutoNamdeOrder data;

    public static class AutoNamdeOrder{
        public List<String> dishes;
        public String automade_times;
    }
}
