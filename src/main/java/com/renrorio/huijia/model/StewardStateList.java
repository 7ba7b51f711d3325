/*
 * Holds a list of state tags with check flags. It also keeps currentList, which holds the same
 * items minus the first one. The cur* accessors wrap positions by modulo so a cycling view can
 * index past the end. set(position, item) toggles one item and unchecks one other, while set(id)
 * only checks the first match. currentList is rebuilt only by initCurrentList, which runs from the
 * list constructor and from setList.
 */
package com.renrorio.huijia.model;

import android.text.TextUtils;

import com.renrorio.huijia.R;

import java.util.ArrayList;
import java.util.List;

public class StewardStateList {

    private List<StewardStateItem> list;

    /**
     * Holds the same item references as list, so flag changes show in both. add and remove on list
     * do not update it.
     */
    public List<StewardStateItem> currentList;

    public StewardStateList() {

    }

    public StewardStateList(List<StewardStateItem> tag) {
        list = tag;
        initCurrentList();
    }

    /**
     * Index 0 is skipped, so a one-item list gives an empty currentList. A null or empty list
     * leaves currentList as it was, which is null on a new object.
     */
    public void initCurrentList() {
        if (list != null && !list.isEmpty()) {
            int size = list.size();
            currentList = new ArrayList<>(size - 1);
            for (int i = 1; i < size; i++) {
                currentList.add(list.get(i));
            }
        }
    }

    public List<StewardStateItem> getList() {
        return list;
    }

    public void setList(List<StewardStateItem> list) {
        this.list = list;
        initCurrentList();
    }

    @Override
    public String toString() {
        return "StewardStateList{" +
                "list=" + list +
                '}';
    }


    public int size() {
        return list == null ? 0 : list.size();
    }
    public StewardStateItem get(int position) {
        return list == null || list.size() <= position
                ? null : list.get(position);
    }
    /**
     * The flag toggled is the one on the passed item, which then replaces the stored one. The loop
     * unchecks only the first other checked item and stops. Example: if index 2 is checked, set(4,
     * unchecked item) checks item 4 and unchecks 2. Passing a checked item leaves nothing checked.
     */
    public void set(int position, StewardStateItem item) {
        if (list != null && position < list.size()) {
            item.isChecked = !item.isChecked;
            list.set(position, item);
            int size = list.size();
            StewardStateItem currentItem;
            for (int i = 0; i < size; i++) {
                if (i != position) {
                    currentItem = list.get(i);
                    if (currentItem.isChecked) {
                        currentItem.isChecked = false;
                        list.set(i, currentItem);
                        break;
                    }
                }
            }
        }
    }
    /**
     * Checks the first item whose tag id matches. Items that were already checked stay checked.
     */
    public void set(String currentStateId) {
        if (TextUtils.isEmpty(currentStateId)) {
            return;
        }
        int size = size();
        if (size == 0) {
            return;
        }
        StewardStateItem item;
        for (int i = 0; i < size; i++) {
            item = list.get(i);
            if (currentStateId.equals(item.getTag_id())) {
                item.isChecked = true;
                list.set(i, item);
                break;
            }
        }
    }
    public boolean isNothingChecked() {
        if (list == null || list.isEmpty()) {
            return true;
        }
        boolean isNothingChecked = true;
        for (StewardStateItem item : list) {
            if (item.isChecked) {
                isNothingChecked = false;
                break;
            }
        }
        return isNothingChecked;
    }
    public StewardStateItem remove(int position) {
        return list == null || position >= size()
                ? null : list.remove(position);
    }
    /**
     * Neither add method touches currentList.
     */
    public void add(int position, StewardStateItem item) {
        if (item != null) {
            list.add(position, item);
        }
    }
    public void add(StewardStateItem item) {
        list.add(item);
    }
    public boolean isEmpty() {
        return list == null || list.isEmpty();
    }

    public List<StewardStateItem> getCurList() {
        return currentList;
    }

    private boolean curIsEmpty() {
        return currentList == null || currentList.isEmpty();
    }
    public int curSize() {
        return curIsEmpty() ? 0 : currentList.size();
    }
    /**
     * Both this and curGetRealPosition return position modulo the currentList length. For example,
     * with 3 items, position 7 gives 1. A negative position gives a negative remainder under
     * Java's %.
     */
    public long curGetId(int position) {
        return curIsEmpty() ? 0 : position % currentList.size();
    }
    public int curGetRealPosition(int position) {
        return curIsEmpty() ? 0 : position % currentList.size();
    }
    public StewardStateItem curGet(int position) {
        return curIsEmpty() ? null : currentList.get(position % currentList.size());
    }
    /**
     * Unlike curGet, this does not wrap: only positions below curSize remove anything.
     */
    public StewardStateItem curRemove(int position) {
        return curIsEmpty() || position >= curSize()
                ? null : currentList.remove(position);
    }
    public void curAdd(int position, StewardStateItem firstItem) {
        if (currentList != null) {
            currentList.add(position, firstItem);
        }
    }

    public void curAdd(StewardStateItem lastItem) {
        if (currentList != null) {
            currentList.add(lastItem);
        }
    }

    /**
     * Uses the full list size. A size of 0 or 1 gives 0, and 2 or 3 give size minus 1, which is
     * the currentList length. 4 or more give Integer.MAX_VALUE, and curGet's modulo maps any such
     * position back into currentList.
     */
    public int curRecycleSize() {
        return size() <= 1 ? 0 : size() <= 3 ? size() - 1 : Integer.MAX_VALUE;
    }

    /**
     * Seven items with the same icons, then a placeholder inserted at index 6, so it sits second
     * to last among eight. The list is assigned directly, so currentList stays null until setList
     * or initCurrentList.
     */
    public static StewardStateList getTestData() {
        StewardStateList dataList = new StewardStateList();
        List<StewardStateItem> list = new ArrayList<>(7);
        StewardStateItem item;
        for (int i = 0; i < 7; i++) {
            item = new StewardStateItem();
            item.iconCheckedResId = R.drawable.ic_afternoontea_red_big;
            item.iconNormalResId = R.drawable.ic_afternoontea_gray_big;
            list.add(item);
        }
        StewardStateItem placeHolderItem = new StewardStateItem();
        placeHolderItem.isPlaceHolder = true;
        list.add(6, placeHolderItem);
        dataList.list = list;
        return dataList;
    }
}
