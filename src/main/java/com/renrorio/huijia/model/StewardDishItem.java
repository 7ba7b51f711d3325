/*
 * Holds one dish record as parsed fields, with plain snake_case accessors plus display getters
 * that pass raw strings through StringUtil.convertEmptyString, choose a drawable from the
 * collected flag, and colour the price as a span. Equality and hashing use only the ten string and
 * tag fields, so the collected flag, eat_num, has_staple, isFirst and the special_* values never
 * affect them. StewardDishList.updateCollectStateById rewrites collection_num and is_collected
 * together, so the item's equality changes there only through the count. StewardMessageCenterItem
 * reads isFirst to pick its type and isEmpty to decide whether the row has content.
 */
package com.renrorio.huijia.model;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.renrorio.huijia.R;
import com.renrorio.huijia.utils.StringUtil;

import java.util.List;

public final class StewardDishItem {
    private String kitchen_id;
    private String image_url;
    private String dish_id;
    private String dish_name;
    private String dish_price;
    private boolean has_staple;
    private String rice_price;
    private String kitchen_name;
    private String from_kitchen;
    private List<String> dish_tag;
    private String collection_num;
    private boolean is_collected;
    private String eat_num;
    /**
     * The three special_* fields are stored and returned as given; equals, hashCode and toString
     * ignore them.
     */
    private int special_dish;
    private int special_limit;
    private float special_price;

    public void setEat_num(String eat_num) {
        this.eat_num = eat_num;
    }

    /**
     * Parsed once when the class loads and shared by every item's getKitchenNameSpan call.
     */
    private static final int COLOR_GRAY = Color.parseColor("#333333");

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

    public float getSpecial_price() {
        return special_price;
    }

    public void setSpecial_price(float special_price) {
        this.special_price = special_price;
    }

    public String getKitchen_id() {
        return kitchen_id;
    }

