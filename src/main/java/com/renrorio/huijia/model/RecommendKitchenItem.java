/*
 * Models one recommended kitchen card and derives view-ready values from its raw string fields:
 * the average price and whether to show it, the collection icon, label texts and a colored address
 * line. convertDishItem maps the kitchen onto a StewardDishItem so it can be shown through the
 * dish item type. Collection state is the is_collected flag, which RecommendKitchenList flips
 * together with collection_num.
 */
package com.renrorio.huijia.model;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.renrorio.huijia.R;
import com.renrorio.huijia.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class RecommendKitchenItem {

	/**
	 * Also acts as the emptiness marker: isEmpty is true when this is null or "".
	 */
	private String kitchen_id; // 厨房 id
	private String image_url; // 厨房照片
	private String cook_image_url; // 主厨头像
	private String distance; // 距离
	private String cook_name; // 主厨名字
	private String hometown; // 主厨家乡
	/**
	 * Kept as text. RecommendKitchenList parses it to an int, changes it by one and writes it back
	 * as a string.
	 */
	private String collection_num; // 收藏数
	private String kitchen_flag; // 厨房关系，包括：美餐，很赞，分餐，
	private String kitchen_name; // 美餐名字
	private String address; // 地址
	/**
	 * getKitchenAddressSpan treats only the exact string "1" as out of range. Any other value,
	 * including null, counts as in range.
	 */
	private String over_range; // 是否超出范围: 0未超出 1超出
	private String average; // 人均价格，-1 不显示
	private List<KitchenTag> kitchen_tag; // 厨房标签

	private boolean is_collected;//是否已经收藏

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

	public String getCook_image_url() {
		return cook_image_url;
	}

	public void setCook_image_url(String cook_image_url) {
		this.cook_image_url = cook_image_url;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getCook_name() {
		return cook_name;
	}

	public void setCook_name(String cook_name) {
		this.cook_name = cook_name;
	}

	public String getHometown() {
		return hometown;
	}

	public void setHometown(String hometown) {
		this.hometown = hometown;
	}

	public String getCollection_num() {
		return collection_num;
	}

	public void setCollection_num(String collection_num) {
		this.collection_num = collection_num;
	}

	public String getKitchen_flag() {
		return kitchen_flag;
	}

	public void setKitchen_flag(String kitchen_flag) {
		this.kitchen_flag = kitchen_flag;
	}

	public String getKitchen_name() {
		return kitchen_name;
	}

	public void setKitchen_name(String kitchen_name) {
		this.kitchen_name = kitchen_name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getOver_range() {
		return over_range;
	}

	public void setOver_range(String over_range) {
		this.over_range = over_range;
	}

	public String getAverage() {
		return average;
	}

	public void setAverage(String average) {
		this.average = average;
	}

	public List<KitchenTag> getKitchen_tag() {
		return kitchen_tag;
	}

	public void setKitchen_tag(List<KitchenTag> kitchen_tag) {
		this.kitchen_tag = kitchen_tag;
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

	/**
	 * Labels the output "KitchenInfo" and leaves out cook_image_url, distance and is_collected.
	 */
	@Override
	public String toString() {
		return "KitchenInfo{" +
				"kitchen_id='" + kitchen_id + '\'' +
				", image_url='" + image_url + '\'' +
				", cook_name='" + cook_name + '\'' +
				", hometown='" + hometown + '\'' +
				", collection_num='" + collection_num + '\'' +
				", kitchen_flag='" + kitchen_flag + '\'' +
				", kitchen_name='" + kitchen_name + '\'' +
				", address='" + address + '\'' +
				", over_range='" + over_range + '\'' +
				", average='" + average + '\'' +
				", kitchen_tag=" + kitchen_tag +
				'}';
	}

	/**
	 * A single tag on a kitchen. getLabelList reads only desc from it.
	 */
	public static final class KitchenTag {
		private String tag_id; // 标签 id
		private String icon; // 标签图标
		private String bg_color; // 底色，如："ffffff"
		private String desc; // 标签文字

		public String getTag_id() {
			return tag_id;
		}

		public void setTag_id(String tag_id) {
			this.tag_id = tag_id;
		}

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public String getBg_color() {
			return bg_color;
		}

		public void setBg_color(String bg_color) {
			this.bg_color = bg_color;
		}

		public String getDesc() {
			return desc;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		@Override
		public String toString() {
			return "KitchenTag{" +
					"tag_id='" + tag_id + '\'' +
					", icon='" + icon + '\'' +
					", bg_color='" + bg_color + '\'' +
					", desc='" + desc + '\'' +
					'}';
		}
	}

	/**
	 * 获取主厨头像
	 *
	 * @return
	 */
	public String getCookAvatar() {
		return cook_image_url;
	}

	/**
	 * 厨房标题区分关系 例如：美餐，很赞，分餐，
	 * @return
	 */
	public String getKitchenRelationship() {
		return StringUtil.convertEmptyString(kitchen_flag);
	}

	/**
	 * 将RecommendKitchenItem转化为StewardDishItem
	 * @return
	 */
	public StewardDishItem convertDishItem() {
		// Reuses dish slots for kitchen data: cook_name goes into the dish name, kitchen_name into
		// the price, and hometown into the kitchen name, with dish_id null. For example, a
		// cook_name of "A" and a kitchen_name of "B" show as dish "A" priced "B".
		StewardDishItem dishItem = new StewardDishItem();
		dishItem.setKitchen_id(kitchen_id);
		dishItem.setImage_url(image_url);
		dishItem.setDish_id(null);
		dishItem.setDish_name(cook_name);
		dishItem.setDish_price(kitchen_name);
		dishItem.setKitchen_name(hometown);
		dishItem.setCollection_num(collection_num);
		dishItem.setIs_collected(is_collected);
		// May be null when the kitchen has no tags.
		dishItem.setDish_tag(getLabelList());
		return dishItem;
	}

	public boolean isEmpty() {
		return TextUtils.isEmpty(kitchen_id);
	}

	/**
	 * 获取收藏的状态图标
	 * @return
	 */
	public int getCollectionIcon() {
		// Returns a drawable resource id chosen from is_collected alone.
		return is_collected ? R.drawable.icon_collection_sel : R.drawable.icon_main_home_item_collection_nol;
	}

	/**
	 * 厨房是否被收藏
	 * @return true 收藏，false，未收藏
	 */
	public boolean isCollected() {
		return is_collected;
	}

	/**
	 * 获取标签列表
	 * @return
	 */
	private List<String> getLabelList() {
		// Returns null, not an empty list, when kitchen_tag is null or empty. Null tags and tags
		// with an empty desc are skipped, so tags [desc "a", null, desc ""] give ["a"], and a list
		// of only such tags gives an empty list.
		List<String> labelList = null;
		if (kitchen_tag != null && !kitchen_tag.isEmpty()) {
			labelList = new ArrayList<>(kitchen_tag.size());
			for (KitchenTag tag : kitchen_tag) {
				if (tag != null && !TextUtils.isEmpty(tag.desc)) {
					labelList.add(tag.desc);
				}
			}
		}
		return labelList;
	}

	/**
	 * 是否显示厨房人均价格
	 * @return true显示，false,隐藏
	 */
	public boolean isShowKitchenAvgPrice() {
		// Hidden for null, "" or exactly "-1". Text such as "-1.0" is still shown.
		return !TextUtils.isEmpty(average) && !"-1".equals(average);
	}

	/**
	 * 获取厨房人均价格
	 * @return
	 */
	public String getKitchenAvgPrice() {
		return StringUtil.convertEmptyString(average);
	}

	/**
	 * Parsed once when the class loads and shared by all instances.
	 */
	private static int COLOR_RED = Color.parseColor("#ea4d45");
	/**
	 * 获取厨房地址，对应颜色替换
	 * @return 地址
	 */
	public SpannableString getKitchenAddressSpan() {
		SpannableString addressSpann = null;
		// Returns null when there is no address, so callers must handle a null span.
		if (TextUtils.isEmpty(address)) {
			addressSpann = null;
		} else {
			// Adds the space and the distance only when a distance is present.
			String tempAddress = address + (TextUtils.isEmpty(distance) ? "" : (" " + distance));
			boolean isOverRange = "1".equals(over_range);
			if (!isOverRange) {
				addressSpann = new SpannableString(tempAddress);
			} else {
				String kitchenAddress = tempAddress + "  超出配送范围";
				// The +2 skips the two spaces, so only the notice is colored. For example, "Road 5
				// 1.2km" has 12 characters, so the red span runs from 14 to 20, covering the six
				// notice characters.
				int start = tempAddress.length() + 2;
				int end = kitchenAddress.length();
				addressSpann = new SpannableString(kitchenAddress);
				addressSpann.setSpan(new ForegroundColorSpan(COLOR_RED), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return addressSpann;
	}
}
