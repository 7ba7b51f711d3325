/*
 * Holds the recommendation feed modules in display order. setList, init and clearNullItem each
 * rebuild the derived state: type is set to module_id, position to the index, a map goes from
 * module id to index, and a count of items with module_type 2 is kept. illegalCheck then replaces
 * raw payload objects in the list with wrapping items. It looks up each index's view type in that
 * map, so the map must be built first. set, clear, removeItem and addFooterItem do not rebuild
 * anything.
 */
package com.renrorio.huijia.model;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StewardRecommendList {

    private List<StewardRecommendItem> list;

    public int                             mNeedReCallItemsCount = 0;
    /**
     * Maps the type of each module_type 2 item to 2. Unlike the count, this map is not cleared on
     * rebuild; keys are only added.
     */
    public SparseIntArray                  mNeedReCallItemTypeArr;
    private SparseIntArray                 mTypePositionArr;

    public StewardRecommendList() {
        mNeedReCallItemTypeArr = new SparseIntArray();
        mTypePositionArr = new SparseIntArray();
    }


    public List<StewardRecommendItem> getList() {
        return list;
    }

    public void setList(List<StewardRecommendItem> list) {
        this.list = list;
        mNeedReCallItemsCount = 0;
        updateTypePositionArr();
    }


    @Override
    public String toString() {
        return "StewardRecommendList{" +
                "list=" + list +
                ", mTypePositionArr=" + mTypePositionArr +
                '}';
    }


    public void init() {
        updateTypePositionArr();
    }

    /**
     * Example: module ids 1, 2 and 3 with module_type 2, 1 and 2 give the map {1:0, 2:1, 3:2}, a
     * count of 2, and keys 1 and 3 in mNeedReCallItemTypeArr. With duplicate ids, the last index
     * wins. Every element must be non-null.
     */
    private void updateTypePositionArr() {
        mNeedReCallItemsCount = 0;
        mTypePositionArr.clear();
        if (list == null || list.isEmpty()) {
            return;
        }

        int size = list.size();
        StewardRecommendItem item;
        for (int i = 0; i < size; i++) {
            item = list.get(i);
            int moduleId = item.getModule_id();
            mTypePositionArr.put(moduleId, i);
            item.type = moduleId;
            item.position = i;
            if (item.module_type == 2) {
                mNeedReCallItemTypeArr.put(item.type, 2);
                mNeedReCallItemsCount++;
            }
            list.set(i, item);
        }
    }

    public int getItemType(int position) {
        if (list == null || list.size() <= position) {
            return -1;
        }
        return list.get(position).type;
    }

    public int size() {
        return list == null ? 0 : list.size();
    }

    public StewardRecommendItem get(int position) {
        return list == null || list.size() <= position
                         ? null : list.get(position);
    }

    public boolean isEmpty() {
        return list == null ? true : list.isEmpty();
    }

    /**
     * A null item or an out-of-range index is ignored. The item's position is set to the slot, but
     * the type map is not refreshed.
     */
    public void set(int position, StewardRecommendItem recommendItem) {
        if (recommendItem != null && position < size()) {
            recommendItem.position = position;
            list.set(position, recommendItem);
        }
    }

    /**
     * Empties the list but leaves the type map and the count from the last rebuild in place.
     */
    public void clear() {
        if (list != null) {
            list.clear();
        }
    }

    public void clearNullItem() {
        if (list == null) {
            return;
        }

        Iterator<StewardRecommendItem> iterator = list.iterator();
        StewardRecommendItem item;
        while (iterator.hasNext()) {
            item = iterator.next();
            // The footer (module 11, no data) is empty by StewardRecommendItem.isEmpty, so this
            // removes it along with null and empty modules.
            if (item == null || item.isEmpty()) {
                iterator.remove();
            }
        }
        updateTypePositionArr();
    }

    public int getViewTypePosition(int viewType) {
        // Returns 0 both when the map is empty and when the id is missing, which reads the same as
        // a real index 0.
        return mTypePositionArr == null || mTypePositionArr.size() == 0 ? 0 : mTypePositionArr.get(viewType);
    }

    /**
     * Later items shift down by one, but their position fields and the type map keep the old
     * indexes until the next rebuild. An out-of-range index throws.
     */
    public void removeItem(int position) {
        if (list != null) {
            list.remove(position);
        }
    }

    /**
     * Does nothing on a null list. module_type 1 keeps the footer out of the count, and no rebuild
     * runs.
     */
    public void addFooterItem() {
        if (list != null) {
            StewardRecommendItem footerItem = new StewardRecommendItem();
            footerItem.type = 11;
            footerItem.setModule_type(1);
            footerItem.setModule_id(footerItem.type);
            list.add(footerItem);
        }
    }

    /**
     * The list is read as Object so that elements of other payload types can be spotted and
     * wrapped. Elements that are already StewardRecommendItem, and unrecognised types, stay as
     * they are. Each replacement gets the view type that the map links to its index.
     */
    public StewardRecommendList illegalCheck() {
        if (list != null) {
            Object item;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                item = list.get(i);
                if (item instanceof StewardRecommendItem) {
                    continue;
                }

                if (item instanceof RecommendHeader) {
                    StewardRecommendItem headerItem = new StewardRecommendItem().setHeaderData((RecommendHeader) item, getPositionViewType(i));
                    set(i, headerItem);
                } else if (item instanceof StewardUserPreferencesDetails) {
                    StewardRecommendItem preferencesItem = new StewardRecommendItem().setPreferencesData((MyPreferenceData) item, getPositionViewType(i));
                    set(i, preferencesItem);
                } else if (item instanceof StewardDishList) {
                    StewardRecommendItem dishListItem = new StewardRecommendItem().setDishListData((StewardDishList) item, getPositionViewType(i));
                    set(i, dishListItem);
                } else if (item instanceof RecommendKitchenList) {
                    StewardRecommendItem kitchenListItem = new StewardRecommendItem().setKitchenListData((RecommendKitchenList) item, getPositionViewType(i));
                    set(i, kitchenListItem);
                }
            }
        }
        return this;
    }

    /**
     * Reverse lookup from index to module id. With the map {1:0, 2:1}, value 1 is found at map
     * slot 1, and keyAt(1) gives 2.
     */
    private int getPositionViewType(int value) {
        int result;
        if (mTypePositionArr == null) {
            result = 0;
        } else {
            int valueIndex = mTypePositionArr.indexOfValue(value);
            result = mTypePositionArr.keyAt(valueIndex);
        }
        return result;
    }

    /**
     * Eleven items with ids 1..11. Ids 1, 2, 3, 5, 6 and 7 have module_type 2, so setList ends
     * with a count of 6 and a map from id n to index n-1.
     */
    public static StewardRecommendList getTestData() {
        StewardRecommendList dataList = new StewardRecommendList();
        List<StewardRecommendItem> list = new ArrayList<>(11);
        StewardRecommendItem item1 = new StewardRecommendItem();
        item1.type = 1;
        item1.setModule_type(2);
        item1.setModule_id(item1.type);
        StewardRecommendItem item2 = new StewardRecommendItem();
        item2.type                 = 2;
        item2.setModule_type(2);
        item2.setModule_id(item2.type);
        StewardRecommendItem item3 = new StewardRecommendItem();
        item3.type = 3;
        item3.setModule_type(2);
        item3.setModule_id(item3.type);
        StewardRecommendItem item4 = new StewardRecommendItem();
        item4.type = 4;
        item4.setModule_type(1);
        item4.setModule_id(item4.type);
        StewardRecommendItem item5 = new StewardRecommendItem();
        item5.type = 5;
        item5.setModule_type(2);
        item5.setModule_id(item5.type);
        StewardRecommendItem item6 = new StewardRecommendItem();
        item6.type = 6;
        item6.setModule_type(2);
        item6.setModule_id(item6.type);
        StewardRecommendItem item7 = new StewardRecommendItem();
        item7.type = 7;
        item7.setModule_type(2);
        item7.setModule_id(item7.type);
        StewardRecommendItem item8 = new StewardRecommendItem();
        item8.type = 8;
        item8.setModule_type(1);
        item8.setModule_id(item8.type);
        StewardRecommendItem item9 = new StewardRecommendItem();
        item9.type = 9;
        item9.setModule_type(1);
        item9.setModule_id(item9.type);
        StewardRecommendItem item10 = new StewardRecommendItem();
        item10.type = 10;
        item10.setModule_type(1);
        item10.setModule_id(item10.type);
        StewardRecommendItem item11 = new StewardRecommendItem();
        item11.type = 11;
        item11.setModule_type(1);
        item11.setModule_id(item11.type);
        list.add(item1);
        list.add(item2);
        list.add(item3);
        list.add(item4);
        list.add(item5);
        list.add(item6);
        list.add(item7);
        list.add(item8);
        list.add(item9);
        list.add(item10);
        list.add(item11);
        dataList.setList(list);
        return dataList;
    }
}
