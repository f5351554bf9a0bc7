/*
 * Holds the app's network endpoints, feature flags, identifiers and storage key names as static
 * constants. Every REST endpoint is the single base mFinal_IpAdd plus a relative path, so changing
 * the base moves all of them together. The websocket channel and the online service-desk address
 * are separate absolute strings. The base and every suffix are literals, so each endpoint is a
 * compile-time constant that the Java compiler copies into each class that reads it, and an edit
 * here only reaches classes that are recompiled. Nothing here holds runtime state or requires any
 * call order.
 */
package com.zallarix.app.utils.net;

/**
 * Has only static members, so callers read values as Common.NAME without creating an instance.
 */
public class Common {

	/**
	 * Every suffix below starts without a slash and this base ends with one, so joining them gives
	 * exactly one separator, as in the base followed by "user/register". Removing the trailing
	 * slash would fuse the last base segment with every path.
	 */
	public static final String mFinal_IpAdd = "https://api.app-service.example/zallarix/appapi/";

	/**
	 * Not built from mFinal_IpAdd and uses the wss scheme, so moving the REST base leaves this
	 * channel where it is; it has to be changed on its own.
	 */
	public static final String mFinalWebsoketAdd = "wss://api.app-service.example/zallarix/websocket/";//websoket连接通道

	/**
	 * The text comes from the server's systemConfig route rather than being hard-coded, so the
	 * wording can change without an app update.
	 */
	public static final String APP_VIDEO_MSG_TIPS = mFinal_IpAdd + "systemConfig/getVideoMsg";//连接websoket弹窗不足金额提示内容

	public static final String APP_VIDEO_SET_REDIS_USER_KEY = mFinal_IpAdd + "index/setRedisUserKey";//视频通话弹窗确认

	/**
	 * This and the next endpoint are separate routes under pay/, one per payment channel; sending
	 * a request to the wrong one reaches a different server handler.
	 */
	public static final String APP_GET_GET_WX_PAY_URL = mFinal_IpAdd + "pay/getWxPayUrl";//获取微信支付

	public static final String APP_GET_GET_PAY_URL = mFinal_IpAdd + "pay/getPayUrl";//获取支付宝支付链接

	public static final String APP_SET_USER_NICK_NAME = mFinal_IpAdd + "message/settingUserNotes";//设置用户昵称

	/**
	 * The login code requested here is a separate route from the login itself, which uses
	 * user/smsLogin further down.
	 */
	public static final String APP_GET_VCODE = mFinal_IpAdd + "user/sendLoginSms";

	public static final String APP_UPLOAD_IMG = mFinal_IpAdd + "uploadfile/uploadImgThum";//上传图片

	/**
	 * This is one of four upload routes under uploadfile/ (upload, uploadImgThum, uploadFile,
	 * uploadImgTumhBySize). Each is its own server handler, so a caller must pick the constant
	 * whose route matches what it sends.
	 */
	public static final String APP_UPLOAD_FILE = mFinal_IpAdd + "uploadfile/upload";

	public static final String APP_GET_USER_INFO = mFinal_IpAdd + "user/getUserDetailByOther";

	public static final String APP_GET_INVITE_INFO = mFinal_IpAdd + "invite/inviteMember";

	/**
	 * The path is the general systemConfig/getSystemConfigMap route, in the same systemConfig/
	 * group as the video tip, service-desk URL and token endpoints.
	 */
	public static final String APP_GET_AGORA_CONFIG_MAP = mFinal_IpAdd + "systemConfig/getSystemConfigMap";

	public static final String APP_GET_CHAT_RY_USERINFO = mFinal_IpAdd + "user/getUserNotesInfo";// 聊天窗口发起视频消息

	public static final String APP_GET_CHAT_USERINFO = mFinal_IpAdd + "user/getUserOtherInfo";//获取用户信息

	public static final String APP_GET_CHAT_SUBMIT_ROOMINFO = mFinal_IpAdd + "index/submitRoomInfo";

