/*
 * Holds one menu with its texts, image link and dish list, plus a boolean expand flag that is not
 * tied to any other field.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class HomeKitchenDetailItem {
    private int menu_id;
    private String menu_title;
    private String menu_content;
    private String menu_image_url;
    /**
     * Starts false on every new instance, so items rebuilt from fresh data lose any expanded
     * state.
     */
    private boolean isExpand = false;//是否全部展开
    private List<HomeKitchenDetailDish>  dish_list;

    public int getMenu_id() {
        return menu_id;
    }

    public void setMenu_id(int menu_id) {
        this.menu_id = menu_id;
    }

    public String getMenu_title() {
        return menu_title;
    }

    public void setMenu_title(String menu_title) {
        this.menu_title = menu_title;
    }

    public String getMenu_content() {
        return menu_content;
    }

    public void setMenu_content(String menu_content) {
        this.menu_content = menu_content;
    }

    public String getMenu_image_url() {
        return menu_image_url;
    }

    public void setMenu_image_url(String menu_image_url) {
        this.menu_image_url = menu_image_url;
    }

    public List<HomeKitchenDetailDish> getDish_list() {
        return dish_list;
    }

    public void setDish_list(List<HomeKitchenDetailDish> dish_list) {
        this.dish_list = dish_list;
    }

    /**
     * Under JavaBeans naming, isExpand() maps to a property called expand, while setIsExpand maps
     * to isExpand. Tools that pair accessors by property name therefore see two separate
     * properties, and field-based mappers see only the isExpand field.
     */
    public boolean isExpand() {
        return isExpand;
    }

    public void setIsExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }
}
