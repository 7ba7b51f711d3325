package com.renrorio.huijia.model.eventbus;

/**
 * EventBus事件类型取值
 */
public interface EventType {

	/** 主界面点击购物车图片事件 **/
	String TYPE_SHOPPING_VIEW_SHOW = "type_shopping_view_show";
	/**定位状态改变**/
	String TYPE_LOCATION_UPDATED = "type_location_updated";
	/**登录成功**/
	String TYPE_LOGIN_SUCCESS = "TYPE_LOGIN_SUCCESS";
	/**其他方式登录**/
	String TYPE_LOGIN_IN_OTHER_WAY = "TYPE_LOGIN_IN_OTHER_WAY";
	/**退出登录成功**/
	String TYPE_LOGOUT_SUCCESS = "TYPE_LOGOUT_SUCCESS";
	/**模块列表取回成功后发送，具体失败成功请根据模块列表相关成员进行处理**/
	String TYPE_MODULE_LIST = "type_module_list";
	/**更改用户信息成功**/
	String TYPE_CHANGE_USER_MSG = "type_change_user_msg";
	/**刷新用户信息**/
	String REFRESH_USER_INFO = "refresh_user_info";
	/**收藏状态发生改变**/
	String TYPE_UPDATE_COLLECT_KITCHEN_STATUS = "type_update_collect_kitchen_status";
    /**刷新食材**/
    String REFRESH_INGREDIENTS = "refresh_ingredients";

	/** 显示首页底部tab **/
	String TYPE_SHOW_MAIN_FRAGMENT = "type_show_main_fragment";
	/** 刷新首页 **/
	String TYPE_REFRESH_HOME = "type_refresh_home";
    /**显示微管家首页tab，即更多Fragment**/
	String TYPE_SHOW_STEWARD_FRAGMENT = "type_show_discover_fragment";
    /**显示新动态通知红点**/
	String TYPE_SHOW_NEW_MESSAGE_RED_POINT = "TYPE_SHOW_NEW_MESSAGE_RED_POINT";
    /**显示薅羊毛入口消失**/
	String TYPE_SHOW_STEWARD_BOTTOM_CLOSE = "TYPE_SHOW_STEWARD_BOTTOM_CLOSE";
	/**隐藏薅羊毛入口消失**/
	String TYPE_HIDE_STEWARD_BOTTOM_CLOSE = "TYPE_HIDE_STEWARD_BOTTOM_CLOSE";
	/** 更多Tab提示 **/
	String TYPE_SHOW_STEWARD_TAB_TIP = "TYPE_SHOW_STEWARD_TAB_TIP";
	/** 关闭微管家页面 */
	String TYPE_CLOSE_STEWARD_ACTIVITY = "TYPE_CLOSE_STEWARD_ACTIVITY";
        /**显示官方公告**/
	String TYPE_SHOW_OPTION_ALERT = "type_show_option_alert";
        /**设置厨房动态红点显示**/
	String TYPE_SHOW_DISCOVER_ALERT = "type_show_discover_alert";
	/**隐藏"我的"Tab红点**/
	String TYPE_HIDE_MINE_ALERT = "type_hide_mine_alert";
	/**显示我的Fragment**/
	String TYPE_SHOW_MINE_FRAGMENT = "type_show_mine_fragment";
	/**显示"我的"Tab红点**/
	String TYPE_SHOW_MINE_ALERT = "type_show_mine_alert";
	/**显示"我的"Tab内消息中心红点**/
	String TYPE_SHOW_MINE_MESSAGE_ALERT = "type_show_mine_message_alert";
	/**显示"我的"Tab内订单红点**/
	String TYPE_SHOW_MINE_ORDER_ALERT = "type_show_mine_order_alert";
	/**显示"我的"Tab内订单评论红点**/
	String TYPE_SHOW_MINE_ORDER_COMMENT_ALERT = "type_show_mine_order_comment_alert";
	/**显示"我的"Tab内投诉回复红点**/
	String TYPE_SHOW_MINE_COMPLAINT_ALERT = "type_show_mine_complaint_alert";
	/**"我的"Tab内馋喵梦Tab红点显示切换**/
	String USER_CATE_DREAM_TAB_RED_POINT = "user_cate_dream_tab_red_point";
	/**"我的"Tab内评论Tab红点显示切换**/
	String USER_COMMENT_TAB_RED_POINT = "user_comment_tab_red_point";
	/**显示更新弹框**/
	String TYPE_SHOW_UPDATE_DIALOG = "type_show_update_dialog";

