/*
 * Pairs a material name with a quantity text and is Serializable, which lets DishEntity carry a
 * list of these when it is written.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class FoodMaterial implements Serializable {
    private String materials_name;
    /**
     * The quantity is text, so it is neither parsed nor checked as a number.
     */
    private String materials_quantity;

    public String getMaterials_name() {
        return materials_name;
    }

    public void setMaterials_name(String materials_name) {
        this.materials_name = materials_name;
    }

    public String getMaterials_quantity() {
        return materials_quantity;
    }

    public void setMaterials_quantity(String materials_quantity) {
        this.materials_quantity = materials_quantity;
    }
}
