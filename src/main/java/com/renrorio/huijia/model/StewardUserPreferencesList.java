/*
 * Holds a typed list of selectable preference tags and their check state. A tag is selected by
 * flipping isChecked on an item and passing it to set. set writes the item back and refreshes
 * every item's isUpperLimit, so once five are checked in a list longer than five, the unchecked
 * ones are flagged. setCheckedList restores checks from a string of ids or from the tags of
 * StewardUserPreferencesDetails, and getCheckedIds joins the checked ids.
 */
package com.renrorio.huijia.model;

import android.text.SpannableString;
import android.text.TextUtils;

import com.renrorio.huijia.R;
import com.renrorio.huijia.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class StewardUserPreferencesList {

    /**
     * One tag plus its selection state; the enclosing list sets isChecked and isUpperLimit, and
     * the two display names are derived each time the name is set.
     */
    public static class PreferencesItem {

        public boolean isChecked;
        public boolean isUpperLimit;
        public String normalName;
        public SpannableString checkedName;

        private String sticker_id;
        private String sticker_name;

        public PreferencesItem() {
        }

        /**
         * Goes through setSticker_name, so both display names are filled as well.
         */
        public PreferencesItem(String sticker_name) {
            this.setSticker_name(sticker_name);
        }

        public String getSticker_id() {
            return sticker_id;
        }

        public void setSticker_id(String sticker_id) {
            this.sticker_id = sticker_id;
        }

        public String getSticker_name() {
            return sticker_name;
        }

        public void setSticker_name(String sticker_name) {
            // Setting the name also resets normalName and builds checkedName from the name plus a
            // trailing check mark, passed to StringUtil.setLastCharIcon with the ic_hook_white
            // drawable.
            this.sticker_name = sticker_name;
            this.normalName = sticker_name;
            this.checkedName = StringUtil.setLastCharIcon(sticker_name + " √", R.drawable
                    .ic_hook_white);
        }

        public boolean isEmpty;

        @Override
        public String toString() {
            return "PreferencesItem{" +
                    "isChecked=" + isChecked +
                    ", isUpperLimit=" + isUpperLimit +
                    ", normalName='" + normalName + '\'' +
                    ", checkedName='" + checkedName + '\'' +
                    ", sticker_id='" + sticker_id + '\'' +
                    ", sticker_name='" + sticker_name + '\'' +
                    '}';
        }
    }

    private String type;
    private List<PreferencesItem> list;

    public void clear() {
        if (list != null) {
            list.clear();
        }
    }

    public void setData(StewardUserPreferencesList cuisinelist) {
        // Both this list and the other list must be non-null; items are shared by reference, and a
        // null argument changes nothing.
        if (cuisinelist != null) {
            setType(cuisinelist.getType());
            this.list.clear();
            for (PreferencesItem preferencesItem : cuisinelist.getList()) {
                this.list.add(preferencesItem);
            }
        }
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<PreferencesItem> getList() {
        return list;
    }

    public void setList(List<PreferencesItem> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "StewardUserPreferencesList{" +
                "type='" + type + '\'' +
                ", list=" + list +
                '}';
    }

    public int size() {
        return list == null ? 0 : list.size();
    }

    private void add(PreferencesItem recommendItem) {
        if (this.list != null) {
            this.list.add(recommendItem);
        }
    }

    public PreferencesItem get(int position) {
        return (list != null && list.size() > position) ? list.get(position) : null;
    }

    public void set(int position, PreferencesItem recommendItem) {
        if (list != null && position < list.size()) {
            this.list.set(position, recommendItem);
            // Computed once, after the write, so the flags reflect the new item's check state.
            boolean isUpperLimit = isUpperLimit(5);
            for (int i = 0, size = list.size(); i < size; i++) {
                PreferencesItem preferencesItem = list.get(i);
                // Checked items never carry the limit flag; only unchecked ones take the computed
                // value.
                if (!preferencesItem.isChecked) {
                    preferencesItem.isUpperLimit = isUpperLimit;
                } else {
                    preferencesItem.isUpperLimit = false;
                }

                list.set(i, preferencesItem);
            }
        }
    }

    /**
     * 是否已到达上限
     *
     * @param max 上限数
     */
    public boolean isUpperLimit(int max) {
        // Lists with max items or fewer never reach the limit, whatever is checked. Longer lists
        // reach it at max or more checks; for example, 11 items with 5 checked gives true for max
        // 5.
        if (list == null || list.size() <= max) {
            return false;
        }
        int checkedCount = 0;
        for (PreferencesItem recommendItem : list) {
            if (recommendItem.isChecked) {
                checkedCount++;
            }
        }
        return !(checkedCount < max);
    }

    /**
     * 获取已选中的Id
     */
    public String getCheckedIds() {
        if (list == null) {
            return "";
        }
        // Ids of checked items are joined with commas and the last comma is cut off, so checked
        // ids "3" and "7" give "3,7", and no checked item gives "".
        final StringBuilder stringBuilder = new StringBuilder();
        for (PreferencesItem preferencesItem : list) {
            if (preferencesItem.isChecked) {
                stringBuilder.append(preferencesItem.sticker_id);
                stringBuilder.append(",");
            }
        }

        final int length = stringBuilder.length();
        if (length > 0) {
            return stringBuilder.substring(0, length - 1);
        } else {
            return stringBuilder.toString();
        }
    }

    public boolean isNothingChecked() {
        if (list == null || list.isEmpty()) {
            return true;
        }

        boolean isNothingChecked = true;
        for (PreferencesItem preferencesItem : list) {
            if (preferencesItem.isChecked) {
                isNothingChecked = false;
                break;
            }
        }
        return isNothingChecked;
    }

    /**
     * 根据ID设置选中状态
     */
    public void setCheckedList(String checkedIds) {
        // Does nothing for a null or empty id string or an empty list.
        if (TextUtils.isEmpty(checkedIds) || size() == 0) {
            return;
        }

        // Ids are separated by '-'; "3-7" checks the items with ids 3 and 7. Matching only sets
        // checks and never clears them, and each match runs set to refresh the limit flags.
        String[] strings = checkedIds.split("-");
        for (int i = 0, size = size(); i < size; i++) {
            for (String checkedId : strings) {
                PreferencesItem recommendItem = list.get(i);
                if (checkedId.equals(recommendItem.getSticker_id())) {
                    recommendItem.isChecked = true;
                    set(i, recommendItem);
                }
            }
        }
    }

    public void setCheckedList(List<StewardUserPreferencesDetails.PreferencesItem> checkedList) {
        if (checkedList == null || size() == 0) {
            return;
        }
        for (int i = 0, size = size(); i < size; i++) {
            for (StewardUserPreferencesDetails.PreferencesItem preferencesItem : checkedList) {
                PreferencesItem recommendItem = list.get(i);
                // Matches by sticker_id string, so each tag of the details list needs a non-null
                // id; as above, matches only add checks and each one runs set.
                if (preferencesItem.getSticker_id().equals(recommendItem.getSticker_id())) {
                    recommendItem.isChecked = true;
                    set(i, recommendItem);
                }
            }
        }
    }

    public static StewardUserPreferencesList getDishStyleTestData() {
        StewardUserPreferencesList stewardUserPreferencesList = new StewardUserPreferencesList();
        List<PreferencesItem> recommendItems = new ArrayList<>(11);
        // Eleven tags with numbered names and no ids, more than the five-check limit that set
        // applies.
        for (int i = 0; i < 11; i++) {
            PreferencesItem item1 = new PreferencesItem();
            item1.setSticker_name("菜系" + i);
            recommendItems.add(item1);
        }
        stewardUserPreferencesList.setList(recommendItems);
        return stewardUserPreferencesList;
    }

    public static StewardUserPreferencesList getTasteTestData() {
        StewardUserPreferencesList stewardUserPreferencesList = new StewardUserPreferencesList();
        List<PreferencesItem> recommendItems = new ArrayList<>(11);
        for (int i = 0; i < 11; i++) {
            PreferencesItem item1 = new PreferencesItem();
            item1.setSticker_name("口味" + i);
            recommendItems.add(item1);
        }
        stewardUserPreferencesList.setList(recommendItems);
        return stewardUserPreferencesList;
    }
}
