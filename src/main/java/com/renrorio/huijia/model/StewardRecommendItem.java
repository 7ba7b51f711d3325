/*
 * Represents one module of the recommendation feed. module_id names the module, and type mirrors
 * it as the view type. The payload sits in module_data, a list of RecommendModuleDataItem. Each
 * constructor and each setXxxData method wraps one payload into a fresh one-element list.
 * setFlashViewData instead adds one element per banner. The payload getters read the first
 * element, or return null when there is none.
 */
package com.renrorio.huijia.model;

import java.util.ArrayList;
import java.util.List;

public class StewardRecommendItem {

    private List<RecommendModuleDataItem> module_data;
    /**
     * setModule_id copies this value into type. The setXxxData methods assign both only while this
     * is still 0 or negative.
     */
    private int     module_id;
    public String module_name;
    /**
     * The view type. It is kept equal to module_id by setModule_id, by the setXxxData methods, and
     * by StewardRecommendList when it rebuilds.
     */
    public int type;
    public int position;
    /**
     * StewardRecommendList counts items whose value here is 2. emptyPreferences uses 2, and the
     * footer uses 1.
     */
    public int module_type;
    public boolean mIsFirstSingleImageType;

    public StewardRecommendItem() {
    }

    /**
     * module_id starts at 0, so this sets module_id and type to 1. The preferences constructor
     * sets 2 and the kitchen one sets 6. The dish list constructor passes 0 and leaves both at 0.
     */
    public StewardRecommendItem(RecommendHeader recommendHeader) {
        setHeaderData(recommendHeader);
    }

    public StewardRecommendItem(MyPreferenceData preferences) {
        setPreferencesData(preferences);
    }

    public StewardRecommendItem(StewardDishList dishList) {
        setDishListData(dishList);
    }

    public StewardRecommendItem(RecommendKitchenList kitchenList) {
        setKitchenListData(kitchenList);
    }

    /**
     * Module 2 counts as empty only when module_data is null, so an empty list still counts as
     * present. Any other module is empty when the list is null, has no elements, or its first
     * element reports empty for this module_id.
     */
    public boolean isEmpty() {
        boolean empty;
        switch (module_id) {
            case 2:
                empty = module_data == null;
                break;
            default:
                empty = module_data == null || module_data.isEmpty()
                        || module_data.get(0).isEmpty(module_id);
        }
        return empty;
    }

    public List<RecommendModuleDataItem> getModule_data() {
        return module_data;
    }

    public void setModule_data(List<RecommendModuleDataItem> module_data) {
        this.module_data = module_data;
    }

    public int getModule_id() {
        return module_id;
    }

    /**
     * Keeping type in step here lets StewardRecommendList use the module id as the view type.
     */
    public void setModule_id(int module_id) {
        this.module_id = module_id;
        this.type = module_id;
    }

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public int getModule_type() {
        return module_type;
    }

    public void setModule_type(int module_type) {
        this.module_type = module_type;
    }

    @Override
    public String toString() {
        return "StewardRecommendItem{" +
                "type=" + type +
                ", position=" + position +
                ", module_type=" + module_type +
                ", module_id=" + module_id +
                ", module_data=" + module_data +
                '}';
    }

    public int size() {
        return module_data == null ? 0 : module_data.size();
    }

    /**
     * This getter and the ones after it read only element 0. Further elements, such as extra
     * banners, are reached only through getModule_data or getHomeAdDataDetailList.
     */
    public RecommendHeader getHeaderData() {
        return module_data != null && !module_data.isEmpty()
                ? module_data.get(0).getHeader()
                : null;
    }

    public RecommendAction getActionData() {
        return module_data != null && !module_data.isEmpty()
                ? module_data.get(0).getActionData()
                : null;
    }

    public MyPreferenceData getPreferenceData() {
        return module_data != null && !module_data.isEmpty()
                ? module_data.get(0).getPreference()
                : null;
    }

    public static final class RecommendAction {
        public String image_url;
        public String jump_url;

        @Override
        public String toString() {
            return "RecommendAction{" +
                    "image_url='" + image_url + '\'' +
                    ", jump_url='" + jump_url + '\'' +
                    '}';
        }
    }

    public RecommendStory getStoryData() {
        return module_data != null && !module_data.isEmpty()
                ? module_data.get(0).getStoryData()
                : null;
    }

    public static final class RecommendStory {
        public String image_url;
        public String jump_url;

        @Override
        public String toString() {
            return "RecommendStory{" +
                    "image_url='" + image_url + '\'' +
                    ", jump_url='" + jump_url + '\'' +
                    '}';
        }
    }

