/*
 * Process-wide singleton that records a shown flag per city name in a static map. getInstance
 * creates the map and the instance together under double-checked locking, so the map exists before
 * any other method can run. Unknown names read as false, and clearKitchenMap forgets every entry.
 */
package com.renrorio.huijia.control.manager;

import java.util.HashMap;
import java.util.Map;

public class PageActivityManager {

    private static volatile PageActivityManager instance = null;
    private static Map<String, Boolean> activityMap;

    private PageActivityManager() {
    }

    public static PageActivityManager getInstance() {
        if (instance == null) {
            synchronized (PageActivityManager.class) {
                if (instance == null) {
                    activityMap = new HashMap<>();
                    instance = new PageActivityManager();
                }
            }
        }
        return instance;
    }

    public void setShow(String cityName, boolean isShow) {
        activityMap.put(cityName, isShow);
    }

    public boolean isShow(String cityName) {
        return activityMap.containsKey(cityName) ? activityMap.get(cityName) : false;
    }

    public void clearKitchenMap() {
        activityMap.clear();
    }
}