	/**
	 * Reads the fee settings under usersettings/, a different route from user/getUserFee in the
	 * settings block below; the two are not interchangeable.
	 */
	public static final String APP_GET_CHAT_COST_SET = mFinal_IpAdd + "usersettings/getUserFeeSettings";//获取用户收费

	public static final String APP_GET_INVITE_FRIENDS = mFinal_IpAdd + "invite/getMyInviteList";

	public static final String APP_GET_INVITE_DOWN_URL = mFinal_IpAdd + "invite/getDownlowUrl";

	/*    app用户通信*/
	public static final String APP_GET_VIP_INFO = mFinal_IpAdd + "uservip/getUserVipInfo";

	/**
	 * Same uservip/ group as APP_GET_VIP_INFO but the route ends in NoToken, so it is a distinct
	 * server path and not a flag on the first one.
	 */
	public static final String APP_GET_VIP_INFO1 = mFinal_IpAdd + "uservip/getUserVipInfoNoToken";

	public static final String APP_POST_BUY_VIP = mFinal_IpAdd + "uservip/buyVip";

	public static final String APP_GET_VIP_RECORDS = mFinal_IpAdd + "uservip/queryUserVipLog";

	public static final String APP_USER_VIOLATION_LIST = mFinal_IpAdd + "user/getViolationList";
	/*    app用户通信*/

	/*    app动态*/
	public static final String APP_GET_COMMUNITY = mFinal_IpAdd + "community/getCommunityList";

	public static final String APP_GET_COMMUNITY_LIKE = mFinal_IpAdd + "community/clickLike";

	public static final String APP_POST_GET_COMMENT = mFinal_IpAdd + "community/getCommunityInfo";

	public static final String APP_POST_ADD_COMMENT = mFinal_IpAdd + "community/addCommunityComment";

	public static final String APP_POST_RELEASE = mFinal_IpAdd + "community/saveCommunityInfo";

	public static final String APP_POST_DELETE_DYNAMICS = mFinal_IpAdd + "community/delCommunityInfo";

	public static final String APP_GET_USER_DYNAMICS = mFinal_IpAdd + "community/getOthersCommunityList";

	public static final String APP_GET_USER_COMMUNITY = mFinal_IpAdd + "community/getMyCommunityList";
	/*    app动态*/

	/*    app用户通信*/

	public static final String APP_LOGIN_SMS = mFinal_IpAdd + "user/smsLogin";

	public static final String APP_LOGIN = mFinal_IpAdd + "user/phoneLoginByPassword";

	public static final String APP_UPDATE_USER_INFO = mFinal_IpAdd + "user/updateUserInfo";

	public static final String APP_REGISTER = mFinal_IpAdd + "user/register";

	public static final String APP_WEIXIN_LOGIN = mFinal_IpAdd + "user/wxLogin";
	/*    app用户通信*/

	/*    app第一页面*/
	public static final String APP_GET_TODAY_USER = mFinal_IpAdd + "index/getTodayUser";

	public static final String APP_GET_FIRST_PAGE_BANNERS = mFinal_IpAdd + "banner/getBannerList";

	public static final String APP_GET_FIRST_PAGE_RECOMMEND = mFinal_IpAdd + "index/getIndexData";

	public static final String APP_GET_FIRST_PAGE_UPDATE_LOCATION = mFinal_IpAdd + "index/submitLocation";

	public static final String APP_PUT_ONE_CLICK_ACCOST = mFinal_IpAdd + "index/oneClickAccost";

	public static final String APP_GET_FIRST_PAGE_ACCOST_TO_USER = mFinal_IpAdd + "index/accostUser";

	/**
	 * Fetches a service-desk URL from the server at runtime, while kefuUrl near the end is a fixed
	 * absolute address; code can use either source.
	 */
	public static final String APP_GET_KEFU_URL = mFinal_IpAdd + "systemConfig/getKefuUrl";
	/*    app消息页面*/
	public static final String APP_GET_USER_MESSAGE_NUM = mFinal_IpAdd + "message/getUserMessageNum";

