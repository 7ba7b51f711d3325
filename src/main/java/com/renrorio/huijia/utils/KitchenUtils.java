package com.renrorio.huijia.utils;

import android.text.TextUtils;

import com.renrorio.huijia.model.Dish;
import com.renrorio.huijia.model.DishEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Cart and image helpers for kitchens and dishes.
 * <p>
 * dish_list and staple_list (sent to the pre-checks, the order and the coupon/ticket lists) are
 * JSON arrays of {"dish_id":id,"count":n}, e.g. [{"dish_id":12,"count":2},{"dish_id":15,"count":1}].
 * dish_list holds every dish of the cart with a count above 0 except the rice line; staple_list
 * holds the rice line alone, always as dish id 1 ([] when there is no rice). In the cart the rice
 * line is dish id 1 (the id the server gives rice) or 0 (the id older carts use for it). With a
 * rice price, the staple_list entry also carries "price", e.g. [{"dish_id":1,"count":3,"price":2}].
 */
public class KitchenUtils {

    private KitchenUtils() {
    }

    private static boolean isStaple(Dish dish) {
        return dish.getDish_id() == 0 || dish.getDish_id() == 1;
    }

    public static String getDishList(List<Dish> dishList) {
        StringBuilder sb = new StringBuilder("[");
        if (dishList != null) {
            for (Dish dish : dishList) {
                if (dish == null || isStaple(dish) || dish.getCount() <= 0) {
                    continue;
                }
                appendItem(sb, dish.getDish_id(), dish.getCount(), null);
            }
        }
        return sb.append("]").toString();
    }

    public static String getStapleList(List<Dish> dishList) {
        return getStapleList(dishList, -1);
    }

    public static String getStapleList(List<Dish> dishList, float staple_price) {
        StringBuilder sb = new StringBuilder("[");
        if (dishList != null) {
            for (Dish dish : dishList) {
                if (dish == null || !isStaple(dish) || dish.getCount() <= 0) {
                    continue;
                }
                appendItem(sb, 1, dish.getCount(), staple_price >= 0 ? FloatUtils.floatFormat(staple_price) : null);
            }
        }
        return sb.append("]").toString();
    }

    private static void appendItem(StringBuilder sb, int dish_id, int count, String price) {
        if (sb.length() > 1) {
            sb.append(",");
        }
        sb.append("{\"dish_id\":").append(dish_id).append(",\"count\":").append(count);
        if (price != null) {
            sb.append(",\"price\":").append(price);
        }
        sb.append("}");
    }

    /**
     * Dish names are shown as they come; a missing name shows as "".
     */
    public static String getDishName(String name) {
        return name == null ? "" : name.trim();
    }

    /**
     * Image fields hold one or more urls separated by ",". Empty parts are dropped; null or ""
     * gives an empty list.
     */
    public static List<String> getImageListByStringArr(String urls) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(urls)) {
            for (String url : Arrays.asList(urls.split(","))) {
                if (!TextUtils.isEmpty(url.trim())) {
                    list.add(url.trim());
                }
            }
        }
        return list;
    }

    /**
     * The first url of such a field (the cover), "" when there is none.
     */
    public static String getImageUrlByStringArr(String urls) {
        List<String> list = getImageListByStringArr(urls);
        return list.size() > 0 ? list.get(0) : "";
    }

    /**
     * The covers of the set-meal dishes, joined with "," in the same form as an image field.
     */
    public static String getLittleTableImageUrls(List<DishEntity> packages) {
        StringBuilder sb = new StringBuilder();
        if (packages != null) {
            for (DishEntity entity : packages) {
                String url = getImageUrlByStringArr(entity.getImage_url());
                if (!TextUtils.isEmpty(url)) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(url);
                }
            }
        }
        return sb.toString();
    }
}
