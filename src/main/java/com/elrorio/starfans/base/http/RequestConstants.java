/*
 * Holds the app's API host pieces and request paths as constants. Interface fields are implicitly
 * public static final, so callers read them straight from the interface. Most entries are paths
 * beginning with a slash, which BaseApiRequest.getUrl appends after a scheme and host. A few are
 * complete page addresses or String.format templates.
 */
package com.elrorio.starfans.base.http;

public interface RequestConstants {

    /**
     * Income and points endpoints sit under /dy/income; this one sits next to SIGNED, MY_INCOME,
     * GET_INCOME_LIST and CASHOUT.
     */
    String PLAY_AD_INCOME = "/dy/income/play_ad";

    /**
     * API hosts carry no scheme; BaseApiRequest and UploadFileUtil put HTTP or HTTPS in front,
     * chosen by BOOLEAN_TEST or fixed.
     */
    String HOST_DEV = "dev.api.app.example";
    String HOST_RELEASE = "api.app.example";
    String HTTPS = "https://";
    String HTTP = "http://";
    String HOST_DEV_M = "dev.m.app.example";
    String HOST_RELEASE_M = "m.app.example";
    /**
     * RULE and USER_WORD are full addresses built at compile time from HTTP and the release mobile
     * host, so BOOLEAN_TEST does not switch them.
     */
    String RULE = HTTP + HOST_RELEASE_M + "/rule.html";
    String USER_WORD = HTTP + HOST_RELEASE_M + "/userWord.html";

    /**
     * Templates whose %s slots String.format fills in order: UID, then token, then room for the
     * join form. They carry no host, so the caller must prefix one.
     */
    String DEYUN_GAME_URL = "/DeyunChess/index.html?UID=%s&token=%s";

    String DEYUN_GAME_JOIN_URL = "/DeyunChess/index.html?UID=%s&token=%s&room=%s";

    /**
     * Question PK room endpoints all share the /dy/pk_question prefix; PK_HEART below and the PK_*
     * group further down belong to it.
     */
    String PK_CREAT_ROOM = "/dy/pk_question/create_room";

    // 用户登出
    String LOGOUT = "/dy/user/logout";

    // 修改用户信息
    String MODIFY_USER = "/dy/user/modify_info";

    // 获取用户信息
    String GET_USER_INFO = "/dy/user/get_info";

    // 用户动态
    String GET_USER_DYNAMIC = "/dy/content/dynamic_list";

    /**
     * Holds the same path as SUPER_TALK_FEED, so both names reach one endpoint.
     */
    String GET_TOPIC_LIST = "/dy/topic/get_list";

    String GET_TOPIC_ORDER = "/dy/rank/get_topic_order";

    // 动态举报
    String REPORT = "/dy/hot_report/report";

    // 获取粉丝列表
    String GET_FANS_LIST = "/dy/rank/get_fans_list";

    /**
     * Per-idol fans list under /dy/idol, separate from GET_FANS_LIST under /dy/rank.
     */
    String GET_PERSON_FANS_LIST = "/dy/idol/fans_list";

    //删除动态
    String DELETE_FEED = "/dy/content/delete";

    String CONTENT_DETAIL = "/dy/content/detail";

    String ACCOUNT_DELETE = "/dy/user/deleteUser";

    // 点赞/取消
    String DO_POST_LIKE = "/dy/like/do_post_like";
    String DO_COMMENT_LIKE = "/dy/like/do_comment_like";

    String PK_HEART = "/dy/pk_question/heartbeat";

    //发送评论
    String SEND_COMMENT = "/dy/comment/send_comment";

    //删除评论
    String DELETE_COMMENT = "/dy/comment/delete";

    //评论列表
    String COMMENT_GET = "/dy/comment/get_list";

    // 消息列表
    String MESSAGE_GET = "/dy/message/get_list";

    // 未读消息数
    String MESSAGE_UNREAD = "/dy/message/unread_count";

    // 评论列表
    String CONTENT_COMMENT_LIST = "/dy/comment/get_list";

    // 上传图片
    String UPLOAD_IMAGE = "/common/file/image_upload";

    // 上传授权信息
    String UPLOAD_AUTH_INFO = "/common/file/upload_auth_info";

    // 发布动态
    String PUBLISH_POST = "/dy/pub/post";

    // 获取首页及推荐列表
    String GET_HOME_LIST = "/dy/content/get_home_list";
    /**
     * Home, recommend and ticket feeds share the /dy/content prefix with RECOMMEND_VIDEO.
     */
    String GET_RECOMMEND = "/dy/content/recommend_list";
    String GET_TICKET_LIST = "/dy/content/ticket_list";

    //发布票根
    String PUBLISH_TICKET = "/dy/pub/ticket";
    // 获取票根列表
    String GET_SHOW_TICKET_LIST = "/dy/ticket/get_list";

    String RECOMMEND_VIDEO = "/dy/content/recommend_video";

    //搜索节目
    String GET_SHOW = "/dy/perform/get_list";

    //创建订单
    String CREATE_ORDER = "/dy/order/create";
    //根据类型获取节目
    String GET_SHOW_TAG = "/dy/perform/search_type";
    // 获取订单列表
    String GET_ORDER_LIST = "/dy/order/get_list";

