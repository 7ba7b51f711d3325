/*
 * Lists server request paths as string constants, grouped by feature with short labels. Each is a
 * path that starts with a slash and carries no host, so callers must join it to a base address.
 * Most have the two-segment form /Controller/action. Interface fields are implicitly public static
 * final, so callers reach them as UrlManager.NAME or by implementing the interface. They are also
 * compile-time constants that other classes inline, so a changed value only takes effect in
 * classes that are recompiled. Several names hold the same path, so editing one name leaves the
 * others unchanged.
 */
package com.renrorio.huijia.control;

/**
 * Values must keep their exact spelling and casing (for example GetShare, SendVoiceCode and
 * foodSearch differ in case style), because each string is used as written in the request path.
 */
public interface UrlManager {

    //获得大厨菜品信息
    String URL_KITCHEN_DETAIL = "/Kitchen/kitchenDetail";
    //获得大厨周边信息
    String URL_KITCHEN_LIST = "/Kitchen/kitchenList";
    //获得大厨轮播图
    String URL_BANNER_LIST = "/Kitchen/placeholder";
    // 头部标签查询和选中查询
    String URL_HEADER_INFO = "/Kitchen/headerInfo";
    // 获得推荐菜信息
    String URL_RECOMMEND_DISHES = "/UKitchen/recommentDishes";
    /**
     * Lives under /UKitchen, while UKITCHEN_TICKETPREVIEW below points at /Coupon/kitchenTickets.
     * The two kitchen ticket paths are separate endpoints.
     */
    String URL_KITCHEN_TICKET = "/UKitchen/ticketList";
    // 创建订单
    String URL_PRE_ADD_ORDER = "/UDangerHandle/preAddOrder";

    // 短信验证码
    String URL_SMS_VERIFY_CODE = "/Passport/sendVerificationCode";
    /**
     * Password login under /Passport. One-key login (GET_PASSPORT_SIMPLE_LOGIN), SMS and voice
     * codes, reset and set password are separate constants in the same controller.
     */
    String URL_LOGIN = "/Passport/userLogin";

    // 获得订单的状态
    String URL_ORDER_STATUS = "/UNOrder/orderLifeV27";

    // 查询优惠券与返现券
    String URL_USER_TICKET = "/User/getMyTicket";

    //预订单
    String URL_PRE_CHECK_ORDER = "/UNOrder/preCheck";
    //获得我的订单列表
    String URL_MY_ORDER = "/UOrderAdapter/newList";
    //订单详情
    String URL_ORDER_DETAIL = "/UNOrder/detail";
    //订单取消
    String URL_CANCEL_ORDER = "/UOrderAdapter/cancel";
    //订单收货
    String URL_FINISH_ORDER = "/UOrderAdapter/finish";

    /**
     * Reorder sits under /UNOrder, but cancel, finish and refund use /UOrderAdapter. Each order
     * action must keep its own controller segment.
     */
    String URL_REORDER = "/UNOrder/reOrder";
    //我的评论
    String URL_MY_COMMENT = "/UComment/getMyList";
    //订单数量
    String UNORDER_ORDERCOUNT = "/UNOrder/orderCount";
    //偏好设置标签
    String URL_MY_PREFERENCE = "/UAction/forSettingSticker";

    //优惠券及红包小红点
    String URL_COUPON_TICKET_RED = "/User/checkShowDot";

    // 返现和优惠券详情
    String USER_GETMYTICKET = "/User/getMyTicket";

    // 获取用户信息
    String USER_USER_INFO = "/UserInfo/getMyInfo";

    // 找回密码
    String URL_FIND_PWD = "/Passport/resetUserPassword";

    /******************大厨列表相关接口******************/
    //热门菜品
    String URL_HOT_DISH = "/Kitchen/hotDish";
    /**
     * Despite the name, the path ends in searchDish. URL_SEARCH_COOK_DISH and UFIND_foodSearch are
     * different search endpoints under other controllers.
     */
    String URL_DISH_LIST = "/Kitchen/searchDish";
    //筛选标签
    String URL_FILTER_TAG = "/Kitchen/getKitchenSticker";
    // 模块列表
    String URL_MODULE_LIST = "/Kitchen/getModuleList";
    // 查询模块下面的对应数据
    String URL_MODULE_LIST_DATA = "/Kitchen/getDataByModuleId";
    //热门大厨
    String URL_HOT_KITCHEN = "/Kitchen/hotKitchen";
    //在线城市列表
    String URL_ONLINE_CITY_LIST = "/URegion/getOnlineCityList";
    /**
     * Same path as STEWARD_PREFERENCE_HOME_TOWN_LIST, so both names reach one endpoint.
     */
    String URL_ONLINE_CITY_REGION_DATA = "/URegion/getChildrenRegion";
    String URL_SUGGEST_KEYWORDS = "/Kitchen/suggestKeywords";

