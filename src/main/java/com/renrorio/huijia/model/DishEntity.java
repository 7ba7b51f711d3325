/*
 * Carries one dish's data as a mutable bean: each private field has a plain getter and setter that
 * store or return the value unchanged, and the public dish_recommend_tag is reached directly as a
 * field. No method validates, converts or derives anything, so unset ints read 0, floats 0.0, and
 * strings, lists and nested objects null. Lists and nested objects pass in and out by reference,
 * so anyone holding a returned list shares it with the entity. The detail block further down
 * repeats several ideas under other names, and no code keeps the two sets in step.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without a serialVersionUID, so the JVM derives one from the class's
 * members; adding, removing or retyping a field changes that value, and instances written before
 * the change no longer read back. Default serialization also writes ReorderEntity,
 * AvailableTicketData and every list element, so each of those types must itself be serializable
 * for writing to succeed.
 */
public class DishEntity implements Serializable {
    private String dish_name;
    /**
     * Held as text while special_price and box_fee are floats, so any sum across them must parse
     * this first and handle null or non-numeric text. For a price of "18" and a box fee of 2.5,
     * the parsed total is 20.5.
     */
    private String price;
    /**
     * Defaults to 0.0f, so a special price that was never set reads the same as one set to zero.
     * Binary floats also hold values such as 0.1 inexactly, so sums can carry small rounding
     * errors.
     */
    private float special_price;
    private String description;
    private String image_url;
    private String type;
    private String thumbnail_image_url;
    private String toast;
    /**
     * collect_cnt and is_collect are kept apart from favorites and is_collection below. Writing
     * one pair leaves the other at its old value, so the code that reads these counts must use the
     * same pair as the code that writes them.
     */
    private int collect_cnt;
    private int is_collect;
    private String  book_notice;
    private String  stock_notice;
    private String  stock_remain_notice;
    private String title;
    private float  box_fee;
    private int has_staple;
    private String staple_name;
    /**
     * Text like price, so any staple sum also needs parsing and a null check.
     */
    private String staple_price;
    private  int  max_discount_dish_preorder;
    private  String special_notice;
    /**
     * special_dish and special_limit are stored as given. No setter rejects negative or
     * out-of-range values, so any limit check has to happen where they are read.
     */
    private int   special_dish;
    private int   special_limit;
    private int   view_type;
    private int kitchen_id;
    private int dish_id;
    private int eat_num;
    /**
     * is_shelves, is_new and tmr_only, like has_staple and is_collect, accept any int. Nothing
     * limits them to 0 or 1, and an unset one reads 0, the same as an explicit zero.
     */
    private int is_shelves;
    private int staple_num;
    private int is_new;
    private int stock;
    private int tmr_only;
    /**
     * Stays null until setActivity_tags is called, which is a different state from an empty list.
     */
    private List<String> activity_tags;
    private ReorderEntity reorderEntity;
    private AvailableTicketData ticketData;
    private List<RelatedKitchenItem>  relatedKitchenItems;
    /**
     * This is the only public field and the only one without an accessor pair, so it is read and
     * written directly. Bean tools that find properties through getters and setters do not see it.
     */
    public String dish_recommend_tag;

    public float getBox_fee() {
        return box_fee;
    }

    public void setBox_fee(float box_fee) {
        this.box_fee = box_fee;
    }

    public int getMax_discount_dish_preorder() {
        return max_discount_dish_preorder;
    }

    public void setMax_discount_dish_preorder(int max_discount_dish_preorder) {
        this.max_discount_dish_preorder = max_discount_dish_preorder;
    }

    public String getSpecial_notice() {
        return special_notice;
    }

    public void setSpecial_notice(String special_notice) {
        this.special_notice = special_notice;
    }

    public int getSpecial_dish() {
        return special_dish;
    }

    public void setSpecial_dish(int special_dish) {
        this.special_dish = special_dish;
    }

    public int getSpecial_limit() {
        return special_limit;
    }

