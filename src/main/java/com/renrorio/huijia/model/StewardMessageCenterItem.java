/*
 * Models one row of a message centre list, where the int type chooses which of four payloads the
 * row carries: 0 a NewTask, 1 a LogisticDynamic, 2 an UnCommentOrderList, and 3 or 4 a
 * StewardDishItem split by its isFirst flag. Only the dish setter and getter and the two static
 * factories assign type; the other constructors store their payload and leave type at its default
 * of 0. isEmpty reads type and then asks only that payload whether it has content, so type and
 * payload must agree. The nested classes are parsed payload beans, each with its own isEmpty rule
 * and null-tolerant helpers.
 */
package com.renrorio.huijia.model;

import android.text.TextUtils;

import com.renrorio.huijia.R;
import com.renrorio.huijia.utils.StringUtil;

import java.util.List;

public class StewardMessageCenterItem {

    /**
     * Defaults to 0. The LogisticDynamic and UnCommentOrderList constructors leave it at 0, so
     * callers using them must assign 1 or 2 for isEmpty to check that payload.
     */
    public int type;
    /**
     * Public and never read or written by this class.
     */
    public int position;
    private LogisticDynamic logisticDynamic;//type = 1;物流动态
    private StewardDishItem newDishItem;//type = 3，4;初次上新和再次上新
    private NewTask newTask;//type = 0;新任务
    private UnCommentOrderList unCommentOrderList;//type = 2

    public StewardMessageCenterItem() {
    }

    public StewardMessageCenterItem(LogisticDynamic logisticDynamic) {
        setLogisticDynamic(logisticDynamic);
    }

    public StewardMessageCenterItem(NewTask newTask) {
        setNewTask(newTask);
    }

    public StewardMessageCenterItem(StewardDishItem newDishItem) {
        setNewDishItem(newDishItem);
    }

    public StewardMessageCenterItem(UnCommentOrderList unCommentOrderList) {
        setUnCommentOrderList(unCommentOrderList);
    }

    /**
     * A type-0 row with no task, which isEmpty always reports as empty.
     */
    public static StewardMessageCenterItem emptyNetTask() {
        StewardMessageCenterItem item = new StewardMessageCenterItem();
        item.type = 0;
        return item;
    }

    /**
     * A type-2 row with no order list, which isEmpty always reports as empty.
     */
    public static StewardMessageCenterItem emptyUnComment() {
        StewardMessageCenterItem item = new StewardMessageCenterItem();
        item.type = 2;
        return item;
    }

    public boolean isEmpty() {
        // Any type outside 0 to 4 is never empty, whatever payloads are set.
        switch (type) {
            case 0:
                return newTask == null || newTask.isEmpty();
            case 1:
                return logisticDynamic == null || logisticDynamic.isEmpty();
            case 2:
                return unCommentOrderList == null || unCommentOrderList.isEmpty();
            case 3:
            case 4:
                return newDishItem == null || newDishItem.isEmpty();
            default:
                return false;
        }
    }

    public LogisticDynamic getLogisticDynamic() {
        return logisticDynamic;
    }

    public void setLogisticDynamic(LogisticDynamic logisticDynamic) {
        this.logisticDynamic = logisticDynamic;
    }

    public void setUnCommentOrderList(UnCommentOrderList unCommentOrderList) {
        this.unCommentOrderList = unCommentOrderList;
    }

    /**
     * Also recomputes type from isFirst, so a flag changed after setNewDishItem is picked up by
     * the next get.
     */
    public StewardDishItem getNewDishItem() {
        if (newDishItem != null) {
            type = newDishItem.isFirst ? 3 : 4;
        }
        return newDishItem;
    }

    public void setNewDishItem(StewardDishItem newDishItem) {
        this.newDishItem = newDishItem;
        // A null item stores null but leaves type as it was, so a row that was 3 or 4 then reports
        // empty.
        if (newDishItem != null) {
            type = newDishItem.isFirst ? 3 : 4;
        }
    }

    public NewTask getNewTask() {
        return newTask;
    }

    public void setNewTask(NewTask newTask) {
        this.newTask = newTask;
    }

    @Override
    public String toString() {
        return "StewardMessageCenterItem{" +
                "type=" + type +
                ", logisticDynamic=" + logisticDynamic +
                ", newDishItem=" + newDishItem +
                ", newTask=" + newTask +
                '}';
    }

    /**
     * Returns the count of the first entry whose type is "5", which may itself be null, and "0"
     * when the list is missing or has no such entry; for entries {"3","2"} and {"5","4"} it
     * returns "4".
     */
    public String getUnCommentNum() {
        if (unCommentOrderList != null && unCommentOrderList.list != null) {
            for (UnCommentOrderList.UnCommentOrderItem i : unCommentOrderList.list) {
                if (i != null && "5".equals(i.type))
                    return i.count;
            }
        }
        return "0";
    }

    /**
     * Task payload for type-0 rows; it is empty only when both title and subtitle are null or
     * empty.
     */
    public static final class NewTask {
        private String has_task;
        private String task_title;
        private String task_sub_title;
        private int task_state;
        private String jump_url;

        public String getHas_task() {
            return has_task;
        }

        public void setHas_task(String has_task) {
            this.has_task = has_task;
        }

        public String getTask_title() {
            return task_title;
        }

        public void setTask_title(String task_title) {
            this.task_title = task_title;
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
            return "NewTask{" +
                    "has_task='" + has_task + '\'' +
                    ", task_title='" + task_title + '\'' +
                    ", task_sub_title='" + task_sub_title + '\'' +
                    ", task_state=" + task_state +
                    ", jump_url='" + jump_url + '\'' +
                    '}';
        }

        public boolean isEmpty() {
            return TextUtils.isEmpty(task_title) && TextUtils.isEmpty(task_sub_title);
        }


