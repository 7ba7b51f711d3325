/*
 * Holds one comment entry with its kitchen's id, name and image, the text and image, two int
 * ratings, order tags, and three nested lists: children and platform of MineCommentItemChildren,
 * and praise of MineCommentItemPraise. It does not implement Serializable even though those two
 * element types do.
 */
package com.renrorio.huijia.model;

import java.util.List;

public class MyCommentItem {
    /**
     * children and platform share an element type holding content and create_time, so the same
     * handling applies to both; each is null until set.
     */
    private List<MineCommentItemChildren> children;
    private String content;
    private String create_time;
    /**
     * express_star is a second rating alongside star; both are ints that read 0 when unset.
     */
    private int express_star;
    private String image_url;
    /**
     * An int id next to text fields for the kitchen's name and image, so a missing id reads 0
     * while the missing texts read null.
     */
    private int kitchen_id;
    private String kitchen_image_url;
    private String kitchen_name;
    /**
     * Element type is OrderTagEntity; the list is null, not empty, until set.
     */
    private List<OrderTagEntity> order_tag;
    private List<MineCommentItemChildren> platform;
    private List<MineCommentItemPraise> praise;
    private int star;

    public List<MineCommentItemChildren> getChildren() {
        return children;
    }

    public void setChildren(List<MineCommentItemChildren> children) {
        this.children = children;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getExpress_star() {
        return express_star;
    }

    public void setExpress_star(int express_star) {
        this.express_star = express_star;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getKitchen_id() {
        return kitchen_id;
    }

    public void setKitchen_id(int kitchen_id) {
        this.kitchen_id = kitchen_id;
    }

    public String getKitchen_image_url() {
        return kitchen_image_url;
    }

    public void setKitchen_image_url(String kitchen_image_url) {
        this.kitchen_image_url = kitchen_image_url;
    }

    public String getKitchen_name() {
        return kitchen_name;
    }

    public void setKitchen_name(String kitchen_name) {
        this.kitchen_name = kitchen_name;
    }

    public List<OrderTagEntity> getOrder_tag() {
        return order_tag;
    }

    public void setOrder_tag(List<OrderTagEntity> order_tag) {
        this.order_tag = order_tag;
    }

    public List<MineCommentItemChildren> getPlatform() {
        return platform;
    }

    public void setPlatform(List<MineCommentItemChildren> platform) {
        this.platform = platform;
    }

    public List<MineCommentItemPraise> getPraise() {
        return praise;
    }

    public void setPraise(List<MineCommentItemPraise> praise) {
        this.praise = praise;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }
}