    /***************************大厨详情接口******************************/
    //评价标签
    String URL_KITCHEN_COMMENT_TAG = "/UComment/tagList";
    /**
     * Paired with URL_KITCHEN_COMMENT_TAG above. Both live under /UComment, as do the dish comment
     * and share paths that follow.
     */
    String URL_KITCHEN_COMMENT = "/UComment/getListByKitchenIdTags";
    // 菜品评论
    String URL_DISH_COMMENT = "/UComment/getDishComment";
    // 评论分享信息
    String URL_COMMENT_SHARE_DATA = "/UComment/GetShare";
    // 大厨故事
    String URL_KITCHEN_STORY = "/UKitchen/getStory";

    //用于获取地图页面URL
    String UADDRESS_CURRENT_MAP = "/UAddress/currentMap";
    //发送手机号绑定验证码
    String GET_SEND_LOGINBINDCODE = "/UserInfo/sendLoginBindCode";
    //绑定手机号
    String GET_TPBIND = "/UserInfo/tpBind";
    //第三方绑定查询
    String GET_USERINFO_TPLOGIN_BIND_QUERY = "/UserInfo/tpLoginBindQuery";
    //手机号码绑定查询
    String GET_USERINFO_BIND_QUERY = "/UserInfo/bindQuery";
    /**
     * One of several /UserInfo account endpoints, alongside the bind code, phone bind and both
     * bind queries above.
     */
    String GET_USERINFO_BY_ID = "/UserInfo/getUserInfoById";

    /**
     * The unbind counterpart to GET_TPBIND. It shares the /UserInfo controller with the bind
     * queries.
     */
    String GET_USERINFO_LOGIN_UNBIND = "/UserInfo/loginUnBind";
    //一键登录
    String GET_PASSPORT_SIMPLE_LOGIN = "/Passport/simpleLogin";
    //大厨详情标签
    String URL_KITCHEN_DETAIL_TAGS = "/UKitchen/detailTags";
    //菜品详情
    String KITCHEN_DISHDETAIL = "/Kitchen/dishDetail";
    // 收藏菜品
    String UCOLLECTION_UPDATEDISH = "/UCollection/updateDish";
    // 我的收藏
    String UKITCHEN_FAVORITELIST = "/UKitchen/favoriteList";
    // 获取分享信息
    String UKITCHEN_DISHSHARE = "/UKitchen/dishShare";
    // 拨打电话
    String URL_CALL_KITCHEN = "/UKitchen/telKitchen";

    //检查是退单 还是退款
    String UNORDER_CHECKREFUND = "/UNOrder/checkRefund";
    // 检查预约时间
    String ORDER_PRECHECK = "/Order/preCheck";
    // 获取可用优惠券和返现券
    String COUPON_USABLECOUPONANDTICKET = "/Coupon/usableCouponAndTicket";
    // 充值
    String UCHARGE_CHARGE = "/UCharge/charge";
    // 获取微信和支付宝串
    String UPAYMENT_PAY = "/UPayment/pay";
    // 下订单
    String ORDER_ADD = "/Order/add";

    //获取公共提示
    String MSGTIPS_GETPUBTIPS = "/MsgTips/GetPubTips";
    // 大厨秘制
    String GET_AUTOMADE_ORDER_LIST = "/Order/kitchenAutomadeOrderList";
    // 大厨秘制
    String GET_AUTOMADE_TIME_LIST = "/Kitchen/automadeTimelist";
    // 大厨秘制
    String AUTOMADE_PRECHECK = "/Order/automadePreCheck";
    // 大厨秘制
    String AUTOMADE_ORDER_TAGS = "/Order/automadeOrderTags";
    // 大厨秘制
    String AUTOMADE_ADDORDER = "/Order/automadeAdd";
    // 语音验证码
    String URL_VOICE_VERIFY_CODE = "/Passport/SendVoiceCode";
    //菜品预检查
    String ORDER_FOODPRECHECK = "/Order/foodPreCheck";

