/*
 * Wraps a page of StewardDishItem values with module and page metadata and lets callers use the
 * list without null checks: size, get and set treat a null list as empty. Equality looks only at
 * the items, element by element, and treats a null list and an empty one as equal.
 * updateCollectStateById flips one dish's collected flag, moves its count by one, and returns the
 * index it changed.
 */
package com.renrorio.huijia.model;

import android.text.TextUtils;

import com.renrorio.huijia.utils.StringUtil;

import java.util.List;

public class StewardDishList {

    private int module_id;
    private int page;
    private String size;
    /**
     * Public as well as reachable through the accessors, and may be null; every helper below
     * checks for that first.
     */
    public List<StewardDishItem> list;

    public StewardDishList() {
    }

    public StewardDishList(List<StewardDishItem> list) {
        this.list = list;
    }

    public List<StewardDishItem> getList() {
        return list;
    }

    public void setList(List<StewardDishItem> list) {
        this.list = list;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getModule_id() {
        return module_id;
    }

    public void setModule_id(int module_id) {
        this.module_id = module_id;
    }

    @Override
    public String toString() {
        return "StewardDishList{" +
                "module_id=" + module_id +
                ", page=" + page +
                ", size='" + size + '\'' +
                ", list=" + list +
                '}';
    }

    public int size() {
        return list == null ? 0 : list.size();
    }

    /**
     * Yields null instead of throwing when the list is null or position is at or past its end.
     */
    public StewardDishItem get(int position) {
        return list != null && list.size() > position ? list.get(position) : null;
    }

    /**
     * Out-of-range writes at or past the end, and any write to a null list, are silently ignored.
     */
    public void set(int position, StewardDishItem item) {
        if (list != null && position < list.size()) {
            list.set(position, item);
        }
    }

    public boolean isEmpty() {
        return this.list == null || this.list.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StewardDishList that = (StewardDishList) o;

        // The same list reference, including both null, is equal at once; module_id, page and size
        // never take part.
        if (list == that.list) return true;
        // Null and empty lists both count as empty, so either one equals the other.
        if (isEmpty()) return that.isEmpty();
        // that.size() is null-safe, so a null list on the other side shows up here as a size
        // mismatch.
        if (list.size() != that.size()) return false;
        for (int i = 0, size = list.size(); i < size; ++i) {
            StewardDishItem item1 = list.get(i);
            StewardDishItem item2 = that.list.get(i);
            // Identical references, including two nulls, skip the equals call; a null only on this
            // side fails the comparison.
            if (item1 != item2) {
                if (item1 == null || !item1.equals(item2))
                    return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null list hashes to 1, which is also the hash List gives an empty list, keeping hashes
        // equal when equals pairs null with empty.
        return list != null ? list.hashCode() : 1;
    }

    /**
     * Returns -1 for an empty dishId or an empty list, the index of the first non-empty item with
     * that dish id, or the list size when none matches; with three items and a match at index 1 it
     * returns 1, and with no match it returns 3.
     */
    public int updateCollectStateById(String dishId) {
        if (TextUtils.isEmpty(dishId) || isEmpty()) return -1;
        int i = 0;
        for (StewardDishItem item : list) {
            if (item != null && !item.isEmpty() && dishId.equals(item.getDish_id())) {
                boolean collect = !item.is_collected();
                // The count is parsed by StringUtil.getIntFromString and moved one step toward the
                // new state: "12" on an uncollected dish becomes "13" and the dish becomes
                // collected.
                int stars = StringUtil.getIntFromString(item.getCollection_num()) + (collect ? 1 : -1);
                item.setCollection_num("" + stars);
                item.setIs_collected(collect);
                // Writes the same object back at its own index; the item was already changed in
                // place above.
                list.set(i, item);
                break;
            }
            ++i;
        }
        return i;
    }
}