	/** 购物车相关 **/

	/** 菜品点击加入购物车 **/
	String TYPE_DISH_CLICK_OK = "type_dish_click_ok";
	/** 厨房详情点击减号事件 **/
	String TYPE_KITCHEN_CLICK_OK = "type_kitchen_click_ok";
	/** 菜品分类详情刷新 **/
	String TYPE_DISH_REFRESH = "type_dish_refresh";
    /** 刷新购物车界面 **/
    String TYPE_DISH_REFRESH_SHOPPING_VIEW = "type_dish_refresh_shopping_view";
    /** 刷新菜品详情菜品购物 **/
    String TYPE_REFRESH_DISH_SHOPPING_VIEW = "type_refresh_dish_shopping_view";
    /** 刷新菜品 **/
    String TYPE_REFRESH_DISH_DAY = "type_refresh_dish_day";
    /** 点击评论标签事件，具体数据再获取 **/
    String TYPE_KITCHEN_COMMENT_TAG_CLICK = "type_kitchen_comment_tag_click";
    /** 厨房评论加载成功 **/
    String TYPE_KITCHEN_COMMENT_LOAD_OK = "type_kitchen_comment_load_ok";
    /** 菜品详情选择菜品 **/
    String TYPE_DISH_DETAIL_DISH_CHOICE = "type_dish_detail_dish_choice";
    /** 厨房详情点击减号事件 **/
    String TYPE_KITCHEN_DETAIL_DISH_CHOICE = "type_kitchen_detail_dish_choice";
    /** 厨房详情刷新 **/
    String TYPE_KITCHEN_DETAIL_REFRESH = "type_kitchen_detail_refresh";
    /** 关闭厨房详情 **/
    String TYPE_KITCHEN_DETAIL_FINISH = "type_kitchen_detail_finish";
    /** 菜品详情跳转到明天的订单切换 **/
    String TYPE_DISH_DETAIL_GO_TOMORROW = "type_dish_detail_go_tomorrow";
    /** 收藏菜品 **/
    String TYPE_DISH_COLLECT = "type_dish_collect";
    /** 收藏菜品详情 **/
    String TYPE_DISH_DETAIL_COLLECT = "type_dish_detail_collect";
    /** 分享菜品详情 **/
    String TYPE_DISH_DETAIL_SHARE = "type_dish_detail_share";
    /** 菜品详情不显示评论 **/
    String TYPE_DISH_DETAIL_NOT_SHOW_COMMENT = "type_dish_detail_not_show_comment";
    /** 厨房故事不显示评论 **/
    String TYPE_KITCHEN_STORY_NOT_SHOW_COMMENT = "type_kitchen_story_not_show_comment";
    /** 菜品搜索结果加载成功 **/
    String TYPE_KITCHEN_DETAIL_DISH_LOAD_OK = "type_kitchen_detail_dish_load_ok";
    /** 清空菜品搜索点餐 **/
    String TYPE_KITCHEN_DETAIL_CLEAR_DISH = "type_kitchen_detail_clear_dish";
    /** 跳转到明天的菜品 **/
    String TYPE_KITCHEN_DETAIL_GO_TOMORROW = "type_kitchen_detail_go_tomorrow";
    /** 厨房详情收藏 **/
    String TYPE_KITCHEN_DETAIL_COLLECT = "type_kitchen_detail_collect";
    /** 厨房详情分享 **/
    String TYPE_KITCHEN_DETAIL_SHARE = "type_kitchen_detail_share";
    /** 厨房详情再来 **/
    String TYPE_KITCHEN_DETAIL_REORDER = "type_kitchen_detail_reorder";
    /** 厨房详情食材券 **/
    String TYPE_KITCHEN_DETAIL_REFRESH_TICKET = "type_kitchen_detail_refresh_ticket";
    /** 厨房留言点击 **/
    String TYPE_KITCHEN_MESSAGE_CLICK = "type_kitchen_message_click";
    /** 厨房票券点击 **/
    String TYPE_KITCHEN_TICKET_CLICK = "type_kitchen_ticket_click";
	/**更新推荐厨房收藏状态**/
	String TYPE_UPDATE_RECOMMEND_KITCHEN_COLLECTION = "TYPE_UPDATE_RECOMMEND_KITCHEN_COLLECTION";
	/**更新推荐菜收藏状态**/
	String TYPE_UPDATE_RECOMMEND_DISH_COLLECTION = "TYPE_UPDATE_RECOMMEND_DISH_COLLECTION";
    /**收藏厨房判断状态相关**/
    String TYPE_COLLECT_KITCHEN_STATUS = "type_collect_kitchen_status";
    /**收藏厨房状态变更**/
    String TYPE_COLLECT_KITCHEN_CHANGE = "type_collect_kitchen_change";
    /**清空购物车**/
    String TYPE_CLOSE_SHOPPING = "type_close_shopping";
    /** 推荐菜收藏成功计数 **/
    String TYPE_RECOMMEND_COLLECT_DISH = "TYPE_RECOMMEND_COLLECT_DISH";
    /** 推荐厨房收藏成功计数 **/
    String TYPE_RECOMMEND_COLLECT_KITCHEN = "TYPE_RECOMMEND_COLLECT_KITCHEN";
	/**推荐厨房取消收藏成功计数**/
	String TYPE_RECOMMEND_CANCEL_COLLECT_KITCHEN = "TYPE_RECOMMEND_CANCEL_COLLECT_KITCHEN";
    /**选择返回弹框关闭**/
	String TYPE_CHOICE_VIEW_DISMISS_ANIM_OK = "type_choice_view_dismiss_anim_ok";
    /**定位成功**/
    String TYPE_LOCATION_SUCCESS = "type_location_success";
    /**定位失败**/
    String TYPE_LOCATION_FAILED = "type_location_failed";
    /** 地址添加成功 **/
    String TYPE_ADD_ADDRESS_SUCCESS = "type_add_address_success";
    /** 返回到首页并跳转到找美食页面 **/
    String TYPE_GOTO_CATEDREAM = "type_goto_catedream";
    /** 隐藏首页顶部优惠券文案**/
    String TYPE_HIDE_COUPON_TEXT = "type_hide_coupon_text";
    /** 支付选择渠道 **/
	String TYPE_UPDATE_CHANNEL = "type_update_channel";
    /** 关闭支付页面 **/
	String TYPE_FINISH_MINEPAYACTVITY = "type_finish_minepayactvity";


