/*
 * Holds one entry of a recommendation module list in one of two shapes: banner fields (image,
 * description, position, action, jump URL) or an attached payload object placed by a
 * single-argument constructor. Each such constructor fills only its own slot and leaves every
 * other field at null or zero. Callers therefore pick the shape at construction and read it back
 * through the matching getter. convertHomeAdDataDetail, getActionData and getStoryData rebuild
 * other types from the banner fields. isEmpty lets a list decide whether a dish or kitchen entry
 * has anything to show.
 */
package com.renrorio.huijia.model;

public class RecommendModuleDataItem {
    /**
     * The five banner fields are copied in from a BannerEntity by its constructor and copied back
     * out by convertHomeAdDataDetail; only image_url and jump_url feed getActionData and
     * getStoryData.
     */
    private String image_url;
    private String description;
    private int position;
    private int action;
    private String jump_url;

    /**
     * No constructor fills module_name; it is set only through setModule_name and appears in
     * toString.
     */
    private String module_name;//模块名
    /**
     * The four payload fields are public and also have getters and setters, so direct access and
     * accessors read and write the same reference.
     */
    public RecommendHeader header;
    public MyPreferenceData preference;
    public StewardDishList dishList;
    public RecommendKitchenList kitchenList;

    /**
     * Leaves every field at its default, so isEmpty returns true for view types 5, 6 and 7 until a
     * list is set.
     */
    public RecommendModuleDataItem() {
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public RecommendHeader getHeader() {
        return header;
    }

    public void setHeader(RecommendHeader header) {
        this.header = header;
    }

    public MyPreferenceData getPreference() {
        return preference;
    }

    public void setPreference(MyPreferenceData preference) {
        this.preference = preference;
    }

    public StewardDishList getDishList() {
        return dishList;
    }

    public void setDishList(StewardDishList dishList) {
        this.dishList = dishList;
    }

    public RecommendKitchenList getKitchenList() {
        return kitchenList;
    }

    public void setKitchenList(RecommendKitchenList kitchenList) {
        this.kitchenList = kitchenList;
    }

    public RecommendModuleDataItem(RecommendHeader header){
        this.header = header;
    }

    public RecommendModuleDataItem(MyPreferenceData userPreferences) {
        preference = userPreferences;
    }

    /**
     * A null banner is skipped rather than dereferenced, leaving the strings null and position and
     * action 0.
     */
    public RecommendModuleDataItem(BannerEntity bannerEntity) {
        if (bannerEntity != null) {
            image_url = bannerEntity.getImage_url();
            description = bannerEntity.getDescription();
            position = bannerEntity.getPosition();
            action = bannerEntity.getAction();
            jump_url = bannerEntity.getJump_url();
        }
    }

    public RecommendModuleDataItem(StewardDishList dishList) {
        this.dishList = dishList;
    }

    public RecommendModuleDataItem(RecommendKitchenList kitchenList) {
        this.kitchenList = kitchenList;
    }

    /**
     * Returns a fresh BannerEntity on each call; module_name and the payload objects are not
     * carried over. Built from a null banner, it yields null strings and zeros.
     */
    public BannerEntity convertHomeAdDataDetail() {
        BannerEntity bannerEntity = new BannerEntity();
        bannerEntity.setImage_url(image_url);
        bannerEntity.setDescription(description);
        bannerEntity.setPosition(position);
        bannerEntity.setAction(action);
        bannerEntity.setJump_url(jump_url);
        return bannerEntity;
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString, and null fields print as "null".
        return "RecommendModuleDataItem{" +
                "image_url='" + image_url + '\'' +
                ", description='" + description + '\'' +
                ", position=" + position +
                ", action=" + action +
                ", jump_url='" + jump_url + '\'' +
                ", module_name='" + module_name + '\'' +
                ", header=" + header +
                ", preference=" + preference +
                ", dishList=" + dishList +
                ", kitchenList=" + kitchenList +
                '}';
    }

    /**
     * Only image_url and jump_url reach the new object; description, position and action are
     * dropped.
     */
    public StewardRecommendItem.RecommendAction getActionData() {
        StewardRecommendItem.RecommendAction recommendAction = new StewardRecommendItem.RecommendAction();
        recommendAction.image_url = image_url;
        recommendAction.jump_url = jump_url;

        return recommendAction;
    }

    /**
     * Same copy as getActionData but into a RecommendStory, again carrying only the image and jump
     * URLs.
     */
    public StewardRecommendItem.RecommendStory getStoryData() {
        StewardRecommendItem.RecommendStory recommendStory = new StewardRecommendItem.RecommendStory();
        recommendStory.image_url = image_url;
        recommendStory.jump_url = jump_url;

        return recommendStory;
    }

    // only the dish list (5, 7) and kitchen list (6) view types can be empty
    public boolean isEmpty(int viewType) {
        // For example, isEmpty(5) with dishList null gives true, and isEmpty(6) with a kitchenList
        // whose own isEmpty is true also gives true. isEmpty(1) gives false whatever is set.
        switch (viewType) {
            case 5:
            case 7:
                return dishList == null || dishList.isEmpty();
            case 6:
                return kitchenList == null || kitchenList.isEmpty();
            default:
                return false;
        }
    }
}
