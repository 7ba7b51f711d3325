/*
 * Holds the MineTaskItem rows of a task list and reorders them so that unexpired tasks come first,
 * then one divider row, then expired tasks. setList and addAll both run getDataList, which
 * rebuilds the list in place. It sorts rows through two reusable scratch lists and renumbers each
 * row's position field to its final index. Each row's type is VIEW_TYPE_ITEM, VIEW_TYPE_DIVIDER or
 * VIEW_TYPE_FOOTER, and callers read it through getItemType. addFooter appends a footer row once,
 * so it belongs after the data has been set and rebuilt.
 */
package com.renrorio.huijia.model;

import android.text.TextUtils;

import com.renrorio.huijia.R;
import com.renrorio.huijia.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class StewardTaskList {

    public static final int VIEW_TYPE_ITEM = 1;
    public static final int VIEW_TYPE_DIVIDER = 2;
    public static final int VIEW_TYPE_FOOTER = 3;

    private List<MineTaskItem> list;
    /**
     * The footer row last made by addFooter; null until then, and used to tell whether that footer
     * is still in list.
     */
    private MineTaskItem footerItem;

    /**
     * Scratch buffers reused by every getDataList call: cleared at its start, they hold references
     * to the same items as list, not copies.
     */
    private List<MineTaskItem> normalTasks = new ArrayList<>();
    private List<MineTaskItem> overDueTasks = new ArrayList<>();

    public List<MineTaskItem> getList() {
        return list;
    }

    public void setList(List<MineTaskItem> list) {
        this.list = list;
        // The list passed in is rebuilt in place and reassigned; when it is null or empty,
        // getDataList returns null, so list ends up null.
        this.list = getDataList();
    }

    @Override
    public String toString() {
        return "StewardTaskList{" +
                "list=" + list +
                '}';
    }

    public int size() {
        return list == null ? 0 : list.size();
    }

    public MineTaskItem get(int position) {
        // Returns null instead of throwing for positions at or past the end, and when list is
        // null.
        return (list != null && list.size() > position) ? list.get(position) : null;
    }

    public boolean isEmpty() {
        return list == null || list.isEmpty();
    }

    public void set(int position, MineTaskItem recommendItem) {
        // Positions at or past the end are ignored; the new item takes the slot's index as its
        // position so it matches the rebuilt numbering.
        if (position < size()) {
            recommendItem.position = position;
            this.list.set(position, recommendItem);
        }
    }

    public void clear() {
        if (list != null) {
            list.clear();
        }
    }


    /**
     * 获取List内容，并添加分隔符DIVIDER
     */
    public List<MineTaskItem> getDataList() {

        // Nothing to sort for a null or empty list; the method then returns null and leaves the
        // scratch lists untouched.
        if (size() <= 0) {
            return null;
        }

        normalTasks.clear();
        overDueTasks.clear();

        int dividerIndex = -1;

        // Every kept row is retyped as VIEW_TYPE_ITEM and routed by isOverDue, keeping the input
        // order within each group.
        for(int i = 0, size = size(); i < size; i++) {
            MineTaskItem mineTaskItem = list.get(i);
            // Null entries and earlier dividers are dropped and do not reach the rebuilt list.
            if (mineTaskItem != null && mineTaskItem.type != VIEW_TYPE_DIVIDER) {
                mineTaskItem.position = i;
                mineTaskItem.type = VIEW_TYPE_ITEM;

                // 判定是否已经过期
                if (mineTaskItem.isOverDue()) {
                    overDueTasks.add(mineTaskItem);
                }
                else {
                    normalTasks.add(mineTaskItem);
                }
            }
        }

        // 未过期的排在前，已过期的排在后
        list.clear();
        // Unexpired rows go first and expired rows after them, reusing the same list object.
        list.addAll(normalTasks);
        list.addAll(overDueTasks);

        // The divider goes right after the last unexpired task, so it is only added when one
        // exists. With 3 unexpired and 2 expired tasks, dividerIndex is 3 and the list becomes
        // N,N,N,D,E,E. With no expired tasks the divider ends the list; with no unexpired tasks
        // there is none.
        if (!normalTasks.isEmpty()) {
            dividerIndex = normalTasks.size();
        }

        // 在未过期任务之后插入分隔项
        if (dividerIndex >= 0) {
            MineTaskItem mineTaskItem = new MineTaskItem();
            mineTaskItem.type = VIEW_TYPE_DIVIDER;
            mineTaskItem.position = dividerIndex;
            list.add(dividerIndex, mineTaskItem);
        }

        // Inserting the divider shifts the later rows by one, so every position is set again to
        // its final index; in the example the expired tasks end at positions 4 and 5.
        for (int i = 0, size = list.size(); i < size; i++) {
            list.get(i).position = i;
        }

        // Returns the list object held in the field, not a copy.
        return list;
    }

    /**
     * 在末尾添加一个FOOTER类型的item（已存在则不重复添加）
     */
    public void addFooter() {
        // footerItem starts null, so the first call adds a footer. Later calls skip while that
        // footer is still in list; after list is cleared or replaced, a new footer is made and
        // appended.
        if (list != null && !list.contains(footerItem)) {
            footerItem = new MineTaskItem();
            footerItem.type = VIEW_TYPE_FOOTER;
            footerItem.position = list.size();
            list.add(footerItem);
        }
    }

    public int getItemType(int position) {
        final MineTaskItem mineTaskItem = get(position);
        if (mineTaskItem == null) {
            // 0 matches none of the VIEW_TYPE constants and stands for a missing row.
            return 0;
        }
        return mineTaskItem.type;
    }

    public void addAll(StewardTaskList stewardTaskList) {
        if (stewardTaskList == null) {
            return;
        }
        if (list == null) {
            // With no list yet, the other object's list is adopted by reference as it stands, with
            // no rebuild. Otherwise the other list is rebuilt first, with its own divider and
            // positions counted from zero, and its rows are appended here.
            this.list = stewardTaskList.list;
        } else {
            List<MineTaskItem> dataList = stewardTaskList.getDataList();
            if (dataList != null) {
                this.list.addAll(dataList);
            }
        }
    }


    public static final class MineTaskItem {
        /**
         * type holds one of the VIEW_TYPE constants once getDataList has run; position is the
         * row's index in the owning list.
         */
        public int type;
        public int position;

        private String task_id;
        private String task_title;
        private String task_sub_title;
        private String task_content;
        private String period;
        private String is_expired;
        private String jump_url;
        private int task_state;

        public String getTask_id() {
            return task_id;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }

        public String getTask_title() {
            return task_title;
        }

        public void setTask_title(String task_title) {
            this.task_title = task_title;
        }

        public String getTask_content() {
            return task_content;
        }

        public void setTask_content(String task_content) {
            this.task_content = task_content;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getIs_expired() {
            return is_expired;
        }

        public void setIs_expired(String is_expired) {
            this.is_expired = is_expired;
        }

        public String getTask_sub_title() {
            return task_sub_title;
        }

        public void setTask_sub_title(String task_sub_title) {
            this.task_sub_title = task_sub_title;
        }

        public int getTask_state() {
            return task_state;
        }

        public void setTask_state(int task_state) {
            this.task_state = task_state;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        @Override
        public String toString() {
            return "MineTaskItem{" +
                    "type=" + type +
                    ", position=" + position +
                    ", task_id='" + task_id + '\'' +
                    ", task_title='" + task_title + '\'' +
                    ", task_sub_title='" + task_sub_title + '\'' +
                    ", task_content='" + task_content + '\'' +
                    ", period='" + period + '\'' +
                    ", is_expired='" + is_expired + '\'' +
                    ", jump_url='" + jump_url + '\'' +
                    ", task_state=" + task_state +
                    '}';
        }

        public String getTitle() {
            return StringUtil.convertEmptyString(task_title);
        }

        public String getContent() {
            return StringUtil.convertEmptyString(task_content);
        }

        public String getValidity() {
            return "有效期：" + StringUtil.convertEmptyString(period);
        }

        public boolean isShowContent() {
            // TextUtils.isEmpty treats null and "" alike, so either one hides the content.
            return !TextUtils.isEmpty(task_content);
        }

        public boolean isShowValidity() {
            return !TextUtils.isEmpty(period);
        }

        public boolean isOverDue() {
            // Only the exact string "1" counts as expired; null or any other value sorts the task
            // with the unexpired ones.
            return "1".equals(is_expired);
        }

        public int getTaskStateResId() {
            int resId = 0;
            // States 0 to 3 each map to an icon; any other value returns 0.
            switch (task_state) {
                // 未开始
                case 0:
                    resId = R.drawable.ic_task_notstarted;
                    break;

                // 进行中
                case 1:
                    resId = R.drawable.ic_task_inprogress;
                    break;

                // 已完成
                case 2:
                    resId = R.drawable.ic_task_finished;
                    break;

                // 新任务
                case 3:
                    resId = R.drawable.ic_task_newtask;
                    break;

                default:
                    break;
            }
            return resId;
        }

        public int getBackgroundResId() {
            // State 2 picks bg_taskcard_red; every other state, unknown ones included, picks
            // bg_taskcard_blue.
            return task_state == 2 ? R.drawable.bg_taskcard_red : R.drawable.bg_taskcard_blue;
        }
    }

    /**
     * Builds 13 rows straight into list, bypassing setList, so they keep their given types and are
     * neither reordered nor numbered: six rows of type 0, a divider, five items and a footer.
     */
    public static StewardTaskList getTestData() {
        StewardTaskList stewardTaskList = new StewardTaskList();
        List<MineTaskItem> recommendItems = new ArrayList<>(12);
        for (int i = 0; i < 6; i++) {
            MineTaskItem recommendItem = new MineTaskItem();
            recommendItem.type = 0;
            recommendItems.add(recommendItem);
        }

        MineTaskItem recommendItem = new MineTaskItem();
        recommendItem.type = VIEW_TYPE_DIVIDER;
        recommendItems.add(recommendItem);

        for (int i = 0; i < 5; i++) {
            MineTaskItem item1 = new MineTaskItem();
            item1.type = 1;
            recommendItems.add(item1);
        }

        MineTaskItem recommendItem2 = new MineTaskItem();
        recommendItem2.type = 3;
        recommendItems.add(recommendItem2);
        stewardTaskList.list = recommendItems;
        return stewardTaskList;
    }
}
