/*
 * Holds the integer view types for several RecyclerView lists, one nested interface per list.
 * Inside each interface every value is distinct and they run from 0 up without gaps. The same
 * number means different things across interfaces, so a list must compare only against its own
 * group.
 */
package com.renrorio.huijia.adapter.rvviewholder;

public class ViewType {
    public interface SafeGuardType{
        int TYPE_CONTENT = 0;
        int TYPE_HEADER = 1;
        int TYPE_NO_DATA = 2;
        int TYPE_FOOTER = 3;
        int TYPE_NO_NET = 4;
    }

    public interface CommentType{
        int TYPE_TAGS = 0;
        /**
         * Content is 1 here, not 0 as in the other groups; 0 is the tags row.
         */
        int TYPE_CONTENT = 1;
        int TYPE_NO_DATA = 2;
        int TYPE_FOOTER = 3;
        int TYPE_NO_NET = 4;
        int TYPE_HOT_CONTENT = 5;
        int TYPE_CENTER_LINE = 6;
    }

    public interface CateDreamType {
        int TYPE_CONTENT = 0;
        int TYPE_HEADER = 1;
        int TYPE_NO_DATA = 2;
        int TYPE_FOOTER = 3;
        int TYPE_NO_NET = 4;
    }

    public interface AllDish{
        int TYPE_TICKET = 0;
        int TYPE_REORDER = 1;
        int TYPE_DISH_TYPE_TITLE = 2;
        int TYPE_DISH = 3;
        int TYPE_NO_DISH_DATA = 4;
        int TYPE_FOOTER = 5;
        int TYPE_FOOTER_MESSAGE = 6;
    }

    public interface FindType{
        int TYPE_CONTENT = 0;
        int TYPE_HEADER = 1;
        int TYPE_NO_DATA = 2;
        int TYPE_FOOTER = 3;
        int TYPE_NO_NET = 4;
        int TYPE_FOOD_RECOMMEND = 5;
        int TYPE_CATE_DREAM = 6;
        int TYPE_KITCHEN_STORY = 7;
        int TYPE_LINE = 8;
    }
}