	/**
	 * The balance route sits under message/ next to the unread-count route, so both message-page
	 * values come from the same server group.
	 */
	public static final String APP_GET_USER_BALANCE = mFinal_IpAdd + "message/getUserBalance";

	public static final String APP_GET_FRIEND_BY_TYPE = mFinal_IpAdd + "message/getMessageList";
	/*    app消息页面*/
	/**
	 * Despite the V2 suffix, this is the separate uploadfile/uploadFile route, not a version
	 * parameter on APP_UPLOAD_FILE.
	 */
	public static final String APP_UPLOAD_FILE_V2 = mFinal_IpAdd + "uploadfile/uploadFile";
	public static final String APP_EDIT_USER_INFO = mFinal_IpAdd + "user/getEditUserInfo";
	public static final String APP_GET_NEW_VERSION = mFinal_IpAdd + "appversion/getVersion";
	/**
	 * Like the other token and config lookups, this goes through systemConfig/, so the token is
	 * issued by the server rather than stored in the app.
	 */
	public static final String APP_GET_RONG_CLOUD_TOKEN = mFinal_IpAdd + "systemConfig/getRyToken";


	public static final String APP_GET_USER_BY_USERID = mFinal_IpAdd + "user/getUserInfo";
	/**
	 * The route takes its selector from the request, and the path name getAccordByNum is the only
	 * clue to it here.
	 */
	public static final String APP_GET_ACCORD_BY_TYPE = mFinal_IpAdd + "accord/getAccordByNum";
	public static final String APP_GET_GROUP_INFO = mFinal_IpAdd + "team/getMyTeamInfo";
	public static final String APP_GET_GROUP_LIST = mFinal_IpAdd + "team/getTeamList";
	public static final String APP_GET_GROUP_SET_LEVEL = mFinal_IpAdd + "team/settingDbnLevel";
	/**
	 * The credits index lives under giveintegral/, the same group as every endpoint in the credits
	 * block below.
	 */
	public static final String APP_GET_CREDITS_INFO = mFinal_IpAdd + "giveintegral/getIntegralIndexData"; //获取个人积分

	public static final String APP_UPLOAD_FILE_TUM = mFinal_IpAdd + "uploadfile/uploadImgTumhBySize";//利用当前文件上传图片，返回带图片的手片信息


	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//////////////////////////////////////////////我的金币///////////////////////////////////////////////////////
	public static final String APP_GET_GOLD_COIN_INFO = mFinal_IpAdd + "goldcenter/getGoldRechargeInfo";
	/**
	 * Payment links for coins come from goldcenter/, separate from the pay/ routes near the top,
	 * so the two purchase flows hit different handlers.
	 */
	public static final String APP_POST_BUY_GOLD_COIN = mFinal_IpAdd + "goldcenter/getPayLink";
	public static final String APP_GET_GOLD_COIN_DETAIL = mFinal_IpAdd + "goldcenter/queryGoldRecord";
	//////////////////////////////////////////////我的金币///////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////


	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//////////////////////////////////////////////我的积分///////////////////////////////////////////////////////
	public static final String APP_GET_CREDITS_FRIEND_LIST = mFinal_IpAdd + "giveintegral/getMyUserList";
	public static final String APP_GET_CREDITS_DETAIL = mFinal_IpAdd + "giveintegral/getIntegralDetailList";
	public static final String APP_GET_CREDITS_RECORDS = mFinal_IpAdd + "giveintegral/getExchangeLog";
	public static final String APP_GET_CREDITS_STORE_INFO = mFinal_IpAdd + "giveintegral/getUserIntegralFreeDataVo";
	public static final String APP_GET_CREDITS_EXCHANAGE = mFinal_IpAdd + "giveintegral/exchangeIntegral";
	public static final String APP_GET_CREDITS_GIVE = mFinal_IpAdd + "giveintegral/giveIntegral";
	//////////////////////////////////////////////我的积分///////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////

