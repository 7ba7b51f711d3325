package com.renrorio.huijia.control.manager;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * Decides whether the home header lists (banners, channels and operation slots) need redrawing
 * after a refresh. Two lists are the same when they hold the same entries, field by field, in the
 * same order; null counts as an empty list.
 */
public class HomeDataManager {

    private HomeDataManager() {
    }

    public static boolean isBannerListChanged(List<?> oldList, List<?> newList) {
        return isListChanged(oldList, newList);
    }

    /**
     * Channel and operation-slot entries (one list for both).
     */
    public static boolean isCOListChanged(List<?> oldList, List<?> newList) {
        return isListChanged(oldList, newList);
    }

    private static boolean isListChanged(List<?> oldList, List<?> newList) {
        boolean oldEmpty = oldList == null || oldList.isEmpty();
        boolean newEmpty = newList == null || newList.isEmpty();
        if (oldEmpty || newEmpty) {
            return oldEmpty != newEmpty;
        }
        return oldList.size() != newList.size() || !JSON.toJSONString(oldList).equals(JSON.toJSONString(newList));
    }
}
