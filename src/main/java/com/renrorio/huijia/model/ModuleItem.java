/*
 * Holds one module: an id, name, type code, position, total and image URL, plus five optional
 * lists of dishes, kitchens, operations, banners and comments. Nothing in the class ties
 * module_type to which list is filled, and each list stays null until set, so readers must check
 * the list they use before iterating. It implements Serializable, which succeeds only if each list
 * and its elements are serializable at runtime.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class ModuleItem implements Serializable {
    private List<ModuleDishEntity> dishList;
    private String image_url;
    private List<ModuleKitchenEntity> kitchenList;
    private int module_id;
    private String module_name;
    private int module_type;
    private List<OperationEntity> operationList;
    /**
     * position and total are ints that read 0 when unset, so 0 cannot be told apart from a missing
     * value.
     */
    private int position;
    private int total;
    private List<BannerEntity> bannerList;
    /**
     * Its elements are the nested ListBean type of UserComment, not a top-level comment class.
     */
    private List<UserComment.ListBean> commentList;

    public List<ModuleDishEntity> getDishList() {
        return dishList;
    }

    public void setDishList(List<ModuleDishEntity> dishList) {
        this.dishList = dishList;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public List<ModuleKitchenEntity> getKitchenList() {
        return kitchenList;
    }

    public void setKitchenList(List<ModuleKitchenEntity> kitchenList) {
        this.kitchenList = kitchenList;
    }

    public int getModule_id() {
        return module_id;
    }

    public void setModule_id(int module_id) {
        this.module_id = module_id;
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

    public List<OperationEntity> getOperationList() {
        return operationList;
    }

    public void setOperationList(List<OperationEntity> operationList) {
        this.operationList = operationList;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<BannerEntity> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerEntity> bannerList) {
        this.bannerList = bannerList;
    }

    public List<UserComment.ListBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<UserComment.ListBean> commentList) {
        this.commentList = commentList;
    }
}