    /**
     * Converts every element in order, so the result has the same length as module_data. It
     * returns null only when module_data is null, and an empty list when module_data is empty.
     */
    public List<BannerEntity> getHomeAdDataDetailList() {
        List<BannerEntity> bannerEntityList;
        if (module_data == null) {
            bannerEntityList = null;
        } else {
            bannerEntityList = new ArrayList<>(size());
            for (RecommendModuleDataItem item : module_data) {
                BannerEntity detail = item.convertHomeAdDataDetail();
                bannerEntityList.add(detail);
            }
        }
        return bannerEntityList;
    }

    public StewardDishList getRecommendDishList() {
        return module_data != null && !module_data.isEmpty()
                ? module_data.get(0).dishList
                : null;
    }

    public RecommendKitchenList getRecommendKitchenList() {
        return module_data != null && !module_data.isEmpty()
                ? module_data.get(0).kitchenList
                : null;
    }

    /**
     * A preferences placeholder with no data, whose module id equals viewType. For viewType 2,
     * isEmpty is true, so clearNullItem in StewardRecommendList would remove it.
     */
    public static StewardRecommendItem emptyPreferences(int viewType, int position) {
        StewardRecommendItem item = new StewardRecommendItem();
        item.type = viewType;
        item.position = position;
        item.module_id = viewType;
        item.module_type = 2;
        item.module_data = null;
        return item;
    }

    public void setHeaderData(RecommendHeader recommendHeader) {
        setHeaderData(recommendHeader, 1);
    }

    /**
     * The id is only assigned while module_id is 0 or less, so an item that already has an id
     * keeps it. A viewType of 0 or less falls back to 1. Any earlier module_data is replaced, and
     * the method returns this so illegalCheck can build and fill in one expression.
     */
    public StewardRecommendItem setHeaderData(RecommendHeader recommendHeader, int viewType) {
        List<RecommendModuleDataItem> recommendItemDetailList = new ArrayList<>(1);
        if (module_id <= 0) {
            if (viewType > 0) {
                type = viewType;
                module_id = viewType;
            } else {
                module_id = 1;
                type = 1;
            }
        }
        recommendItemDetailList.add(new RecommendModuleDataItem(recommendHeader));
        module_data = recommendItemDetailList;
        return this;
    }

    public void setPreferencesData(MyPreferenceData userPreferences) {
        setPreferencesData(userPreferences, 2);
    }

    /**
     * Same rules as setHeaderData, but with fallback 2.
     */
    public StewardRecommendItem setPreferencesData(MyPreferenceData userPreferences, int viewType) {
        List<RecommendModuleDataItem> recommendItemDetailList = new ArrayList<>(1);
        if (module_id <= 0) {
            if (viewType > 0) {
                type = viewType;
                module_id = viewType;
            } else {
                module_id = 2;
                type = 2;
            }
        }
        recommendItemDetailList.add(new RecommendModuleDataItem(userPreferences));
        module_data = recommendItemDetailList;
        return this;
    }

    public void setDishListData(StewardDishList dishList) {
        setDishListData(dishList, 0);
    }

    /**
     * Unlike the other setters, there is no fallback id. A viewType of 0 or less leaves module_id
     * and type as they were, which is 0 on a new item.
     */
    public StewardRecommendItem setDishListData(StewardDishList dishList, int viewType) {
        List<RecommendModuleDataItem> recommendItemDetailList = new ArrayList<>(1);
        if (module_id <= 0) {
            if (viewType > 0) {
                type = viewType;
                module_id = viewType;
            }
        }
        recommendItemDetailList.add(new RecommendModuleDataItem(dishList));
        module_data = recommendItemDetailList;
        return this;
    }

    /**
     * A null or empty input keeps the old data. Otherwise the existing list object is cleared in
     * place, so any reference obtained from getModule_data sees the new banners. module_id and
     * type are not touched.
     */
    public void setFlashViewData(List<BannerEntity> homeAdList) {
        if (homeAdList == null || homeAdList.isEmpty()) {
            return;
        }
        if (module_data == null) {
            module_data = new ArrayList<>(homeAdList.size());
        } else {
            module_data.clear();
        }
        RecommendModuleDataItem detail;
        for (BannerEntity flashAdItem : homeAdList) {
            detail = new RecommendModuleDataItem(flashAdItem);
            module_data.add(detail);
        }
    }

    public void setKitchenListData(RecommendKitchenList kitchenList) {
        setKitchenListData(kitchenList, 6);
    }

    /**
     * Same rules as setHeaderData, but with fallback 6.
     */
    public StewardRecommendItem setKitchenListData(RecommendKitchenList kitchenList, int viewType) {
        List<RecommendModuleDataItem> recommendItemDetailList = new ArrayList<>(1);
        if (module_id <= 0) {
            if (viewType > 0) {
                type = viewType;
                module_id = viewType;
            } else {
                module_id = 6;
                type = 6;
            }
        }
        recommendItemDetailList.add(new RecommendModuleDataItem(kitchenList));
        module_data = recommendItemDetailList;
        return this;
    }
}