    /**订单提交成功关闭菜品详情以及确认订单页**/
    String TYPE_ADD_ORDER_OK_CLOSE_ACTIVITY = "type_add_order_ok_close_activity";
    /**关闭确认订单**/
    String TYPE_CLOSE_CONFIRM_ORDER = "type_close_confirm_order";
    /**确认订单刷新**/
    String TYPE_CONFIRM_ORDER_REFRESH = "type_confirm_order_refresh";
    /**更新我的订单**/
    String TYPE_UPDATE_MY_ORDER = "type_update_my_order";
    /**确认订单选择时间**/
    String TYPE_CONFIRM_ORDER_SELECT_TIME = "type_confirm_order_select_time";
    /**《确认订单》编辑订单留言**/
    String TYPE_CONFIRM_ORDER_TAKE_WORD = "type_confirm_order_take_word";
    /**我的订单刷新**/
    String TYPE_UPDATE_ORDER_STATUS = "type_update_order_status";
    /**《确认订单》选择优惠券**/
    String TYPE_CONFIRM_ORDER_SELECT_COUPON = "type_confirm_order_select_coupon";
    /**《确认订单》不选择优惠券**/
    String TYPE_CONFIRM_ORDER_NOT_SELECT_COUPON = "type_confirm_order_not_select_coupon";
    /**《确认订单》选择可用优惠券**/
    String TYPE_CONFIRM_ORDER_SELECT_TICKET = "type_confirm_order_select_ticket";
    /**《确认订单》不选择票券**/
    String TYPE_CONFIRM_ORDER_NOT_SELECT_TICKET = "type_confirm_order_not_select_ticket";
    /**《确认订单》选择地址**/
    String TYPE_CONFIRM_ORDER_SELECT_ADDRESS = "type_confirm_order_select_address";
    /**评论成功返回订单列表**/
    String TYPE_COMMENT_OK_BACK_ORDER_LIST = "type_comment_ok_back_order_list";
    /**评论成功返回订单详情**/
    String TYPE_COMMENT_OK_BACK_ORDER_DETAIL = "type_comment_ok_back_order_detail";
    /**《拍照相关》拍照返回后OK**/
    String TYPE_BACK_ORDERA_COMMENT_PIC = "type_photo_take_ok";
    /**删除收藏的美食（一种意义上的取消收藏）**/
    String TYPE_DELETE_COLLECT_FOOD = "type_delete_collect_food";
    /**取消收藏厨房**/
    String TYPE_DELETE_COLLECT_KITCHEN = "type_delete_collect_kitchen";
    /**定制菜确认订单刷新**/
    String TYPE_CUSTOM_DISH_CONFIRM_ORDER_REFRESH = "type_custom_dish_confirm_order_refresh";
    /**关闭确认定制菜确认订单**/
    String TYPE_CUSTOM_DISH_CLOSE_CONFIRM_ORDER = "type_custom_dish_close_confirm_order";
    /**定制菜确认订单选择时间**/
    String TYPE_CUSTOM_DISH_CONFIRM_ORDER_SELECT_TIME = "type_custom_dish_confirm_order_select_time";
    /**定制菜订单提交成功关闭确认订单页**/
    String TYPE_CUSTOM_DISH_ADD_ORDER_OK_CLOSE_ACTIVITY = "type_custom_dish_add_order_ok_close_activity";
    /**充值确认订单跳转刷新**/
    String TYPE_CHARGE_CONFIRM_ORDER_REFRESH = "type_charge_confirm_order_refresh";
    /**订单详情联系电话返回**/
    String TYPE_ORDER_LOAD_PHONE_OK = "type_order_load_phone_ok";

