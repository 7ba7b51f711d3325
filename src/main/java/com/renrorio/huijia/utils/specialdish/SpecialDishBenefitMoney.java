/*
 * Data holder that pairs a dish id with its saving per portion as a float; it only has getters and
 * setters, and no sorting or arithmetic happens here.
 */
package com.renrorio.huijia.utils.specialdish;

/**
 * 一个特价菜每份便宜的钱(原价减特价)，用来给特价菜按优惠多少排序
 */
public class SpecialDishBenefitMoney {

    private int dish_id;
    private float benefit_money;

    public int getDish_id() {
        return dish_id;
    }

    public void setDish_id(int dish_id) {
        this.dish_id = dish_id;
    }

    public float getBenefit_money() {
        return benefit_money;
    }

    public void setBenefit_money(float benefit_money) {
        this.benefit_money = benefit_money;
    }
}
