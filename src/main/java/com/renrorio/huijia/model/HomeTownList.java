/*
 * Builds and manages a selectable list of hometown provinces, where each HomeTownItem carries a
 * plain and a checked form of its name and an isChecked flag that decides which form getName
 * returns and which color getTextColor gives. getProvinces fills the list from two parallel
 * resource arrays. get(HomeTownItem), select, checkChange and unCheck then flip isChecked flags in
 * place, and isNothingChecked reports whether any flag is still set. Only select resets every
 * item's flag at once.
 */
package com.renrorio.huijia.model;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;

import com.renrorio.huijia.R;
import com.renrorio.huijia.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *  老家省份展示
 */
public class HomeTownList {

    /**
     * Both colors are parsed once, when the class loads; getTextColor picks COLOR_RED for checked
     * items and COLOR_GRAY for the rest.
     */
    private static final int COLOR_RED = Color.parseColor("#ea4d45");
    private static final int COLOR_GRAY = Color.parseColor("#5d5d5d");
    /**
     * 展示省份列表
     */
    private List<HomeTownItem> list;

    public List<HomeTownItem> getList() {
        return list;
    }

    public void setList(List<HomeTownItem> list) {
        this.list = list;
    }

    /**
     * 省份列表数据结构
     */
    public static final class HomeTownItem{
        /**
         * region_id, parent_id and name are filled only through their setters; items made by the
         * four-argument constructor leave them at 0 and null and carry their id in homeTownId.
         */
        private int region_id;
        private int parent_id;
        private String name;

        public HomeTownItem(){}
        /**
         * homeTownNameChecked is built from the text exactly as passed, so the caller supplies any
         * suffix, as getProvinces does with its appended mark.
         */
        public HomeTownItem(int position,String homeTownName,String homeTownNameChecked,int homeTownId){
            this.position = position;
            this.homeTownName = homeTownName;
            this.homeTownNameChecked = StringUtil.setLastCharIcon(homeTownNameChecked, R.drawable.ic_hook_red);//添加勾勾图标
            this.homeTownId = homeTownId;
        }

        /**
         * 可选老家
         */
        public String homeTownName;
        /**
         * 选中当前老家
         */
        public SpannableString homeTownNameChecked;
        /**
         * Kept equal to region_id by setRegion_id, and the only id that constructor-built items
         * have, which is why get(HomeTownItem) compares it alongside region_id.
         */
        public int homeTownId;
        public boolean hasCity;
        public boolean isChecked = false;
        public int position;//在省级列表中的postiton

        /**
         * Updates the private name and both display forms together, so getName shows the new text
         * whether or not the item is checked.
         */
        public void setName(String name){
            this.name = name;
            homeTownName = name;
            homeTownNameChecked = StringUtil.setLastCharIcon(name + "   √",R.drawable.ic_hook_red);
        }
        public int getParent_id() {
            return parent_id;
        }
        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
        }
        public int getRegion_id() {
            return region_id;
        }
        public void setRegion_id(int region_id) {
            homeTownId = region_id;
            this.region_id = region_id;
        }

        public int getTextColor(){
            return isChecked ? COLOR_RED : COLOR_GRAY;
        }
        /**
         * Returns the SpannableString while checked and the plain String otherwise, hence the
         * CharSequence return type.
         */
        public CharSequence getName(){
            return isChecked ? homeTownNameChecked : homeTownName;
        }

    }

    /**
     * Pairs names from R.array.natives with ids from R.array.natives_ids by index; the id array
     * must be at least as long as the name array, or the loop throws
     * ArrayIndexOutOfBoundsException. Every item starts unchecked.
     */
    public static HomeTownList getProvinces(Context cxt){
        HomeTownList list = new HomeTownList();
        String[] homeTeamArr = cxt.getResources().getStringArray(R.array.natives);
        int[] homeIds = cxt.getResources().getIntArray(R.array.natives_ids);
        List<HomeTownItem> homes = new ArrayList<>(homeTeamArr.length);
        HomeTownItem ht;
        int len = homeTeamArr.length;
        for (int i= 0;i < len;i++){
            ht = new HomeTownItem(i,homeTeamArr[i],homeTeamArr[i] + "   √",homeIds[i]);
            // With 35 names, indices 4 to 31 and the last index, 34, get hasCity true, while 0 to
            // 3, 32 and 33 get false.
            if ((i > 3 && i < 32) || i == len -1 ){
                ht.hasCity = true;//有城市
            }else{
                ht.hasCity = false;//没有城市
            }
            homes.add(ht);
        }
        list.list = homes;
        return list;
    }

    public int size(){
        return list == null ? 0 : list.size();
    }

    /**
     * A null list or a position at or past the end gives null instead of an exception.
     */
    public HomeTownItem get(int position){
        return list != null && list.size() > position ? list.get(position) : null;
    }

    /**
     * Stops at the first item whose parent_id or homeTownId equals the argument's parent_id, or
     * whose region_id or homeTownId equals the argument's region_id. That item is marked checked
     * and returned, and no other flag is cleared. position is rewritten for each item visited up
     * to the match. The method returns null when there is no match or when the list or the
     * argument is null.
     */
    public HomeTownItem get(HomeTownItem homeTownItem){
        HomeTownItem item = null;
        if (list != null && homeTownItem != null){
            int i = 0;
            for (HomeTownItem hti : list){
                hti.position = i;
                // For an argument with parent_id 5 and region_id 12, an item whose homeTownId is 5
                // matches through the second test even though its own region_id is 0.
                if (hti.getParent_id() == homeTownItem.getParent_id() || hti.homeTownId == homeTownItem.getParent_id()
                        || hti.getRegion_id() == homeTownItem.getRegion_id() || hti.homeTownId == homeTownItem.getRegion_id()){
                    hti.isChecked = true;
                    item = hti;
                    break;
                }
                i++;
            }
        }
        return item;
    }

    /**
     * Since size() is 0 for a null list, any position on a null or empty list returns here without
     * change.
     */
    public void unCheck(int position){
        if (position < 0 || position >= size())
            return;
        HomeTownItem item = list.get(position);
        item.isChecked = false;
        list.set(position, item);
    }

    /**
     * 辖区变化
     * @param prePosition 原来辖区位置
     * @param curPosition 当前辖区位置
     */
    public void checkChange(int prePosition,int curPosition){
        // Both positions must be valid indices into a non-null list. A negative prePosition leaves
        // everything unchanged.
        if (prePosition != curPosition && prePosition >= 0) {
            HomeTownItem preTown = list.get(prePosition);
            HomeTownItem curTown = list.get(curPosition);
            preTown.isChecked = false;
            curTown.isChecked = true;
            list.set(prePosition,preTown);
            list.set(curPosition,curTown);
        }
    }

    /**
     * 选中第几个节点
     */
    public void select(int position){
        // A position past the end changes nothing, but a negative one passes this check and leaves
        // every item unchecked, since no index equals it.
        if (list != null && position < list.size()){
            int size = list.size();
            for (int i = 0;i < size;i++) {
                HomeTownItem tempItem = list.get(i);
                tempItem.isChecked = i == position;
                list.set(i, tempItem);
            }
        }
    }

    /**
     * @return true = 没有选中任何节点
     */
    public boolean isNothingChecked(){
        // A null or empty list counts as nothing checked.
        boolean isNothing = true;
        if(list == null || list.isEmpty())
            return isNothing;
        for(HomeTownItem item : list){
            if(item.isChecked){
                isNothing = false;
                break;
            }
        }
        return isNothing;
    }

}