    public void setKitchen_id(String kitchen_id) {
        this.kitchen_id = kitchen_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getDish_id() {
        return dish_id;
    }

    public void setDish_id(String dish_id) {
        this.dish_id = dish_id;
    }

    public String getDish_name() {
        return dish_name;
    }

    public void setDish_name(String dish_name) {
        this.dish_name = dish_name;
    }

    public String getDish_price() {
        return dish_price;
    }

    public void setDish_price(String dish_price) {
        this.dish_price = dish_price;
    }

    public boolean isHas_staple() {
        return has_staple;
    }

    public void setHas_staple(boolean has_staple) {
        this.has_staple = has_staple;
    }

    public String getRice_price() {
        return rice_price;
    }

    public void setRice_price(String rice_price) {
        this.rice_price = rice_price;
    }

    public String getKitchen_name() {
        return kitchen_name;
    }

    public void setKitchen_name(String kitchen_name) {
        this.kitchen_name = kitchen_name;
    }

    public String getFrom_kitchen() {
        return from_kitchen;
    }

    public void setFrom_kitchen(String from_kitchen) {
        this.from_kitchen = from_kitchen;
    }

    public String getCollection_num() {
        return collection_num;
    }

    public void setCollection_num(String collection_num) {
        this.collection_num = collection_num;
    }

    public List<String> getDish_tag() {
        return dish_tag;
    }

    public void setDish_tag(List<String> dish_tag) {
        this.dish_tag = dish_tag;
    }

    /**
     * Returns the same flag as isCollected.
     */
    public boolean is_collected() {
        return is_collected;
    }

    public void setIs_collected(boolean is_collected) {
        this.is_collected = is_collected;
    }

    public String getEat_num() {
        return eat_num;
    }

    @Override
    public String toString() {
        // Prints only eight fields under the label NewDishItem; from_kitchen, the flags and the
        // counts are left out.
        return "NewDishItem{" +
                "kitchen_id='" + kitchen_id + '\'' +
                ", image_url='" + image_url + '\'' +
                ", dish_id='" + dish_id + '\'' +
                ", dish_name='" + dish_name + '\'' +
                ", dish_price='" + dish_price + '\'' +
                ", rice_price='" + rice_price + '\'' +
                ", kitchen_name='" + kitchen_name + '\'' +
                ", dish_tag='" + dish_tag + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class is final, so this getClass comparison accepts exactly the same objects as an
        // instanceof check would.
        if (o == null || getClass() != o.getClass()) return false;

        StewardDishItem that = (StewardDishItem) o;

        // Each field is compared null-safely: two nulls match, and a null never matches a
        // non-null.
        if (kitchen_id != null ? !kitchen_id.equals(that.kitchen_id) : that.kitchen_id != null) return false;
        if (image_url != null ? !image_url.equals(that.image_url) : that.image_url != null) return false;
        if (dish_id != null ? !dish_id.equals(that.dish_id) : that.dish_id != null) return false;
        if (dish_name != null ? !dish_name.equals(that.dish_name) : that.dish_name != null) return false;
        if (dish_price != null ? !dish_price.equals(that.dish_price) : that.dish_price != null) return false;
        if (rice_price != null ? !rice_price.equals(that.rice_price) : that.rice_price != null) return false;
        if (kitchen_name != null ? !kitchen_name.equals(that.kitchen_name) : that.kitchen_name != null) return false;
        if (from_kitchen != null ? !from_kitchen.equals(that.from_kitchen) : that.from_kitchen != null) return false;
        if (collection_num != null ? !collection_num.equals(that.collection_num) : that.collection_num != null)
            return false;
        // Tags are compared with List.equals, so the same tags in a different order make the items
        // unequal.
        return dish_tag != null ? dish_tag.equals(that.dish_tag) : that.dish_tag == null;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, in the same order, so items that compare equal always
        // hash equal; each null field adds 0 before the next multiply by 31.
        int result = kitchen_id != null ? kitchen_id.hashCode() : 0;
        result = 31 * result + (image_url != null ? image_url.hashCode() : 0);
        result = 31 * result + (dish_id != null ? dish_id.hashCode() : 0);
        result = 31 * result + (dish_name != null ? dish_name.hashCode() : 0);
        result = 31 * result + (dish_price != null ? dish_price.hashCode() : 0);
        result = 31 * result + (rice_price != null ? rice_price.hashCode() : 0);
        result = 31 * result + (kitchen_name != null ? kitchen_name.hashCode() : 0);
        result = 31 * result + (from_kitchen != null ? from_kitchen.hashCode() : 0);
        result = 31 * result + (collection_num != null ? collection_num.hashCode() : 0);
        result = 31 * result + (dish_tag != null ? dish_tag.hashCode() : 0);
        return result;
    }

    /**
     * Unlike getDish_price, routes the raw value through StringUtil.convertEmptyString before it
     * is shown.
     */
    public String getDishPrice() {
        return StringUtil.convertEmptyString(dish_price);
    }

    public String getRicePrice() {
        return StringUtil.convertEmptyString(rice_price);
    }

    /**
     * Always false, whatever the item holds, so the put-away time is never shown.
     */
    public boolean isShowPutawayTime() {
        return false;
    }

    /**
     * Always the empty string, matching the false from isShowPutawayTime.
     */
    public String getPutawayTime() {
        return "";
    }

    /**
     * Chooses the selected icon when is_collected is true and the unselected one otherwise; it
     * does not look at collection_num.
     */
    public int getCollectionIcon() {
        return is_collected ? R.drawable.icon_collection_sel :
                R.drawable.icon_main_home_item_collection_nol;
    }

    // 添加该字段查看自己是否收藏该菜品
    public boolean isCollected() {
        return is_collected;
    }

    public String getDishImgUrl() {
        return StringUtil.convertEmptyString(image_url);
    }

    /**
     * kitchen_name wins whenever it is non-null, even when it is empty; for example, kitchen_name
     * "" with from_kitchen "A" yields the converted "" and not "A".
     */
    public String getDishKitchenName() {
        String kitchenName = kitchen_name == null ? from_kitchen : kitchen_name;
        return StringUtil.convertEmptyString(kitchenName);
    }

    public String getDishName() {
        return StringUtil.convertEmptyString(dish_name);
    }

    /**
     * True for any non-null, non-empty count, including "0".
     */
    public boolean isShowStarsNum() {
        return !TextUtils.isEmpty(collection_num);
    }

    public String getStarsNum() {
        return StringUtil.convertEmptyString(collection_num);
    }

    /**
     * Returns the same list reference as getDish_tag, so it may be null and changes to it show in
     * the item.
     */
    public List<String> getDishLableList() {
        return dish_tag;
    }

    public StewardDishItem() {
    }

    /**
     * Returns null when dish_price is null or empty; otherwise the whole price string is coloured
     * COLOR_GRAY, and the exclusive flags keep text inserted at either edge uncoloured.
     */
    public SpannableString getKitchenNameSpan() {
        String price = dish_price;
        SpannableString span = null;
        if (!TextUtils.isEmpty(price)) {
            span = new SpannableString(price);
            span.setSpan(new ForegroundColorSpan(COLOR_GRAY), 0, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * Public and settable directly; StewardMessageCenterItem maps true to type 3 and false to type
     * 4. It is not part of equals.
     */
    public boolean isFirst;

    /**
     * Judged only by dish_name, so an item with every other field set but no name counts as empty
     * and updateCollectStateById will not match it.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(dish_name);
    }
}