    //获取订单详情
    String GET_ORDER_DETAIL = "/dy/order/detail";

    //获取榜单
    String GET_RANK_LIST = "/dy/rank/get_list";
    // 超级话题
    String GET_SUPER_TALK_LIST = "/dy/topic/topic_list";
    /**
     * Same value as GET_TOPIC_LIST.
     */
    String SUPER_TALK_FEED = "/dy/topic/get_list";

    // 签到
    String SIGNED = "/dy/income/signed";
    String MY_INCOME = "/dy/income/my_income";
    // 分享上报
    String SHARE_REPORT = "/dy/share/report";

    //获取用户动态
    String GET_DYNAMIC_LIST = "/dy/idol/dynamic_list";

    //获取追星列表
    String GET_IDOL_LIST = "/dy/idol/get_list";

    // 注册应用并登录
    String LOGIN_THIRD_OPEN = "/dy/login/open";

    // 获取分享信息
    String GET_SHARE_INFO = "/dy/share/get_info";

    //获取节目详情
    String PERFORM_DETAIL = "/dy/perform/detail";

    //搜索
    String SEARCH_FEED = "/search/so/content";
    /**
     * Search endpoints sit under /search rather than /dy; content, star and user are searched
     * separately.
     */
    String SEARCH_STAR = "/search/so/star";
    String SEARCH_USER = "/search/so/user";
    // 关注默认列表

    String FOLLOW_DEFAULT = "/dy/idol/skip";

    // 关注
    String FOLLOW_USER = "/dy/idol/follow";

    // 取消关注
    String UNFOLLOW_USER = "/dy/idol/cancel_follow";

    // 缺货通知
    String PERFORM_NOTIFY = "/dy/perform/notify";

    //积分
    //获取收入列表
    String GET_INCOME_LIST = "/dy/income/get_income_list";
    //问答
    //问答提示
    String QUESTION_TIPS = "/dy/question/tips";
    //快速匹配房间
    String PK_MATCH = "/dy/pk_question/quick_room";
    //开始答题
    String PK_START = "/dy/pk_question/start_answer";
    //获取房间状态
    String PK_GET_ROOM_INFO = "/dy/pk_question/get_room_info";
    //答题
    String PK_ANSWER = "/dy/pk_question/answer";
    //结束答题
    String PK_FINISH = "/dy/pk_question/finish";
    //加入房间
    String PK_JOIN_ROOM = "/dy/pk_question/in_room";
    //退出房间
    String PK_EXIT_ROOM = "/dy/pk_question/out_room";
    //再来一局
    String PK_START_AGAIN = "/dy/pk_question/again_answer";
    //pk结果
    String PK_RESULT = "/dy/pk_question/result";
    //快速回复
    String PK_QUICK_REPLY = "/dy/pk_question/quick_reply";
    //节目提醒列表
    String GET_ACTIVITY = "/dy/event/get_list";
    //屏蔽（黑名单）列表
    String BLACK_LIST = "/dy/black/get_list";
    //加入屏蔽
    String BLACK_ADD = "/dy/black/add";
    //取消屏蔽
    String BLACK_DEL = "/dy/black/del";

    /**
     * Paths under /common, such as config, version check, file upload, app info and push report,
     * sit outside the /dy group.
     */
    String COMMENT_CONFIG = "/common/open/config";

    String COMMENT_CONFIG_VERSION = "/common/open/check_version";

    String FORBID_KEYWORD = "/dy/config/forbid_keyword";

    String FROZEN_INTEGRAL = "/dy/integral/frozen_integral";

    // 发送短信
    String SEND_SMS = "/dy/sms/send";

    /**
     * Phone login and the BIND_* paths below make up the account binding group; USER_UNBIND and
     * USER_BIND_STATE share the /dy/bind prefix.
     */
    String LOGIN_PHONE = "/dy/login/mobile";

    String BIND_PHONE = "/dy/bind/mobile";

    String BIND_WECHAT = "/dy/bind/weixin";

    String BIND_WEIBO = "/dy/bind/weibo";

    String BIND_QQ = "/dy/bind/qq";

    //取消绑定
    String USER_UNBIND = "/dy/bind/unbind";

    String USER_BIND_STATE = "/dy/bind/info";

    //APP升级
    String APP_INFO = "/common/app/info";

    //提现
    String CASHOUT = "/dy/income/cashout";
    String GET_HOT_BANNER = "/dy/advert/hot_banner";

    /**
     * PRIVACY_POLICY below is a full address, not a path, so it must not be passed through getUrl.
     */
    String PUSH_REPORT = "/common/push/report";
    //隐私政策
    String PRIVACY_POLICY = "http://m.app.example/privacyPolicy.html";

    //明星列表
    String GET_STAR_LIST = "/dy/star/get_list";
    //首页搜索明星列表
    String GET_STARS_LIST = "/dy/star/get_home_seach_star_list";
    /**
     * Grouped star list, next to the plain and home-search star lists above.
     */
    String GET_STARS_GROUP_LIST = "/dy/star/get_list_group";

    /**
     * Performance list filtered by uid, under the same /dy/perform prefix as GET_SHOW.
     */
    String ACTOR_SHOW = "/dy/perform/get_list_uid";

}