	//////////////////////////////////////////////视频认证///////////////////////////////////////////////////////
	public static final String APP_POST_AUTHENTICATION_REAL_PERSON = mFinal_IpAdd + "verify/personVerify";
	/**
	 * Reading verification status and submitting it are separate verify/ routes, so a status check
	 * never triggers a new verification.
	 */
	public static final String APP_POST_AUTHENTICATION_GET_USER_VERIFY = mFinal_IpAdd + "verify/getUserVerify";
	public static final String APP_POST_AUTHENTICATION_REAL_NAME = mFinal_IpAdd + "verify/realAuth";
	//////////////////////////////////////////////视频认证///////////////////////////////////////////////////////

	public static final String GET_USER_VIDEO_STATUS = mFinal_IpAdd + "video/getUserVideoStatus";//视频通话查询双方都在线中


	//////////////////////////////////////////////设置///////////////////////////////////////////////////////
	public static final String APP_GET_USER_FEE = mFinal_IpAdd + "user/getUserFee";
	/**
	 * Despite the GET-style name, the route is user/addVisitorNum, which adds to a count rather
	 * than reading it.
	 */
	public static final String APP_GET_USER_VISITOR = mFinal_IpAdd + "user/addVisitorNum";

	public static final String APP_GET_INVITE_BING_FRIENDS = mFinal_IpAdd + "invite/bindingParent";
	public static final String APP_GET_INVITE_BING_RECORDS = mFinal_IpAdd + "invite/getMyBindingAuditList";
	public static final String APP_GET_INVITE_BING_SELF = mFinal_IpAdd + "invite/saveBindingAudit";
	/**
	 * All four invite endpoints here share the invite/ group with the invite list and download-URL
	 * routes above.
	 */
	public static final String APP_GET_INVITE_MODIFY = mFinal_IpAdd + "invite/updateInvitationCode";

	public static final String APP_GET_USER_VISITOR_LIST = mFinal_IpAdd + "user/getUserVisitorList";
	public static final String APP_USER_CENTER_INFO = mFinal_IpAdd + "user/getUserCenter";
	public static final String APP_SET_USER_LOG_OFF_USER = mFinal_IpAdd + "user/logOffUser";//注销用户
	/**
	 * Logging out (user/logout) and deleting the account (user/logOffUser, the line above) are
	 * different routes, so swapping the constants would close an account instead of ending a
	 * session.
	 */
	public static final String APP_SET_USER_LOG_OUT = mFinal_IpAdd + "user/logout";

	public static final String APP_GET_TASK_CENTER_INFO = mFinal_IpAdd + "taskcenter/getTaskCenterInfo";
	public static final String APP_GET_TASK_CENTER_SIGN = mFinal_IpAdd + "taskcenter/todaySign";
	//////////////////////////////////////////////设置///////////////////////////////////////////////////////

	//////////////////////////////////////////////提现流程///////////////////////////////////////////////////////
	public static final String APP_GET_MY_REWARDS_DETAILS = mFinal_IpAdd + "withdrawal/getMyRewardsInfo";
	public static final String APP_GET_WITHDRAWAL_INFO_LIST = mFinal_IpAdd + "withdrawal/getWithdrawalInfoList";
	/**
	 * Wallet accounts and bank cards are saved through separate withdrawal/ routes before a
	 * withdrawal is submitted through saveWithdrawal.
	 */
	public static final String APP_UPDATE_ALI_WX_PAY_ACCOUNT = mFinal_IpAdd + "withdrawal/updateAliWxPayAccount";
	public static final String APP_UPDATE_BANK_CARD = mFinal_IpAdd + "withdrawal/saveBank";
	public static final String APP_APP_SAVE_WITHDRAWAL = mFinal_IpAdd + "withdrawal/saveWithdrawal";
	//////////////////////////////////////////////提现流程///////////////////////////////////////////////////////