    /**取消订单**/
    String TYPE_CANCEL_ORDER = "type_cancel_order";
    /**隐藏厨房提示**/
    String TYPE_HIDE_KITCHEN_TIPS = "hide_kitchen_tips";
    /**切换城市加载成功**/
    String TYPE_CITY_LOAD_OK = "type_city_load_ok";
    /**切换城市未开通城市**/
    String TYPE_CITY_NOT_DEVELOP = "TYPE_CITY_NOT_DEVELOP";
    // 我的票券刷新
    String TYPE_MY_TICKET_REFRESH = "type_my_ticket_refresh";
    // 领取票券需要登录
	String GET_TICKET_LOGIN = "get_ticket_login";
    // 刷新票券
	String REFRESH_TICKET = "refresh_ticket";
    // 刷新票券与优惠券
	String REFRESH_TICKET_AND_COUPON = "refresh_ticket_and_coupon";
    /**移除票券**/
    String TYPE_REMOVE_TICKET = "type_remove_ticket";
    // 更新菜品收藏状态
	String TYPE_UPDATE_COLLECT_DISH_STATUS = "type_update_collect_dish_status";


	/** 跳转后刷新 **/
	String TYPE_JUMPER_REFRESH = "type_jumper_refresh";
	/** 返回到首页并且滑动到优惠券 **/
	String ANCHOR_COUPON_INDEX = "anchor_coupon_index";
	// 切换城市成功但未上线
	String TYPE_CITY_SUCCESS_NOT_ONLINE = "type_city_success_not_online";
    /**票券拉取登录**/
    String GET_TICKET = "get_ticket";
    /**关闭轮播图界面**/
    String HIDE_LOOPER_VIEWPAGER = "hide_looper_viewpager";
    /**主页tab竖向滑动到菜谱**/
    String TYPE_SCROLL_TO_DISH = "type_scroll_to_dish";
    /**主页tab竖向滑动到菜系**/
    String TYPE_SCROLL_TO_DISH_TITLE = "type_scroll_to_dish_title";
    /**返回键按下**/
    String BACK_DOWN_TAG = "back_down";
    /**设置菜品列表可滚动**/
    String TYPE_SET_DISH_CAN_SCROLL = "type_set_dish_can_scroll";
    /**推送初始化**/
    String PUSH_INIT = "push_init";
	/**搜索菜品**/
	String TYPE_SEARCH_DISH = "type_search_dish";
	/**搜索厨房**/
	String TYPE_SEARCH_KITCHEN = "type_search_kitchen";



