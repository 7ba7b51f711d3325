/*
 * Describes one kitchen entry with its identity, location, open and delivery flags, cook and cover
 * images, ratings, sales, promotion tags, discounts, banners, recommended dishes and a nearby hot
 * dish. Most members are private with getter and setter pairs, and a few are public fields with no
 * accessors. The int type field holds a custom data kind; the one-argument constructor sets it and
 * the no-argument constructor leaves it 0. Accessors only store and return values, and every list
 * or nested object reference stays null until set.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;
import java.util.List;

public class KitchenEntity implements Serializable {
    private int kitchen_id;
    private String kitchen_name;//厨房名称
    private String kitchen_address;//厨房地址
    /**
     * activity_list holds Tags objects with a name and an icon, while activity_tags further down
     * holds plain strings. Both carry the same label, and nothing here keeps the two lists in
     * step.
     */
    private List<Tags> activity_list;//优惠标签
    private int city_id;
    private int is_distr;//是否支持外送
    private int is_new;//是否是新厨房
    private int is_open;//是否在营业中
    /**
     * avg_price and distance are strings, so no numeric comparison happens here. Comparing them as
     * text puts "100" before "20", so callers that order by distance must parse first.
     */
    private String avg_price;//均价
    private int district_id;
    /**
     * distr_radius is numeric, while over_distr_radius is a separate int flag. The class does not
     * compute the flag from distance and radius, so both arrive already set.
     */
    private int distr_radius;//配送半径外径
    private String telephone;//联系电话
    private String native_place;//籍贯
    private String cook_name;//大厨姓名
    private String cook_image_url;//大厨头像
    private String cover_image_url;//封面图片
    private String distance;//商家距客户距离米数
    private int collect_cnt;
    private String kitchen_flag;
    /**
     * star is double here, but KitchenDetailDataV3 stores float, so copying into that class
     * narrows the value to float precision.
     */
    private double star;
    private String recommend_dish_url;
    private int cart_status;//购物车状态
    private ExpressTagEntity express_tag;//送达时间标签
    private String recommend_msg;//推荐语;

    private int over_distr_radius;//是否超出配送半径外径
    private int is_check;//商家是否存在
    /**
     * Business hours are int here but String in KitchenDetailDataV3. Copying between the two needs
     * an explicit conversion such as Integer.parseInt, which throws NumberFormatException on
     * non-numeric text.
     */
    private int business_start;//商家营业时间
    private int business_end;//商家关门时间
    private String kitchen_notice;//公告文字
    private List<String> activity_tags;//优惠标签
    private String recommend_url;      //口碑厨房页面接口
    private int eat_num;
    private int month_sale;
    private String kitchen_notice_icon;
    private String kitchen_tip;
    private int type;//自定义数据类型
    /**
     * Serializing a KitchenEntity writes every non-null reference field. HomeDetailDiscount,
     * BannerEntity, MyPreferenceData and NearByHotDish.DataBean must therefore be Serializable
     * whenever set, or ObjectOutputStream throws NotSerializableException.
     */
    private List<HomeDetailDiscount> discount_list;
    private List<BannerEntity> bannerDataList;
    private MyPreferenceData preferenceData;//使用偏好
    private int new_dish;//是否有上新
    private int is_collect;//厨房是否收藏
    private NearByHotDish.DataBean nearbyhotdish;
    /**
     * recommend_dishes and dish_recommend_tag are public fields with no accessors and are used
     * directly.
     */
    public List<RecommendDishesBean> recommend_dishes;
    public String dish_recommend_tag;

    private int has_more_dish;//判断厨房中菜品是否较多 或 更新
    private int tod_in_business;//厨房是否能够当日预定(1=可以, 0=不可以)
    private int tmr_in_business;//厨房是否能够次日预定(1=可以, 0=不可以)


    /**
     * kitchenCount is a public int with no accessor, and neither constructor sets it, so it stays
     * 0 unless assigned directly.
     */
    public int kitchenCount;

    public NearByHotDish.DataBean getNearbyhotdish() {
        return nearbyhotdish;
    }

    public void setNearbyhotdish(NearByHotDish.DataBean nearbyhotdish) {
        this.nearbyhotdish = nearbyhotdish;
    }

    public String getRecommend_dish_url() {
        return recommend_dish_url;
    }

    public void setRecommend_dish_url(String recommend_dish_url) {
        this.recommend_dish_url = recommend_dish_url;
    }

    public int getCart_status() {
        return cart_status;
    }

    public void setCart_status(int cart_status) {
        this.cart_status = cart_status;
    }

    public String getDispatch_threshold() {
        return dispatch_threshold;
    }

    public void setDispatch_threshold(String dispatch_threshold) {
        this.dispatch_threshold = dispatch_threshold;
    }

    /**
     * The field sits after its accessors, which does not matter because declaration order inside a
     * class does not affect them. It is a String here, unlike the float in KitchenDetailDataV3.
     */
    private String dispatch_threshold;//接单门槛值

    public String getRecommend_msg() {
        return recommend_msg;
    }

    public void setRecommend_msg(String recommend_msg) {
        this.recommend_msg = recommend_msg;
    }

    /**
     * The nested types are static, so they can be created without an outer instance. They are also
     * Serializable, which lets lists of them inside a serialized KitchenEntity be written.
     */
    public static class Tags implements Serializable {
        public String name;
        public String icon;
    }

    public static class RecommendDishesBean implements Serializable {
        public String recommend_tag;
        public String url;
    }

    public int getHas_more_dish() {
        return has_more_dish;
    }

    public void setHas_more_dish(int has_more_dish) {
        this.has_more_dish = has_more_dish;
    }

    /**
     * Sets only type, and every other field keeps its default, so an entry built this way has null
     * lists and zero flags.
     */
    public KitchenEntity(int type) {
        this.type = type;
    }

    /**
     * Leaves type at 0. A caller that needs a different kind must call setType or use the other
     * constructor.
     */
    public KitchenEntity() {

    }

    public String getRecommend_url() {
        return recommend_url;
    }

    public void setRecommend_url(String recommend_url) {
        this.recommend_url = recommend_url;
    }

    public int getEat_num() {
        return eat_num;
    }

    public void setEat_num(int eat_num) {
        this.eat_num = eat_num;
    }

    public int getMonth_sale() {
        return month_sale;
    }

    public void setMonth_sale(int month_sale) {
        this.month_sale = month_sale;
    }

    public double getStar() {
        return star;
    }

    public void setStar(double star) {
        this.star = star;
    }

    public int getKitchen_id() {
        return kitchen_id;
    }

    public void setKitchen_id(int kitchen_id) {
        this.kitchen_id = kitchen_id;
    }

    public String getKitchen_name() {
        return kitchen_name;
    }

    public void setKitchen_name(String kitchen_name) {
        this.kitchen_name = kitchen_name;
    }

    public String getKitchen_address() {
        return kitchen_address;
    }

    public void setKitchen_address(String kitchen_address) {
        this.kitchen_address = kitchen_address;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to the result changes this
     * entity's list. It is null if never set.
     */
    public List<Tags> getActivity_list() {
        return activity_list;
    }

    public void setActivity_list(List<Tags> activity_list) {
        this.activity_list = activity_list;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public int getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public int getIs_distr() {
        return is_distr;
    }

    public void setIs_distr(int is_distr) {
        this.is_distr = is_distr;
    }

    public int getDistr_radius() {
        return distr_radius;
    }

    public void setDistr_radius(int distr_radius) {
        this.distr_radius = distr_radius;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public int getIs_check() {
        return is_check;
    }

    public void setIs_check(int is_check) {
        this.is_check = is_check;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getNative_place() {
        return native_place;
    }

    public void setNative_place(String native_place) {
        this.native_place = native_place;
    }

    public String getCook_name() {
        return cook_name;
    }

    public void setCook_name(String cook_name) {
        this.cook_name = cook_name;
    }

    public String getCook_image_url() {
        return cook_image_url;
    }

    public void setCook_image_url(String cook_image_url) {
        this.cook_image_url = cook_image_url;
    }

    public String getCover_image_url() {
        return cover_image_url;
    }

    public void setCover_image_url(String cover_image_url) {
        this.cover_image_url = cover_image_url;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public String getAvg_price() {
        return avg_price;
    }

    public void setAvg_price(String avg_price) {
        this.avg_price = avg_price;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getOver_distr_radius() {
        return over_distr_radius;
    }

    public void setOver_distr_radius(int over_distr_radius) {
        this.over_distr_radius = over_distr_radius;
    }

    public int getCollect_cnt() {
        return collect_cnt;
    }

    public void setCollect_cnt(int collect_cnt) {
        this.collect_cnt = collect_cnt;
    }

    public String getKitchen_flag() {
        return kitchen_flag;
    }

    public void setKitchen_flag(String kitchen_flag) {
        this.kitchen_flag = kitchen_flag;
    }

    public ExpressTagEntity getExpress_tag() {
        return express_tag;
    }

    public void setExpress_tag(ExpressTagEntity express_tag) {
        this.express_tag = express_tag;
    }

    public int getBusiness_start() {
        return business_start;
    }

    public void setBusiness_start(int business_start) {
        this.business_start = business_start;
    }

    public int getBusiness_end() {
        return business_end;
    }

    public void setBusiness_end(int business_end) {
        this.business_end = business_end;
    }

    /**
     * send_level and send_time are both strings and are stored without checks.
     */
    public static class ExpressTagEntity implements Serializable {
        private String send_level;
        private String send_time;

        public String getSend_level() {
            return send_level;
        }

        public void setSend_level(String send_level) {
            this.send_level = send_level;
        }

        public String getSend_time() {
            return send_time;
        }

        public void setSend_time(String send_time) {
            this.send_time = send_time;
        }
    }

    public String getKitchen_notice() {
        return kitchen_notice;
    }

    public String getKitchen_notice_icon() {
        return kitchen_notice_icon;
    }

    public void setKitchen_notice_icon(String kitchen_notice_icon) {
        this.kitchen_notice_icon = kitchen_notice_icon;
    }

    public void setKitchen_notice(String kitchen_notice) {
        this.kitchen_notice = kitchen_notice;
    }

    public String getKitchen_tip() {
        return kitchen_tip;
    }

    public void setKitchen_tip(String kitchen_tip) {
        this.kitchen_tip = kitchen_tip;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<HomeDetailDiscount> getDiscount_list() {
        return discount_list;
    }

    public void setDiscount_list(List<HomeDetailDiscount> discount_list) {
        this.discount_list = discount_list;
    }

    public List<BannerEntity> getBannerDataList() {
        return bannerDataList;
    }

    public void setBannerDataList(List<BannerEntity> bannerDataList) {
        this.bannerDataList = bannerDataList;
    }

    /**
     * is_collect and collect_cnt are independent, so setting one does not adjust the other.
     */
    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getTod_in_business() {
        return tod_in_business;
    }

    public void setTod_in_business(int tod_in_business) {
        this.tod_in_business = tod_in_business;
    }

    public int getTmr_in_business() {
        return tmr_in_business;
    }

    public void setTmr_in_business(int tmr_in_business) {
        this.tmr_in_business = tmr_in_business;
    }

    public MyPreferenceData getPreferenceData() {
        return preferenceData;
    }

    public void setPreferenceData(MyPreferenceData preferenceData) {
        this.preferenceData = preferenceData;
    }

    public int getNew_dish() {
        return new_dish;
    }

    public void setNew_dish(int new_dish) {
        this.new_dish = new_dish;
    }

    /**
     * As with activity_list, the stored reference is returned, and it may be null.
     */
    public List<String> getActivity_tags() {
        return activity_tags;
    }

    public void setActivity_tags(List<String> activity_tags) {
        this.activity_tags = activity_tags;
    }
}
