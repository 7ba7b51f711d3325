/*
 * Holds a user's food preferences in three serializable parts: a hometown, a list of taste tags
 * and a list of cuisine tags. The has*, is*Empty, isAllEmpty and isComplete checks all come down
 * to whether each part is missing. getStep uses them to pick the next part to fill, in the order
 * hometown, cuisine, taste. HomeTown also turns its string ids into ints, with fallbacks.
 */
package com.renrorio.huijia.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class StewardUserPreferencesDetails implements Serializable {

    private HomeTown homeTown;
    private List<PreferencesItem> taste;
    private List<PreferencesItem> cuisine;

    public HomeTown getHomeTown() {
        return homeTown;
    }

    public void setHomeTown(HomeTown homeTown) {
        this.homeTown = homeTown;
    }

    public List<PreferencesItem> getTaste() {
        return taste;
    }

    public void setTaste(List<PreferencesItem> taste) {
        this.taste = taste;
    }

    public List<PreferencesItem> getCuisine() {
        return cuisine;
    }

    public void setCuisine(List<PreferencesItem> cuisine) {
        this.cuisine = cuisine;
    }

    public boolean hasHometown() {
        // A HomeTown object whose name or id is empty counts as no hometown.
        return !(homeTown == null || homeTown.isEmpty());
    }

    public boolean hasTaste() {
        return !(taste == null || taste.isEmpty());
    }

    public boolean hasDishStyle() {
        return !(cuisine == null || cuisine.isEmpty());
    }

    /**
     * 是否有任一项为空
     */
    private boolean isEmpty() {
        // True when at least one part is missing, so isComplete needs all three parts filled.
        return isHomeTownEmpty() || isTasteEmpty() || isDishStyleEmpty();
    }

    public boolean isAllEmpty() {
        return isHomeTownEmpty() && isTasteEmpty() && isDishStyleEmpty();
    }

    /**
     * 菜系是否为空
     */
    public boolean isDishStyleEmpty() {
        return cuisine == null || cuisine.isEmpty();
    }

    /**
     * 口味是否为空
     */
    public boolean isTasteEmpty() {
        return taste == null || taste.isEmpty();
    }

    /**
     * 城市是否为空
     */
    public boolean isHomeTownEmpty() {
        return homeTown == null || homeTown.isEmpty();
    }

    /**
     * 是否已完成了个人偏好设置
     */
    public boolean isComplete() {
        return !isEmpty();
    }

    /**
     * 下一步骤
     * 0为家乡，1为菜系，2为口味
     */
    public int getStep() {
        // Checks run hometown, cuisine, taste, and the first missing part wins; for example, a
        // hometown set with no cuisine gives 1. With all three filled the result stays 0, the same
        // as a missing hometown, so isComplete is what tells the two apart.
        int step = 0;
        if (isHomeTownEmpty()) {
            step = 0;
        } else if (isDishStyleEmpty()) {
            step = 1;
        } else if (isTasteEmpty()) {
            step = 2;
        }
        return step;
    }


    public static final class PreferencesItem implements Serializable{

        private String sticker_id;
        private String sticker_name;

        public String getSticker_id() {
            return sticker_id;
        }

        public void setSticker_id(String sticker_id) {
            this.sticker_id = sticker_id;
        }

        public String getSticker_name() {
            return sticker_name;
        }

        public void setSticker_name(String sticker_name) {
            this.sticker_name = sticker_name;
        }
    }

    public static final class HomeTown implements Serializable{

        private String city_id;
        private String city_name;
        private String province_id;

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public boolean isEmpty() {
            // Needs both city_name and city_id to be non-empty; if either is missing, the hometown
            // counts as empty.
            return TextUtils.isEmpty(city_name) || TextUtils.isEmpty(city_id);
        }

        public int getCityId() {
            // Empty or non-numeric ids give -1; isDigitsOnly lets through digit strings too long
            // for an int, and on those Integer.parseInt throws NumberFormatException.
            return !TextUtils.isEmpty(city_id) && TextUtils.isDigitsOnly(city_id) ? Integer.parseInt(city_id) : -1;
        }

        public int getProvinceId() {
            // A numeric, non-zero province_id is used as is. "0", empty or non-numeric values fall
            // back to getCityId, so province "0" with city "42" gives 42, and both missing gives
            // -1.
            return !TextUtils.isEmpty(province_id) && TextUtils.isDigitsOnly(province_id) ?
                    (Integer.parseInt(province_id) == 0 ? getCityId() : Integer.parseInt(province_id)) : getCityId();
        }
    }
}