	/** 显示首页图标弹框 **/
	String TYPE_SHOW_HOME_PAGE_ICON_DIALOG = "type_show_home_page_icon_dialog";

	/** 显示选择性别的弹框 **/
	String TYPE_CHOOSE_GENDER = "TYPE_CHOOSE_GENDER";

	/** 显示选择年龄的弹框 **/
	String TYPE_CHOOSE_AGE_RANGE = "TYPE_CHOOSE_AGE_RANGE";

	/** 显示选择家乡的弹框 **/
	String TYPE_CHOOSE_HOME_TOWN = "TYPE_CHOOSE_HOME_TOWN";


	/**更新用户偏好设置**/
	String TYPE_UPDATE_USER_PREFERENCES = "TYPE_UPDATE_USER_PREFERENCES";
	/**刷新已选列表**/
	String TYPE_REFRESH_CHECKED_LIST = "TYPE_REFRESH_CHECKED_LIST";

	/**留言**/
	String LEAVING_MESSAGE = "leaving_message";

	/**保存消息中心数据**/
	String SAVE_MESSAGE = "saveMessage";

	/**更新想要状态**/
	String UPDATE_WANTED_STATE = "update_wanted_state";
	/**菜品详情点赞成功**/
	String UPDATE_DISH_DETAILS_PRAISE_STATE = "update_dish_details_praise_state";
	/**评论区点赞成功**/
	String UPDATE_COMMENT_PRAISE_STATE = "update_comment_praise_state";
	/**详情点赞成功**/
	String UPDATE_DETAILS_PRAISE_STATE = "update_details_praise_state";
	/** 故事讨论点赞成功 **/
	String UPDATE_STORY_DETAILS_PRAISE_STATE = "update_story_details_praise_state";
	/** 热点回复点赞成功 **/
	String UPDATE_HOT_PRAISE_STATE = "update_hot_praise_state";
	/** 保障评论点赞成功 **/
	String UPDATE_SAFEGUARD_PRAISE_STATE = "update_safeguard_praise_state";
	/** 点赞成功 **/
	String UPDATE_PRAISE_STATE = "update_praise_state";
	/**用户绑定状态信息更新**/
	String UPDATE_USER_BIND_STATE = "update_user_bind_state";
	/** 详情更新想要状态 **/
	String DETAILS_UPDATE_WANTED_STATE = "details_update_wanted_state";
	/**评论区点赞**/
	String COMMENT_UPDATE_PRAISE_STATE = "comment_update_praise_state";
    /**我的页面更新想要状态**/
    String MY_UPDATE_WANTED_STATE = "my_update_wanted_state";
}