	//////////////////////////////////////////////获取用户配置///////////////////////////////////////////////////////
	public static final String APP_UPDATE_SETTINGS = mFinal_IpAdd + "usersettings/updateUserSettings";
	/**
	 * Reads settings through the same usersettings/ group that the update route on the line above
	 * writes to.
	 */
	public static final String APP_GET_SETTINGS = mFinal_IpAdd + "usersettings/getUserSettings";
	public static final String APP_GET_ACCOST_MAN_LIST = mFinal_IpAdd + "accost/getManAccost";
	public static final String APP_GET_USER_MESSAGE_LIKES = mFinal_IpAdd + "message/getCommunityLikeList";
	public static final String APP_GET_USER_MESSAGE_SYS = mFinal_IpAdd + "message/getSysMessageList";
	public static final String APP_GET_LABEL_LIST = mFinal_IpAdd + "label/getLabelList";

	//////////////////////////////////////////////结束获取用户配置///////////////////////////////////////////////////////

	//////////////////////////////////////////////设置女生开场白///////////////////////////////////////////////////////
	public static final String APP_ADD_OR_UPDATE_ACCOST_WOMAN = mFinal_IpAdd + "usersettings/saveOrUpdateData";
	public static final String APP_GET_ACCOST_WOMAN_LIST = mFinal_IpAdd + "usersettings/getAccostWomanList";
	public static final String APP_DELETE_ACCOST_WOMAN_BYID = mFinal_IpAdd + "usersettings/deleteAccostWoman";
	/**
	 * Setting the default greeting is its own route, separate from the save-or-update route at the
	 * top of this block.
	 */
	public static final String APP_DEFAULT_ACCOST_WOMAN_BYID = mFinal_IpAdd + "usersettings/saveIsDefault";
	//////////////////////////////////////////////结束上设置女生开场白///////////////////////////////////////////////////////

	//////////////////////////////////////////////设置常用语///////////////////////////////////////////////////////
	public static final String APP_ADD_COMMON_PHRASES = mFinal_IpAdd + "label/addCommonPhrases";
	public static final String APP_DELETE_COMMON_PHRASES = mFinal_IpAdd + "label/deleteCommonPhrases";
	/**
	 * Add, delete and list for common phrases all live under label/, alongside the label list
	 * route above.
	 */
	public static final String APP_GET_COMMON_PHRASES = mFinal_IpAdd + "label/getCommonPhrasesList";
	//////////////////////////////////////////////结束上设置常用语///////////////////////////////////////////////////////

	//////////////////////////////////////////////消息举报///////////////////////////////////////////////////////
	public static final String APP_ADD_USER_MESSAGE_REPORTS = mFinal_IpAdd + "message/addReport";
	/**
	 * Filing a report (message/addReport) and listing one's own reports are separate message/
	 * routes.
	 */
	public static final String APP_GET_USER_MESSAGE_REPORTS = mFinal_IpAdd + "message/getMyReportList";
	//////////////////////////////////////////////消息举报///////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//////////////////////////////////////////////私密相册的增删改查///////////////////////////////////////////////////////
	/**
	 * 私密相册
	 */
	public static final String UPLOAD_SIMI_PHOTO = mFinal_IpAdd + "user/setPrivateAlbum";//上传私密照片
	/**
	 * Each private media kind has its own set, delete and list routes under user/, and photo and
	 * video routes are never shared.
	 */
	public static final String DEL_SIMI_PHOTO = mFinal_IpAdd + "user/deletePrivateAlbum";//删除私密照片
	public static final String GET_SIMI_PHOTO = mFinal_IpAdd + "user/getPrivateAlbums";//获取私密照片列表

	/**
	 * 私密视频
	 */
	public static final String UPLOAD_SIMI_VIDEO = mFinal_IpAdd + "user/setPrivateVideo";//上传私密视频
	public static final String DEL_SIMI_VIDEO = mFinal_IpAdd + "user/deletePrivateVideo";//删除私密视频
	public static final String GET_SIMI_VIDEO = mFinal_IpAdd + "user/getPrivateVideos";//获取私密视频列表
	//////////////////////////////////////////////私密相册的增删改查///////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////


	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	public static final String MINI_MICRO_APP_ID = "YOUR_MINI_APP_ID";
	/**
	 * As a static final literal this flag is inlined into every reading class, so flipping it only
	 * takes effect after those classes are recompiled.
	 */
	public static final boolean WEICHAT_LOGIN = false;
	/**
	 * Same compile-time inlining as the flag above applies to this permission switch.
	 */
	public static final boolean VIP_CALL_PERMISSION = false;
	/**
	 * These two key names are final constants, unlike the uppercase key names below.
	 */
	public static final String KEY_USER_ACCOUNT_ID = "key_user_account_id";
	public static final String KEY_USER_NOTE_TIPS = "key_user_note_tips";

