/*
 * Holds one comment entry as a mutable bean: author profile fields, the comment text and images, a
 * star rating, and nested lists of replies, of platform entries of the same reply type, and of
 * per-dish praise values. It is Serializable, and the element types used here,
 * KitchenCommentItemChildren and MineCommentItemPraise, are Serializable too, so a whole item
 * serializes as long as the list objects themselves do. Reference fields start null and int fields
 * start 0 until a setter or direct assignment fills them.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class KitchenCommentItem implements Serializable {
    /**
     * Public with no accessors, unlike every other field here, so is_praised and praise_num are
     * read and written directly; both default to 0.
     */
    public int is_praised;
    public int praise_num;
    private String age;
    private String avatar_url;
    /**
     * Null until set rather than an empty list, so callers must check it before iterating or
     * reading its size.
     */
    private List<KitchenCommentItemChildren> children;
    private String content;
    private String create_time;
    private String express_type;
    private String image_url;
    /**
     * Kept as an int, not a boolean, so any number the data carries is held unchanged; 0 until
     * set.
     */
    private int is_myself;
    private String nickname;
    private String occupation;
    private String order_no;
    private int ordinal;
    private String phone;
    /**
     * Uses the same element type as children, each entry holding only content and create_time, so
     * code that handles one list's entries handles the other's.
     */
    private List<KitchenCommentItemChildren> platform;
    private List<MineCommentItemPraise> praise;
    private int sex;
    /**
     * An int here, while KitchenStoryData keeps its star as a String, so moving a rating between
     * the two needs a conversion.
     */
    private int star;
    private String thumbnail_image_url;
    private int user_id;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public List<KitchenCommentItemChildren> getChildren() {
        return children;
    }

    public void setChildren(List<KitchenCommentItemChildren> children) {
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

    public String getExpress_type() {
        return express_type;
    }

    public void setExpress_type(String express_type) {
        this.express_type = express_type;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getIs_myself() {
        return is_myself;
    }

    public void setIs_myself(int is_myself) {
        this.is_myself = is_myself;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<KitchenCommentItemChildren> getPlatform() {
        return platform;
    }

    public void setPlatform(List<KitchenCommentItemChildren> platform) {
        this.platform = platform;
    }

    public List<MineCommentItemPraise> getPraise() {
        return praise;
    }

    public void setPraise(List<MineCommentItemPraise> praise) {
        this.praise = praise;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getThumbnail_image_url() {
        return thumbnail_image_url;
    }

    public void setThumbnail_image_url(String thumbnail_image_url) {
        this.thumbnail_image_url = thumbnail_image_url;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