    //运营位列表
    String URL_OPERATION_CHANNEL = "/api/op/list";
    //城市秘制订单列表
    String GET_CITY_AUTOMADE_ORDER_LIST = "/Order/cityAutomadeOrderList";

    //大厨最近订单
    String GET_KITCHEN_RECENT_ORDER = "/Kitchen/kitchenRecentOrder";
    //推荐菜品
    String KITCHEN_RECOMMENDDISH = "/Kitchen/recommendDish";
    //推荐大厨
    String KITCHEN_RECOMMENDKITCHEN = "/Kitchen/recommendKitchen";
    //获得最新大厨故事
    String UFIND_GETLASTKITCHENSTORY = "/UFind/getLastKitchenStory";
    // 全局搜索
    String UFIND_foodSearch = "/UFind/foodSearch";
    // 美食配置
    String UFIND_GOURMET_CONFIG = "/UFind/gourmetConfig";

    // 用户心愿
    String UFIND_MESSAGE_USERWISHES = "/Message/userWishes";
    //美食心愿
    String UFIND_MESSAGE_GOURMETWISHES = "/Message/gourmetWishes";
    //获取用户消息
    String UFIND_MESSAGE_PULLMESSAGE = "/Message/pullMessage";
    //过期优惠券
    String URL_OUT_DATE_COUPON = "/Coupon/outOfDateCoupons";
    //过期返现
    String URL_OUT_DATE_TICKET = "/Coupon/outOfDateTickets";
    //搜索大厨和菜品
    String URL_SEARCH_COOK_DISH = "/UKitchen/SearchKitchenAndDish";
    //我的点赞列表
    String UFIND_MESSAGE_MYPRAISELIST = "/Message/myPraiseList";
    //取消想要
    String UFIND_MESSAGE_CANCELWANTED = "/Message/cancelWanted";
    //保存消息
    String UFIND_MESSAGE_SAVEMESSAGE = "/Message/saveMessage";

    // 获取小费
    String GET_TIPFEE = "/Order/getTipFee";
    /**
     * Pairs with UFIND_MESSAGE_CANCELWANTED. Both live under /Message even though the names start
     * with UFIND.
     */
    String UFIND_MESSAGE_ADDWANTED = "/Message/addWanted";
    //食材
    String UFIND_INGREDIENTS = "/UFind/ingredients";
    // 获得附近的人的评论
    String UFIND_UCOMMENT_GETNEARBYCOMMENTS = "/UComment/getNearByComments";
    // 用户评论
    String UFIND_UCOMMENT_GETUSERCOMMENTS = "/UComment/getUserComments";
    // 优惠券
    String URL_GET_COUPON_BY_CODE = "/User/getCouponByCode";
    // 充值
    String CHARGE_ALIPAY = "/Charge/alipay";
    /**
     * CHARGE_ALIPAY, CHARGE_TENPAY, CHARGE_ADDORDER and CHARGE_GETORDER all use /Charge. That is a
     * different controller from UCHARGE_CHARGE (/UCharge/charge) and UPAYMENT_PAY.
     */
    String CHARGE_TENPAY = "/Charge/tenpay";
    String CHARGE_ADDORDER = "/Charge/addOrder";
    String CHARGE_GETORDER = "/Charge/getOrder";
    // 可用优惠券列表
    String COUPON_USABLECOUPONLIST = "/Coupon/usableCouponList";
    // 充值活动
    String CHARGE_ACTIVITIES_LIST = "/Charge/chargeActivities";
    // 设置用户信息
    String SET_USER_INFO = "/User/setInfo";
    // 点赞
    String UFIND_UCOMMENT_PRAISE = "/UComment/praise";
    //消息中心阅读状态
    String UFIND_MESSAGE_READMESSAGE = "/Message/readMessage";
    //消息中心阅读置顶消息
    String UFIND_MESSAGE_READNOTICE = "/Message/readNotice";
    //消息中心小红点
    String MESSAGE_NOTICEREDDOT = "/Message/noticeRedDot";

    //用餐时间列表
    String KITCHEN_GETTIMEDININGLIST = "/Kitchen/getDiningTimeList";
    //保障列表
    String KITCHEN_SAFE_GUARD_LIST = "/Kitchen/safeGuardList";
    //保障点赞
    String KITCHEN_SAFEGUARD_PRAISE = "/Kitchen/safeGuardPraise";

