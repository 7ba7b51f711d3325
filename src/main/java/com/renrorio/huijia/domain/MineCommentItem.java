/*
 * Represents one comment as a serializable bean, with replies, praise, platform entries and
 * express tags held as lists. Every accessor simply stores or returns its field, so lists are
 * shared by reference and unset ones are null.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;
import java.util.List;

public class MineCommentItem implements Serializable {

    private int comment_id;
    /**
     * Star is an int here, unlike the float star in HomeDataDetail and KitchenDetailData, so
     * copying a rating from those truncates: 4.5f becomes 4.
     */
    private int star;
    /**
     * Creation time stays a string as set, so ordering comments by it needs parsing.
     */
    private String create_time;
    private int kitchen_id;
    private String order_no;
    /**
     * sender_type and send_type are two distinct fields with their own accessors; setting one
     * leaves the other at 0.
     */
    private int sender_type;
    private String content;
    private String image_url;
    /**
     * children and platform share the element type MineCommentItemChildren but are separate lists,
     * so an entry added to one does not appear in the other.
     */
    private List<MineCommentItemChildren> children;
    private List<MineCommentItemPraise> praise;
    private List<MineCommentItemChildren> platform;

    private int send_type;
    private int express_star;
    /**
     * Each express_tag entry is a MineCommentItemReason, which pairs an int id with its tag text.
     */
    private List<MineCommentItemReason> express_tag;

    /**
     * kitchen_name is stored alongside kitchen_id, with nothing keeping the two consistent.
     */
    private String kitchen_name;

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
