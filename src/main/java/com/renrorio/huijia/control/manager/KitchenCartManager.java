/*
 * Keeps an in-memory cart for each kitchen and day, as a map from dish id to Dish, filed under a
 * key built from the kitchen id and a day suffix. getInstance creates the single instance together
 * with the backing map. The put methods replace a cart whole, the getters read it back as a map or
 * a list, and checkCacheDishMap refreshes the cached dishes in place from fresh dish data.
 * kitchenMapTime records when the first non-empty cart was stored after the last clear.
 */
package com.renrorio.huijia.control.manager;

import com.renrorio.huijia.model.AllDishDataEntity;
import com.renrorio.huijia.model.Dish;
import com.renrorio.huijia.model.DishEntity;
import com.renrorio.huijia.utils.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KitchenCartManager {
    /**
     * Volatile so the double-checked locking in getInstance cannot hand out the instance before
     * it, and the map written just before it, are visible to other threads.
     */
    private static volatile KitchenCartManager instance;
    /**
     * Zero means no cart has been stored since startup or the last clearKitchenMap; otherwise it
     * holds the millisecond time of the first store.
     */
    public static long kitchenMapTime = 0L;
    /**
     * Kitchen 12 uses the keys "12:today" and "12:tomorrow".
     */
    private static Map<String,Map<Integer,Dish>> kitchenMap;
    private String TODAY = ":today";
    private String TOMORROW = ":tomorrow";

    private KitchenCartManager() {
    }

    public static KitchenCartManager getInstance() {
        if (instance == null) {
            synchronized (KitchenCartManager.class) {
                if (instance == null) {
                    // The map is created only here, so any instance method can rely on it being
                    // non-null.
                    kitchenMap = new HashMap<>();
                    instance = new KitchenCartManager();
                }
            }
        }
        return instance;
    }

    public void putDishMap(int kitchen_id, boolean isToday , Map<Integer,Dish> dishMap) {
        String selectDay;
        if (isToday) {
            selectDay = TODAY;
        } else {
            selectDay = TOMORROW;
        }
        // A null or empty map deletes that day's cart instead of storing it, so getDishMap then
        // returns null rather than an empty map. The caller's map object itself is stored, so the
        // caller's later changes to it show in the cache.
        if (dishMap != null && dishMap.size() > 0) {

            kitchenMap.put(kitchen_id + selectDay,dishMap);
            //若仅删除完时间仍不变，则仍为同一时间点
            saveKitchenTime();
        } else if(kitchenMap.containsKey(kitchen_id + selectDay)){
            kitchenMap.remove(kitchen_id + selectDay);
        }
    }

    public Map<Integer, Dish> getDishMap(int kitchen_id, boolean isToday) {
        String selectDay;
        if (isToday) {
            selectDay = TODAY;
        } else {
            selectDay = TOMORROW;
        }
        // Null when the kitchen has no cart for that day, so callers must check before use.
        return kitchenMap.containsKey(kitchen_id + selectDay) ? kitchenMap.get(kitchen_id + selectDay) : null;
    }

    public Map<Integer, Dish> getTodayDishMap(int kitchen_id) {
        return getDishMap(kitchen_id, true);
    }

    public Map<Integer, Dish> getTomorrowDishMap(int kitchen_id) {
        return getDishMap(kitchen_id, false);
    }

    public void putTodayDishMap(int kitchen_id, Map<Integer, Dish> dishMap) {
        putDishMap(kitchen_id, true, dishMap);
    }

    public void putTomorrowDishMap(int kitchen_id, Map<Integer, Dish> dishMap) {
        putDishMap(kitchen_id, false, dishMap);
    }

    /**
     * Brings the kitchen's cached carts (today and tomorrow) up to date with a fresh dish list:
     * each cached dish takes name, price, stock and limits from the dish with the same id among
     * the packages, recommended and common dishes; rice (dish id 1) takes rice_price.
     */
    public void checkCacheDishMap(int kitchen_id, float rice_price, AllDishDataEntity dishDataEntity) {
        List<DishEntity> dishList = new ArrayList<>();
        if (dishDataEntity.getPackages() != null) dishList.addAll(dishDataEntity.getPackages());
        if (dishDataEntity.getRecommends() != null) dishList.addAll(dishDataEntity.getRecommends());
        if (dishDataEntity.getCommon_dishes() != null) dishList.addAll(dishDataEntity.getCommon_dishes());
        // Both days are refreshed; a day with no cart is skipped.
        for (boolean isToday : new boolean[]{true, false}) {
            Map<Integer, Dish> dishMap = getDishMap(kitchen_id, isToday);
            if (dishMap == null) continue;
            for (Dish dish : dishMap.values()) {
                checkDish(dish, dishList);
                // Rice is priced after checkDish runs, so rice_price overrides the staple price
                // that checkDish may have copied.
                if (dish.getDish_id() == 1) {
                    dish.setPrice(rice_price);
                }
            }
        }
    }

    public List<Dish> getDishList(int kitchen_id, boolean isToday) {
        String selectDay;
        if (isToday) {
            selectDay = TODAY;
        } else {
            selectDay = TOMORROW;
        }
        // A new list is built on each call and is empty when there is no cart; the Dish objects
        // inside are the cached ones.
        List<Dish> dishes = new ArrayList<>();
        if (kitchenMap.containsKey(kitchen_id + selectDay)) {
            Map<Integer, Dish> dishMap = kitchenMap.get(kitchen_id + selectDay);
            for (Map.Entry<Integer, Dish> entry : dishMap.entrySet()) {
                // 菜品66不加入列表
                if (entry.getValue().getDish_id() != 66) {
                    dishes.add(entry.getValue());
                }
            }
        }
        return dishes;
    }

    public void clearKitchenMap() {
        kitchenMap.clear();
        // Resetting to zero lets the next non-empty put record a fresh time.
        kitchenMapTime = 0L;
    }

    /**
     * 保存两次清除购物车判定的时间点，方便对比
     */
    private void saveKitchenTime() {
        // Only the first store after a reset sets the time, so the value marks when the current
        // carts began.
        if (kitchenMapTime <= 0l) {
            kitchenMapTime = DateUtil.getCurrentMillis();
        }
    }

    /**
     * Scans packages, then recommends, then common dishes, and copies fields from the first entry
     * whose id matches, changing the dish in place. A dish with no match is left unchanged. Either
     * way it returns the same object it was given.
     */
    private Dish checkDish(Dish dish, List<DishEntity> dishList) {
        if (dishList != null && dishList.size() > 0) {
            for (int i = 0;i < dishList.size();i++) {
                DishEntity dishEntity = dishList.get(i);
                if (dishEntity.getDish_id() == dish.getDish_id()) {
                    dish.setName(dishEntity.getDish_name());
                    // Rice (id 1) is priced from the staple price, and every other dish from its
                    // own price.
                    dish.setPrice(dish.getDish_id() == 1 ? Float.valueOf(dishEntity.getStaple_price()) : Float.valueOf(dishEntity.getPrice()));
                    dish.setStock(dishEntity.getStock());
                    dish.setBox_fee(dishEntity.getBox_fee());
                    dish.setStaple_price(Float.valueOf(dishEntity.getStaple_price()));
                    dish.setTmr_only(dishEntity.getTmr_only());
                    dish.setStaple_num(dishEntity.getStaple_num());
                    dish.setHas_staple(dishEntity.getHas_staple());
                    dish.setMax_discount_dish_preorder(dishEntity.getMax_discount_dish_preorder());
                    dish.setSpecial_dish(dishEntity.getSpecial_dish());
                    dish.setSpecial_limit(dishEntity.getSpecial_limit());
                    dish.setSpecial_price(dishEntity.getSpecial_price());
                    return dish;
                }
            }
        }

        return dish;
    }

    /**
     * Line total is unit price times count; for example, price 12.5 with count 3 gives 37.5.
     */
    public float getRealDishPrice(Dish dish) {
        return dish.getPrice() * dish.getCount();
    }
}