    //获取跳转链接
    String URL_GET_JUMP_URL = "/AppActivity/getJumpUrl";
    // 家管 新任务
    String STEWARD_MESSAGE_NEWTASK = "/UHouseKeeper/newTask";
    //余额订单
    String CHARGE_BALANCE_ORDERS = "/Charge/balanceOrders";
    // 充值套餐列表
    String CHARGE_GET_PACKAGE_LIST = "/Charge/getPackageList";

    /**
     * The name says charge, but the path is the refund action under /UOrderAdapter. The matching
     * reason list, GET_CHARGE_BACK_TAGS, uses /UNOrder.
     */
    String CHARGE_BACK = "/UOrderAdapter/refund";
    // 退款原因
    String GET_CHARGE_BACK_TAGS = "/UNOrder/getRefundMessage";
    /**
     * COLLECT_KITCHEN_LIST and COLLECTION_DISH_LIST share /UCollection with REMOVE_COLLECTION and
     * UCOLLECTION_UPDATEDISH. All collection actions go through that one controller.
     */
    String COLLECT_KITCHEN_LIST = "/UCollection/kitchenList";
    String COLLECTION_DISH_LIST = "/UCollection/listDish";
    //取消收藏
    String REMOVE_COLLECTION = "/UCollection/remove";

    /**
     * Separate from URL_FIND_PWD, which points at resetUserPassword in the same /Passport
     * controller.
     */
    String SET_PASSWORD = "/Passport/setUserPassword";

    //投诉地址
    String UCOMPLAIN_GETCOMPLAINURL = "/UComplain/getComplainUrl";
    //联系我们
    String PUBLIC_CONTACTUS = "/Public/contactUs";
    //检查信息
    String PUBLIC_CHECKINFO = "/Public/checkInfo";
    //获取scheme
    String PUBLIC_GETSCHEME = "/Public/getScheme";
    /**
     * Adding a comment, the PreComment step and hot comments all use /UComment. PreComment is the
     * only action there that starts with a capital letter.
     */
    String UCOMMENT_ADD = "/UComment/add";

    String UCOMMENT_PRECOMMENT = "/UComment/PreComment";

    /**
     * Shares /UComment with the nearby, user and praise comment paths declared earlier.
     */
    String UCOMMENT_HOT_COMMENTS = "/UComment/hotComments";
    // 附近热门菜品
    String GET_NEAR_BYHOTDISHES = "/Kitchen/nearByHotDishes";
    // 家管
    String STEWARD_HEADER_INFO = "/UHouseKeeper/headerInfo";
    // 家管 按标签id获取数据
    String STEWARD_RECOMMEND_HEADER_REFRESH = "/UHouseKeeper/getDataByTagId";
    // 家管 按标签获取数据
    String STEWARD_RECOMMEND_HEADER = "/UHouseKeeper/getDataByTag";
    // 家管 推荐列表
    String STEWARD_RECOMMEND_LIST = "/UHouseKeeper/recommend";
    // 家管 推荐标签偏好
    String STEWARD_RECOMMEND_PREFERENCE = "/UAction/myPreference";
    // 家管 新菜推荐
    String STEWARD_MESSAGE_NEWDISH_LIST = "/UHouseKeeper/ReCommentNewDish";
    // 家管 物流
    String STEWARD_MESSAGE_LOGISTIC_DYNAMICAL = "/UHouseKeeper/orderLifePreview";
    // 家管 消息未评价
    String STEWARD_MESSAGE_UNCOMMENT_NUM = "/UNOrder/orderCount";
    // 家管 任务列表
    String STEWARD_MESSAGE_NEWTASK_LIST = "/UHouseKeeper/taskList";
    //检查是否有新的消息
    String UHOUSEKEEPER_CHECKNEWMESSAGE = "/UHouseKeeper/checkNewMessage";
    // 家管 检查新消息
    String STEWARD_MESSAGE_CHECK_NEW_MESSAGE = "/UHouseKeeper/checkNewMessage";
    // 活动跳转
    String URL_OF_ACTIVITY_JUMP = "/AppActivity/getJumpUrl";
    //家管 文章列表
    String STEWARD_RECOMMEND_STORY_LIST = "/UHouseKeeper/articleList";
    //家管偏好城市
    String STEWARD_PREFERENCE_HOME_TOWN_LIST = "/URegion/getChildrenRegion";
    //家管偏好标签
    String STEWARD_PREFERENCE_STATE_LIST = "/UHouseKeeper/getSceneTag";
    //家管偏好选择列表
    String STEWARD_PREFERENCE_DISPLAT_LIST = "/UAction/getPreference";
    //家管偏好设置
    String STEWARD_PREFERENCE_SET = "/UAction/setPreference";
    //家管偏好详情
    String STEWARD_PREFERENCE_DETAILS = "/UAction/myPreference";
    //推荐菜品列表
    String STEWARD_RECOMMEND_DISH_LIST = "/UHouseKeeper/getRecommendDishes";
    //推荐大厨列表
    String STEWARD_RECOMMEND_KITCHEN_LIST = "/UHouseKeeper/getRecommendKitchen";

