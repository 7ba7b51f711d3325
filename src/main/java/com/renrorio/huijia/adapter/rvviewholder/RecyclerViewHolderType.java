/*
 * View-type ids for two RecyclerView lists: Recommend runs 1 to 11 and MessageCenter 0 to 5.
 */
package com.renrorio.huijia.adapter.rvviewholder;

public class RecyclerViewHolderType {
    public static final int RECOMMEND_ITEM_COUNT = 7;
    public static final int MESSAGE_CENTER_ITEM_COUNT = 6;

    /**
     * Ids are distinct within each interface but overlap between the two, so each set only tells
     * apart items within its own list.
     */
    public interface Recommend {
        int TYPE_HEADER = 1;
        int TYPE_USER_PREFERENCES = 2;
        int TYPE_FLASH_VIEW = 3; //轮播图
        int TYPE_ACTION = 4; //活动
        int TYPE_HOMETOWN_DISHES = 5; //家乡名菜
        int TYPE_OFTEN_EAT_KITCHEN = 6; //常吃厨房
        int TYPE_FRESH = 7; //新鲜
        int TYPE_KITCHEN_STORY = 8; //厨房故事
        int TYPE_FOOD_NOTE = 9; //食记
        int TYPE_LIFE_STYLE = 10; //生活方式
        int TYPE_FOOTER = 11;
    }

    public interface MessageCenter {
        int TYPE_NEW_TASK = 0;
        int TYPE_LOGISTIC_DYNAMICAL = 1;
        int TYPE_UNCOMMENT_TIP = 2;
        int TYPE_DISH_FIRST = 3;
        int TYPE_DISH_NORMAL = 4;
        int TYPE_FOOTER = 5;
    }
}
