/*
 * Pairs a material name with its quantity as text. It has the same fields as FoodMaterial but is
 * not Serializable, and the two types cannot stand in for each other.
 */
package com.renrorio.huijia.model;

public class DishMaterialItem {
    private String materials_name;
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