    /**
     * Same value as SET_USER_INFO (/User/setInfo), so the hometown setting and the general profile
     * update reach one endpoint.
     */
    String STEWARD_HOMETOWN_SET = "/User/setInfo";

    //启动后配置
    String UBOOTCONFIG_AFTERBOOTUP = "/UBootConfig/afterBootUp";
    /**
     * Sibling of UBOOTCONFIG_AFTERBOOTUP under /UBootConfig.
     */
    String UBOOT_CONFIG_DATA_COLLECTION = "/UBootConfig/dataCollection";

    // 优惠券到期提醒
    String COUPON_EXPIRECOUPONREMIND = "/Coupon/expireCouponRemind";
    // 大厨秘制订单预览
    String GET_AUTOMADE_ORDER = "/Kitchen/automadeOrderPreview";
    // 获取用户信息
    String GET_USER_INFO = "/UserInfo/getMyInfo";
    // 菜品列表
    String KITCHEN_DISHLIST = "/Kitchen/dishList";
    // 相关大厨
    String KITCHEN_RELATEDKITCHEN = "/Kitchen/relatedKitchen";
    // 获取消息
    String MESSAGE_PULLMESSAGE = "/Message/pullMessage";
    // 阅读消息
    String MESSAGE_READMESSAGE = "/Message/readMessage";
    // 订单追踪
    String ORDER_ORDERTRACE = "/Order/orderTrace";
    // 保险链接
    String PUBLIC_GETINSUREURL = "/Public/getInsureUrl";
    /**
     * One of the /Public paths, alongside the insurance URL, time sync, config loading, contact,
     * check-info and scheme lookups.
     */
    String PUBLIC_GETMPAGEBYPAGEKEY = "/Public/getMPageByPageKey";
    // 同步时间
    String PUBLIC_SYNCTIME = "/Public/syncTime";
    // 推荐地址
    String UADDRESS_RECOMMEND = "/UAddress/recommend";
    // 查询充值
    String UCHARGE_QUERYCHARGE = "/UCharge/queryCharge";
    /**
     * UCURATOR_DISHLIST, UCURATOR_LIST and UCURATOR_WELLCHOSEN form the /UCurator group.
     */
    String UCURATOR_DISHLIST = "/UCurator/dishList";
    String UCURATOR_LIST = "/UCurator/list";
    String UCURATOR_WELLCHOSEN = "/UCurator/wellChosen";
    /**
     * Third name for /UserInfo/getMyInfo, after USER_USER_INFO and GET_USER_INFO. Any of the three
     * reaches the same endpoint.
     */
    String UFIND_GETMYINFO = "/UserInfo/getMyInfo";
    // 菜品信息
    String UKITCHEN_DISHINFO = "/UKitchen/dishInfo";
    // 大厨优惠券
    String UKITCHEN_TICKETPREVIEW = "/Coupon/kitchenTickets";
    // 地址管理
    String URL_ADD_ADDRESS = "/UAddress/add";
    /**
     * Together with URL_ADD_ADDRESS and URL_MY_ADDRESS, these cover add, delete, modify and list
     * under /UAddress.
     */
    String URL_DELETE_ADDRESS = "/UAddress/delete";
    String URL_MODIFY_ADDRESS = "/UAddress/modify";
    String URL_MY_ADDRESS = "/UAddress/list";
    // 领取返现券
    String URL_GET_TICKET = "/User/pullTicket";
    // 加载配置
    String URL_LOAD_CONFIG = "/Public/loadConfig";
    String URL_LOGINBIND_CODE = "/sendLoginBindCode";
    // 我的钱包
    String URL_USER_WALLET = "/User/wallet";
}