    public void setSpecial_limit(int special_limit) {
        this.special_limit = special_limit;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing it changes this entity
     * as well.
     */
    public List<RelatedKitchenItem> getRelatedKitchenItems() {
        return relatedKitchenItems;
    }

    public void setRelatedKitchenItems(List<RelatedKitchenItem> relatedKitchenItems) {
        this.relatedKitchenItems = relatedKitchenItems;
    }

    public int getView_type() {
        return view_type;
    }

    public void setView_type(int view_type) {
        this.view_type = view_type;
    }

    public int getKitchen_id() {
        return kitchen_id;
    }

    public void setKitchen_id(int kitchen_id) {
        this.kitchen_id = kitchen_id;
    }

    public int getDish_id() {
        return dish_id;
    }

    public void setDish_id(int dish_id) {
        this.dish_id = dish_id;
    }

    public int getEat_num() {
        return eat_num;
    }

    public void setEat_num(int eat_num) {
        this.eat_num = eat_num;
    }

    public int getIs_shelves() {
        return is_shelves;
    }

    public void setIs_shelves(int is_shelves) {
        this.is_shelves = is_shelves;
    }

    public int getHas_staple() {
        return has_staple;
    }

    public void setHas_staple(int has_staple) {
        this.has_staple = has_staple;
    }

    public int getStaple_num() {
        return staple_num;
    }

    public void setStaple_num(int staple_num) {
        this.staple_num = staple_num;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getTmr_only() {
        return tmr_only;
    }

    public void setTmr_only(int tmr_only) {
        this.tmr_only = tmr_only;
    }

    public String getDish_name() {
        return dish_name;
    }

    public void setDish_name(String dish_name) {
        this.dish_name = dish_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getThumbnail_image_url() {
        return thumbnail_image_url;
    }

    public void setThumbnail_image_url(String thumbnail_image_url) {
        this.thumbnail_image_url = thumbnail_image_url;
    }

    public String getStaple_name() {
        return staple_name;
    }

    public void setStaple_name(String staple_name) {
        this.staple_name = staple_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public List<String> getActivity_tags() {
        return activity_tags;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show
     * through here. Null is accepted, and the getter then returns null.
     */
    public void setActivity_tags(List<String> activity_tags) {
        this.activity_tags = activity_tags;
    }

    /**
     * Returns the nested object as stored, or null if it was never set, so callers must check
     * before reading its fields.
     */
    public ReorderEntity getReorderEntity() {
        return reorderEntity;
    }

    public void setReorderEntity(ReorderEntity reorderEntity) {
        this.reorderEntity = reorderEntity;
    }

    public AvailableTicketData getTicketData() {
        return ticketData;
    }

    public void setTicketData(AvailableTicketData ticketData) {
        this.ticketData = ticketData;
    }

    public int getCollect_cnt() {
        return collect_cnt;
    }

    public void setCollect_cnt(int collect_cnt) {
        this.collect_cnt = collect_cnt;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public String getBook_notice() {
        return book_notice;
    }

    public void setBook_notice(String book_notice) {
        this.book_notice = book_notice;
    }

    public String getStock_notice() {
        return stock_notice;
    }

    public void setStock_notice(String stock_notice) {
        this.stock_notice = stock_notice;
    }

    public String getStock_remain_notice() {
        return stock_remain_notice;
    }

    public void setStock_remain_notice(String stock_remain_notice) {
        this.stock_remain_notice = stock_remain_notice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public float getSpecial_price() {
        return special_price;
    }

    public void setSpecial_price(float special_price) {
        this.special_price = special_price;
    }

    public String getStaple_price() {
        return staple_price;
    }

    public void setStaple_price(String staple_price) {
        this.staple_price = staple_price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // Dish detail fields: name and tags as in the older DishEntity; favorites and is_collection are the
    // collect count and state, tmr_stock and the two stock tags describe tomorrow's and today's stock.
    private String name;
    /**
     * tags is separate from activity_tags. A dish filled through either list returns null from the
     * other.
     */
    private List<String> tags;
    private int favorites;
    private int is_collection;
    private int praise;
    /**
     * Its elements are FoodMaterial, which is Serializable, so this list meets the serialization
     * rule noted on the class.
     */
    private List<FoodMaterial> food_materials;
    /**
     * An int count independent of stock above; setting one never updates the other.
     */
    private int tmr_stock;
    private String today_stock_tag;
    private String tmr_stock_tag;

    /**
     * Reads name, not dish_name. The two are set by different setters, so display code must read
     * whichever one its data source fills.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public int getFavorites() {
        return favorites;
    }

    public void setFavorites(int favorites) {
        this.favorites = favorites;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public List<FoodMaterial> getFood_materials() {
        return food_materials;
    }

    public void setFood_materials(List<FoodMaterial> food_materials) {
        this.food_materials = food_materials;
    }

    public int getTmr_stock() {
        return tmr_stock;
    }

    public void setTmr_stock(int tmr_stock) {
        this.tmr_stock = tmr_stock;
    }

    public String getToday_stock_tag() {
        return today_stock_tag;
    }

    public void setToday_stock_tag(String today_stock_tag) {
        this.today_stock_tag = today_stock_tag;
    }

    public String getTmr_stock_tag() {
        return tmr_stock_tag;
    }

    public void setTmr_stock_tag(String tmr_stock_tag) {
        this.tmr_stock_tag = tmr_stock_tag;
    }
}