        public String getTitle() {
            return StringUtil.convertEmptyString(task_title);
        }

        public String getSubTitle() {
            return StringUtil.convertEmptyString(task_sub_title);
        }

        /**
         * True only for the exact string "1"; null or any other text is false.
         */
        public boolean hasTaskState() {
            return "1".equals(has_task);
        }

        public int getTaskStateIcon() {
            int iconResId = 0;
            // States 0 to 3 each map to a drawable; any other state leaves iconResId at 0.
            switch (task_state) {
                case 0:
                    iconResId = R.drawable.ic_task_notstarted;
                    break;
                case 1:
                    iconResId = R.drawable.ic_task_inprogress;
                    break;
                case 2:
                    iconResId = R.drawable.ic_task_finished;
                    break;
                case 3:
                    iconResId = R.drawable.ic_task_newtask;
                    break;
            }
            return iconResId;
        }
    }

    /**
     * Payload for type-2 rows: a list of counters keyed by a type string.
     */
    public static class UnCommentOrderList {
        private List<UnCommentOrderItem> list;

        public List<UnCommentOrderItem> getList() {
            return list;
        }

        public void setList(List<UnCommentOrderItem> list) {
            this.list = list;
        }

        @Override
        public String toString() {
            return "UnCommentOrderList{" +
                    "list=" + list +
                    '}';
        }

        public boolean isEmpty() {
            // Empty when the list is null or has no items, or when its type "5" entry has a count
            // of exactly "0". A list with no "5" entry counts as not empty.
            return list == null || list.isEmpty() || unCommentEmpty();
        }

        /**
         * Iterates list without a null check; it relies on isEmpty testing list for null first, so
         * it must not be called from elsewhere before that check.
         */
        private boolean unCommentEmpty() {
            for (UnCommentOrderItem i : list) {
                if (i != null && "5".equals(i.type)) {//5表示未评价
                    // Only the first "5" entry is checked, and a null or "00" count counts as not
                    // empty.
                    return "0".equals(i.count);
                }
            }
            return false;
        }

        /**
         * Fields are public, and getUnCommentNum and unCommentEmpty read them directly instead of
         * through the accessors.
         */
        public static final class UnCommentOrderItem {
            public String type;
            public String count;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }
        }
    }

    /**
     * Delivery payload for type-1 rows; it is empty whenever kitchen_name is null or empty,
     * whatever the order number, status or step list hold.
     */
    public static final class LogisticDynamic {
        private String order_no;
        private String order_status;
        private String kitchen_name;
        private String kitchen_id;
        private String cook_image_url;
        private String receive_time;
        private List<LogisticDynamicItem> list;

        public boolean isEmpty() {
            return TextUtils.isEmpty(kitchen_name);
        }

        public String getReceiveTime() {
            // Prefixes the converted receive_time with a fixed Chinese label, so even a null time
            // produces a non-empty string.
            return "预计就餐时间：" + StringUtil.convertEmptyString(receive_time);
        }


        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getKitchen_id() {
            return kitchen_id;
        }

        public void setKitchen_id(String kitchen_id) {
            this.kitchen_id = kitchen_id;
        }

        public String getKitchen_name() {
            return kitchen_name;
        }

        public void setKitchen_name(String kitchen_name) {
            this.kitchen_name = kitchen_name;
        }

        public String getCook_image_url() {
            return cook_image_url;
        }

        public void setCook_image_url(String cook_image_url) {
            this.cook_image_url = cook_image_url;
        }

        public String getReceive_time() {
            return receive_time;
        }

        public void setReceive_time(String receive_time) {
            this.receive_time = receive_time;
        }

        public List<LogisticDynamicItem> getList() {
            return list;
        }

        public void setList(List<LogisticDynamicItem> list) {
            this.list = list;
        }

        @Override
        public String toString() {
            // Prints only four fields; order_no, order_status and kitchen_id are left out.
            return "LogisticDynamic{" +
                    "kitchen_name='" + kitchen_name + '\'' +
                    ", cook_image_url='" + cook_image_url + '\'' +
                    ", receive_time='" + receive_time + '\'' +
                    ", list=" + list +
                    '}';
        }

        /**
         * A null step list reports size 0.
         */
        public int size() {
            return list == null ? 0 : list.size();
        }

        /**
         * Yields null instead of throwing when the list is null or position is at or past its end.
         */
        public LogisticDynamicItem get(int position) {
            return list != null && list.size() > position ? list.get(position) : null;
        }

        /**
         * Writes at or past the end, and any write to a null list, are silently ignored.
         */
        public void set(int position, LogisticDynamicItem item) {
            if (list != null && position < list.size()) {
                list.set(position, item);
            }
        }

        /**
         * One step of a delivery history: a message, a date, a time and an icon string, all stored
         * as given.
         */
        public static final class LogisticDynamicItem {
            private String update_msg;
            private String update_date;
            private String update_time;
            private String icon;

            public String getUpdate_msg() {
                return update_msg;
            }

            public void setUpdate_msg(String update_msg) {
                this.update_msg = update_msg;
            }

            public String getUpdate_date() {
                return update_date;
            }

            public void setUpdate_date(String update_date) {
                this.update_date = update_date;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            @Override
            public String toString() {
                return "LogisticDynamicItem{" +
                        "update_msg='" + update_msg + '\'' +
                        ", update_date='" + update_date + '\'' +
                        ", update_time='" + update_time + '\'' +
                        ", icon='" + icon + '\'' +
                        '}';
            }

            //这个title省事返回的是update_msg
            public String getTitle() {
                return update_msg;
            }

            //这个时间省事返回的是update_time
            public String getTime() {
                return update_time;
            }
        }
    }

}
