/*
 * Holds one ingredient's id, list size, texts and image links in public fields with no accessors;
 * the class is Serializable as written.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class FoodIngredients implements Serializable {
    public int id;
    public int list_size;
    public String name;
    public String description;
    public String image_url;
    public String banner_image_url;
    public String relate_words;
}