	/**
	 * These key names are not final, so readers fetch them at runtime instead of inlining them.
	 * Assigning a new value changes the key every later reader uses, and data saved under the old
	 * name would no longer be found through it.
	 */
	public static String KEY_APP_USER_PHONE = "KEY_APP_USER_PHONE";
	public static String KEY_APP_USER_PWD = "KEY_APP_USER_PWD";
	public static String KEY_APP_TOKEN = "KEY_APP_TOKEN";
	/**
	 * The access token, refresh token and token head each sit under their own key, so one can be
	 * replaced without touching the others.
	 */
	public static String KEY_APP_REFRESH_TOKEN = "KEY_APP_REFRESH_TOKEN";
	public static String KEY_APP_TOKEN_HEAD = "KEY_APP_TOKEN_HEAD";
	public static String KEY_APP_USER_RY_ID = "KEY_APP_USER_RY_ID";
	public static String KEY_APP_USER_OPENID = "KEY_APP_USER_OPENID";
	public static String KEY_APP_USER_GENDER = "KEY_APP_USER_GENDER";
	public static String KEY_USER_ID = "KEY_USER_ID";

	/**
	 * Final and literal, so it is inlined into readers just like the endpoint constants.
	 */
	public static final String APP_KEY_NEW = "YOUR_RONG_CLOUD_APP_KEY";

	/**
	 * Unlike the other keys, the value ends in an underscore, so appending an id such as 42 gives
	 * KEY_FACE_SETTING_42 with the separator already in place.
	 */
	public static String KEY_FACE_SETTING = "KEY_FACE_SETTING_";



	//////////////////////////////////////////////首页///////////////////////////////////////////////////////
	public static final String GET_RECOMMENDATION = mFinal_IpAdd +"index/todaySRecommendation";//推荐列表
	/**
	 * The one-click route here (todaySREOneClickAccost) is separate from index/oneClickAccost in
	 * the first-page block.
	 */
	public static final String GET_ONE_KEY_ACCOST = mFinal_IpAdd +"index/todaySREOneClickAccost";//一键搭讪
	public static final String GET_USER_FH = mFinal_IpAdd +"user/getUserFh";
	//////////////////////////////////////////////首页///////////////////////////////////////////////////////


	//////////////////////////////////////////////获取用户选择相似///////////////////////////////////////////////////////
	public static final String GET_SIMI = mFinal_IpAdd +"user/xyAppUserSimi/getSimi";//获取用户相似
	public static final String SUBMIT_SIMI = mFinal_IpAdd +"user/xyAppUserSimi/submitSimi";//提交用户选择相似
	/**
	 * Reads back the user's saved choice, while the line above submits it and getSimi supplies the
	 * options.
	 */
	public static final String GET_SIMI_USER = mFinal_IpAdd +"user/xyAppUserSimi/getUserSimi";//用户选择相似
	//////////////////////////////////////////////获取用户选择相似///////////////////////////////////////////////////////


	//////////////////////////////////////////////邀请模块///////////////////////////////////////////////////////
	public static final String DOWNLOAD_BINDING = mFinal_IpAdd +"team/appDownlowBinding";//邀请
	//////////////////////////////////////////////邀请模块///////////////////////////////////////////////////////

	//////////////////////////////////////////////在线客服///////////////////////////////////////////////////////
	public static final String kefuUrl = "https://ccc-v2.aliyun.com/v-chat?token=YOUR_KEFU_TOKEN";//在线客服
	//////////////////////////////////////////////在线客服///////////////////////////////////////////////////////

	public static final String APP_GET_SW_TOKEN = mFinal_IpAdd + "systemConfig/getSwToken";
}
