/*
 * Wraps the message-center item list with accessors that tolerate a null list, and keeps a
 * SparseIntArray from item type to the index where that type was last seen. clearNullItem removes
 * null, empty and footer (type 5) items, then renumbers each item's position and rebuilds the map.
 * setList, add, set and addFooterItem leave the map and positions as they were. Only clearNullItem
 * and getDefaultList rebuild them. updateDishCollectStateById finds a dish item by id, flips its
 * collected flag, moves its count by one, and returns its index.
 */
package com.renrorio.huijia.model;

import android.text.TextUtils;
import android.util.SparseIntArray;

import com.renrorio.huijia.utils.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StewardMessageCenterList {

    private List<StewardMessageCenterItem> list;
    public int                             mNeedReCallItemsCount = 4;
    /**
     * Maps type to index. Several items can share a type, and the later index overwrites the
     * earlier one, so types 4,4,4 at indexes 4..6 map 4 to 6.
     */
    private SparseIntArray                 mTypePositionArr;

    public StewardMessageCenterList() {
        mTypePositionArr = new SparseIntArray();
    }


    public List<StewardMessageCenterItem> getList() {
        return list;
    }

    public void setList(List<StewardMessageCenterItem> list) {
        this.list = list;
    }

    /**
     * Also writes each item's position field. Every element must be non-null here; clearNullItem
     * drops nulls before calling it. Writing the same reference back with set leaves the list's
     * contents unchanged.
     */
    private void updateTypePositionArr() {
        mTypePositionArr.clear();
        if (list == null || list.isEmpty()) {
            return;
        }
        int size = list.size();
        StewardMessageCenterItem item;
        for (int i = 0; i < size; i++) {
            item = list.get(i);
            item.position = i;
            mTypePositionArr.put(item.type, i);
            list.set(i, item);
        }
    }

    /**
     * A position at or past the end gives -1 instead of throwing. A negative position is not
     * checked and reaches list.get.
     */
    public int getItemType(int position) {
        if (list == null || list.size() <= position) {
            return -1;
        }
        return list.get(position).type;
    }

    public boolean isEmpty() {
        return list == null ? true : list.isEmpty();
    }
    public int size() {
        return list == null ? 0 : list.size();
    }
    public StewardMessageCenterItem get(int position) {
        return list == null || list.size() <= position
                ? null : list.get(position);
    }

    /**
     * An out-of-range position is silently ignored. With a null list, size() is 0, so nothing is
     * written.
     */
    public void set(int position, StewardMessageCenterItem messageCenterItem) {
        if (position < size()) {
            list.set(position, messageCenterItem);
        }
    }

    public void add(StewardMessageCenterItem messageCenterItem) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(messageCenterItem);
    }

    public void clearNullItem() {
        if (list == null) {
            return;
        }

        Iterator<StewardMessageCenterItem> iterator = list.iterator();
        StewardMessageCenterItem item;
        while (iterator.hasNext()) {
            item = iterator.next();
            // drops null, empty and footer (type 5) items
            if (item == null || item.isEmpty() || item.type == 5) {
                iterator.remove();
            }
        }
        updateTypePositionArr();
    }

    /**
     * The footer is appended without updating the type map, and its position is left at the
     * default.
     */
    public void addFooterItem() {
        StewardMessageCenterItem footerItem = new StewardMessageCenterItem();
        footerItem.type = 5;
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(footerItem);
    }

    public int getViewTypePosition(int viewType) {
        // Returns 0 both when the map is empty and when the type is missing, because
        // SparseIntArray.get defaults to 0. A caller cannot tell either case from a real index 0.
        return mTypePositionArr == null || mTypePositionArr.size() == 0 ? 0 : mTypePositionArr.get(viewType);
    }

    /**
     * -1 comes back only for an empty id or an empty list. When nothing matches, index has been
     * incremented for every item, so the result equals size(). For example, three items and no
     * match return 3.
     */
    public int updateDishCollectStateById(String dishId) {
        if (TextUtils.isEmpty(dishId) || isEmpty()) {
            return -1;
        }
        int index = 0;
        StewardDishItem dishItem;
        boolean isCollected, isSubtract;
        int numInt;
        for (StewardMessageCenterItem item : list) {
            if (item.type != 3
                    && item.type != 4) {
                index++;
                continue;
            }
            dishItem = item.getNewDishItem();
            if (dishItem == null || dishItem.isEmpty()) {
                index++;
                continue;
            }
            if (!dishId.equals(dishItem.getDish_id())) {
                index++;
                continue;
            }
            // Worked case: the item is not collected and has count "7". It becomes collected with
            // "8". Running it again makes it uncollected with "7".
            isCollected = !dishItem.is_collected();
            numInt = StringUtil.getIntFromString(dishItem.getCollection_num());
            isSubtract = !isCollected;
            numInt += isSubtract ? -1 : 1;
            dishItem.setCollection_num("" + numInt);
            dishItem.setIs_collected(isCollected);
            item.setNewDishItem(dishItem);
            list.set(index, item);
            break;
        }
        return index;
    }

    /**
     * Builds three placeholder items of types 0, 1 and 2 at positions 0..2, and the rebuilt map
     * holds {0:0, 1:1, 2:2}.
     */
    public static StewardMessageCenterList getDefaultList() {
        StewardMessageCenterList dataList = new StewardMessageCenterList();
        List<StewardMessageCenterItem> list = new ArrayList<>(6);
        StewardMessageCenterItem item1 = new StewardMessageCenterItem();
        item1.type = 0;
        item1.position = 0;

        StewardMessageCenterItem item2 = new StewardMessageCenterItem();
        item2.type = 1;
        item2.position = 1;

        StewardMessageCenterItem item3 = new StewardMessageCenterItem();
        item3.type = 2;
        item3.position = 2;
        list.add(item1);
        list.add(item2);
        list.add(item3);
        dataList.list = list;
        dataList.mNeedReCallItemsCount = 4;
        dataList.updateTypePositionArr();
        return dataList;
    }

    /**
     * Nine items with types 0,1,2,3,4,4,4,4 and a type 5 footer last. The list is assigned
     * directly, so positions are not set and the type map stays empty until clearNullItem runs.
     */
    public static StewardMessageCenterList getTestData() {
        StewardMessageCenterList dataList = new StewardMessageCenterList();
        List<StewardMessageCenterItem> list = new ArrayList<>(11);
        StewardMessageCenterItem item1 = new StewardMessageCenterItem();
        item1.type = 0;
        StewardMessageCenterItem item2 = new StewardMessageCenterItem();
        item2.type = 1;
        StewardMessageCenterItem item3 = new StewardMessageCenterItem();
        item3.type = 2;
        StewardMessageCenterItem item4 = new StewardMessageCenterItem();
        item4.type = 3;
        StewardMessageCenterItem item5 = new StewardMessageCenterItem();
        item5.type = 4;
        StewardMessageCenterItem item6 = new StewardMessageCenterItem();
        item6.type = 4;
        StewardMessageCenterItem item7 = new StewardMessageCenterItem();
        item7.type = 4;
        StewardMessageCenterItem item8 = new StewardMessageCenterItem();
        item8.type = 4;
        StewardMessageCenterItem item9 = new StewardMessageCenterItem();
        item9.type = 5;
        list.add(item1);
        list.add(item2);
        list.add(item3);
        list.add(item4);
        list.add(item5);
        list.add(item6);
        list.add(item7);
        list.add(item8);
        list.add(item9);
        dataList.list = list;
        return dataList;
    }
}
