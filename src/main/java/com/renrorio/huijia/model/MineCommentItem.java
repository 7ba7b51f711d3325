/*
 * Holds one comment record: rating, text, image, time, order and kitchen references, plus lists of
 * child replies, platform replies, praise and awful entries, express tags and order tags. All
 * members are plain getter and setter pairs, so no list is created, copied or checked for null
 * here. Getters hand back the stored list objects themselves.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also needs each stored list and its element types to be
 * serializable.
 */
public class MineCommentItem implements Serializable {
    private int comment_id;
    /**
     * Stored as an int, so a fractional rating has no place here; express_star is a separate int
     * rating.
     */
    private int star;
    /**
     * Creation time is kept as text and never parsed by this class.
     */
    private String create_time;
    private int kitchen_id;
    private String order_no;
    private int sender_type;
    private String content;
    private String image_url;
    /**
     * children and platform share the MineCommentItemChildren type but are separate lists. The
     * same entry type can sit in either, and only the field tells them apart.
     */
    private List<MineCommentItemChildren> children;
    /**
     * praise and awful also share one element type, MineCommentItemPraise, and are filled
     * independently.
     */
    private List<MineCommentItemPraise> praise;
    private List<MineCommentItemChildren> platform;
    private String kitchen_name;
    private List<MineCommentItemPraise> awful;
    private String cook_name;
    /**
     * send_type is a separate field from sender_type above; setting one leaves the other
     * unchanged.
     */
    private int send_type;
    private int express_star;
    /**
     * Element type differs from order_tag below: express tags use MineCommentItemReason, order
     * tags use OrderTagEntity.
     */
    private List<MineCommentItemReason> express_tag;

    private List<OrderTagEntity> order_tag;

    public List<OrderTagEntity> getOrder_tag() {
        return order_tag;
    }

    public void setOrder_tag(List<OrderTagEntity> order_tag) {
        this.order_tag = order_tag;
    }

    public String getCook_name() {
        return cook_name;
    }

    public void setCook_name(String cook_name) {
        this.cook_name = cook_name;
    }

    public List<MineCommentItemPraise> getAwful() {
        return awful;
    }

    public void setAwful(List<MineCommentItemPraise> awful) {
        this.awful = awful;
    }

    public String getKitchen_name() {
        return kitchen_name;
    }

    public void setKitchen_name(String kitchen_name) {
        this.kitchen_name = kitchen_name;
    }

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getKitchen_id() {
        return kitchen_id;
    }

    public void setKitchen_id(int kitchen_id) {
        this.kitchen_id = kitchen_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public int getSender_type() {
        return sender_type;
    }

    public void setSender_type(int sender_type) {
        this.sender_type = sender_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public List<MineCommentItemChildren> getChildren() {
        return children;
    }

    public void setChildren(List<MineCommentItemChildren> children) {
        this.children = children;
    }

    public List<MineCommentItemPraise> getPraise() {
        return praise;
    }

    public void setPraise(List<MineCommentItemPraise> praise) {
        this.praise = praise;
    }

    public List<MineCommentItemChildren> getPlatform() {
        return platform;
    }

    public void setPlatform(List<MineCommentItemChildren> platform) {
        this.platform = platform;
    }

    public int getSend_type() {
        return send_type;
    }

    public void setSend_type(int send_type) {
        this.send_type = send_type;
    }

    public int getExpress_star() {
        return express_star;
    }

    public void setExpress_star(int express_star) {
        this.express_star = express_star;
    }

    public List<MineCommentItemReason> getExpress_tag() {
        return express_tag;
    }

    public void setExpress_tag(List<MineCommentItemReason> express_tag) {
        this.express_tag = express_tag;
    }
}
