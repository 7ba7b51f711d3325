/*
 * Wraps a list of FoodIngredients and an int next_page inside a public nested DataBean, on top of
 * BaseEntity's members.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

/**
 * Description :食材库
 */

public class Ingredients extends BaseEntity implements Serializable {

    public DataBean data;

    public static class DataBean implements Serializable {

        public List<FoodIngredients> list;

        public int next_page;

    }
}
