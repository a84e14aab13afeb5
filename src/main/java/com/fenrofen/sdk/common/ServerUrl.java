/*
 * Holds the HTTP endpoint addresses as string constants on one interface that has no methods and
 * no state. It has one absolute origin, one absolute URL, and many relative paths that start with
 * a slash, grouped by leading prefixes such as /ppstrongs, /pps, /fenrofen/app, /v1/app and
 * /v2/app. Several paths are java.util.Formatter templates: their %s placeholders must be filled
 * in order with String.format before use. Every field is a compile-time constant, so classes that
 * reference one inline its value and see an edit only after they are recompiled.
 */
package com.fenrofen.sdk.common;

/**
 * 所有的服务器地址
 */
public interface ServerUrl {

    /**
     * The origin has no trailing slash and every relative path here begins with one, so plain
     * concatenation gives exactly one separator. For example, BASE_URL_DEFAULT +
     * API_DORMELIN_LOGOUT ends in .../ppstrongs/logOut.action. Interface fields are implicitly
     * public, static and final, so the modifiers on each line add nothing. A class that implements
     * this interface can use every name unqualified.
     */
    public static final String BASE_URL_DEFAULT = "https://www.vendor.example";
    /**
     * This is one of several distinct login paths here, along with the /fenrofen/app login
     * constants, the three /ppstrongs user-login constants, the third-party login and
     * API_LOGIN_TY. Each is its own literal, so changing one leaves the others untouched.
     */
    public static final String API_DORMELIN_UID_LOGIN = "/ppstrongs/login3.action";//UUID user login
    /**
     * Different path from API_DORMELIN_UID_LOGIN. Both stay defined, so a change to one login path
     * does not affect the other.
     */
    public static final String API_DORMELIN_UID_LOGIN2 = "/fenrofen/app/login/sdk";//UUID user login All
    /**
     * The owner-device, friend-list and friend-message lookups all sit under the /ppstrongs prefix
     * with the .action suffix, so each one's full URL depends on the origin it is joined to.
     */
    public static final String API_DORMELIN_GETDEVICE = "/ppstrongs/getOwnerDeviceByUserID.action";//Get your own device list
    public static final String API_DORMELIN_INITFRIEND = "/ppstrongs/initFriend.action";//Get your own friend list
    public static final String API_DORMELIN_MESSAGEBYUSERID = "/ppstrongs/selectFriendMessageAndDeviceByUserID.action";//Get push Message
    /**
     * Distinct from API_DORMELIN_GETKOTEN_OLD, which has a different path, so the two constants
     * are not interchangeable.
     */
    public static final String API_DORMELIN_GETKOTEN = "/app/token/get";//Obtaining KOTEN
    public static final String API_DORMELIN_BINDNVR = "/ppstrongs/bindNVR.action";//Bind NVR
    public static final String API_DORMELIN_DEALSAHREFRIENDSHIP = "/ppstrongs/dealShareFriend.action";//Sharing Device Request/Receipt/Rejection
    public static final String API_DORMELIN_SELECTVERSION = "/ppstrongs/selectDeviceVersion.action";//Get device version
    /**
     * The older constant API_DORMELIN_UPDATEPASSWORD_OLD is this path without the trailing 2. A
     * prefix comparison against the older path would therefore also match this one. The IOT
     * variant on the next line lives under /fenrofen/app instead.
     */
    public static final String API_DORMELIN_UPDATEPASSWORD = "/ppstrongs/updatePassword2";//Modify password
    public static final String API_DORMELIN_UPDATEPASSWORD_IOT = "/fenrofen/app/passwd";//Modify password IOT
    public static final String API_DORMELIN_UPDATENAMEBYDEVICEID = "/ppstrongs/updateDeviceNameByDeviceID.action";//Rename the device
    public static final String API_DORMELIN_UPDATEKLIGHT = "/ppstrongs/updateDayLightDevice.action";//Modify IPC device Day Light information

    public static final String API_DORMELIN_UPDATE_NICKNAME = "/ppstrongs/updateFriendMark.action";//Modify shared friendly Friends
    /**
     * This constant and API_DORMELIN_MESSAGE_DELETE both address per-device messages under
     * /ppstrongs, but they are different paths: one selects and the other deletes.
     */
    public static final String API_DORMELIN_DEVICEUUID = "/ppstrongs/selectMessageByDeviceUUID.action";//Get  alarm Message by device
    public static final String API_WIFI_INFO = "/ppstrongs/app/wifi/info";//Upload Wifi
    public static final String API_DORMELIN_MESSAGE_DELETE = "/ppstrongs/deleteDeviceMsgByMsgID.action";//Delete  Message by device
    /**
     * API_DORMELIN_REGISTER is initialised from this constant, so it is a constant expression too.
     * Code compiled against either name holds the literal itself and picks up an edit here only
     * after recompilation.
     */
    public static final String API_DORMELIN_REGISTER_OLD = "/ppstrongs/app/user/register2";
    public static final String API_DORMELIN_UPDATEPASSWORD_OLD = "/ppstrongs/updatePassword";
    /**
     * Alias of API_DORMELIN_REGISTER_OLD, so editing that older constant also changes this one.
     * API_DORMELIN_REGISTER_IOT is a separate path and is not affected.
     */
    public static final String API_DORMELIN_REGISTER = API_DORMELIN_REGISTER_OLD;//Register
    public static final String API_DORMELIN_REGISTER_IOT = "/fenrofen/app/register";//Register IOT
    /**
     * This path and API_REDIRECT_SERVER differ only by the /app/sdk segments, so swapping the two
     * constants changes the endpoint hit.
     */
    public static final String API_REDIRECT_SERVER2 = "/ppstrongs/redirect";//Redirect顺序
    /**
     * API_METHOD_USER_LOGIN1, API_METHOD_USER_LOGIN_OLD and API_METHOD_USER_LOGIN are three
     * different /ppstrongs paths, and API_METHOD_USER_LOGIN_IOT is under /fenrofen/app. Which one
     * a request reaches depends only on which name the caller picks.
     */
    public static final String API_METHOD_USER_LOGIN1 = "/ppstrongs/login.action";//login
    public static final String API_METHOD_USER_LOGIN_OLD = "/ppstrongs/app/user/login.action";//login
    public static final String API_METHOD_USER_LOGIN = "/ppstrongs/app/user/login2";//login
    public static final String API_METHOD_USER_LOGIN_IOT = "/fenrofen/app/login";//login IOT
    public static final String API_REDIRECT_SERVER = "/ppstrongs/app/sdk/redirect";//Redirect顺序



    public static final String API_DORMELIN_LOGINTV = "/ppstrongs/login/qr";
    public static final String API_DORMELIN_HOME_BABY = "/ppstrongs/babyMonitorList.action";
    public static final String API_DORMELIN_HOME_CAMERA = "/ppstrongs/getDevice.action";
    public static final String API_DORMELIN_HOME_NVR = "/ppstrongs/getNVRList.action";
    public static final String API_METHOD_GETALERTDATEPOINT = "/ppstrongs/getAlertDatePoint.action";
    /**
     * The minute-level listing pairs with API_METHOD_GETMINS_AWS. Both end in
     * /cloudstorage/video/min and differ only in the leading /ppstrongs versus /pps/v2 prefix.
     */
    public static final String API_METHOD_GETMINS = "/ppstrongs/cloudstorage/video/min";
    public static final String API_METHOD_GETMINS_AWS = "/pps/v2/cloudstorage/video/min";

    /**
     * The day-level listing follows the same pairing: API_METHOD_GET_VIDEO_DAYS_AWS has the same
     * tail under /pps/v2. API_METHOD_GETVEDIODAYS is a separate .action path, not a third spelling
     * of this one.
     */
    public static final String API_METHOD_GET_VIDEO_DAYS = "/ppstrongs/cloudstorage/video/day";

    public static final String API_METHOD_GET_VIDEO_DAYS_AWS = "/pps/v2/cloudstorage/video/day";

    public static final String API_METHOD_GETVEDIODAYS = "/ppstrongs/getVedioDaysNew.action";
    public static final String API_METHOD_NVRSHARELIST = "/ppstrongs/getNvrShareList.action";
    public static final String API_METHOD_MARKALARMSG = "/ppstrongs/markAlarmMsg.action";
    public static final String API_METHOD_SOUND = "/ppstrongs/updateSoundFlag.action";
    public static final String API_METHOD_UPLOAD_FEEDBACK = "/ppstrongs/feedBack.action";

    public static final String API_METHOD_UPPHOTO = "/ppstrongs/updateImgUrl.action";
    public static final String API_METHOD_POST_NVR = "/ppstrongs/postNVRName.action";
    /**
     * The double underscore in this name is part of the identifier. References must spell it
     * exactly as written.
     */
    public static final String API_METHOD__NVR = "/ppstrongs/putNVR.action";// 获取nvr接口
    public static final String API_METHOD_POSTUNBIND = "/ppstrongs/postUnbindingNVR.action";
    public static final String API_METHOD_GET_NVR = "/ppstrongs/getNvrListStatus.action";

    public static final String API_METHOD_BINDINGDEVLIST = "/ppstrongs/getNVRDeviceList.action";// 获取设备列表

    public static final String API_METHOD_GETSHAREINFO = "/ppstrongs/getDeviceShareInfo.action";// 查看设备分享信息接口

    /**
     * Registration with binding is one path, separate from API_METHOD_BINDINGDEVLIST, which only
     * lists.
     */
    public static final String API_METHOD_BINDINGDEV = "/ppstrongs/registerAndBindingDev.action";// 注册并绑定设备
    // 意见反馈
    public static final String API_METHOD_FEEDBACK = "/ppstrongs/feedBack.action";
    public static final String API_METHOD_EDIT_NAME = "/ppstrongs/updateNickName.action";
    public static final String API_METHOD_DELETE_NVR = "/ppstrongs/deleteNVR.action";
    public static final String API_METHOD_TUYAFRISTMIN = "/ppstrongs/tuYaGetFirstMinutes.action";
    public static final String API_METHOD_USER_LOGIN_OTHERS = "/app/user/third/login";
    public static final String API_DORMELIN_SLEEP_MODE = "/ppstrongs/sleepMode.action";
    public static final String API_DORMELIN_GETKOTEN_OLD = "/ppstrongs/getToken";
    public static final String API_DORMELIN_QRSTATUS = "/ppstrongs/getQRStatus.action";// 登录二维码状态

    public static final String API_DORMELIN_UPDATEKLIGHT_NVR = "/ppstrongs/updateDayLightNVR.action";// 修改day light设置
    public static final String API_DORMELIN_ADDDEVICEBYUSERID = "/ppstrongs/addDeviceByUserID.action";// 添加设备
    public static final String API_DORMELIN_SELECTMESSAGEALLFLAG = "/ppstrongs/selectMessageAllFlag.action";// Query all message messages
    public static final String API_DORMELIN_CLOSEPUSH = "/ppstrongs/pushCtrl.action";// Put push message control
    public static final String API_DORMELIN_UPDATEAPP = "/ppstrongs/versionLatest.action";// 版本更新地址
    /**
     * This is a single segment with none of the shared prefixes, so it resolves directly under
     * whichever origin it is joined to.
     */
    public static final String API_MIGRATE_DATA = "/migrate";// 家庭模式路由
    public static final String API_SELECTCLOUDINFOS = "/ppstrongs/selectCloudInfoNew.action";
    public static final String API_DORMELIN_ININT_DETAILFRIENDS = "/ppstrongs/initDetailFriend.action";//Sharing prompts
    public static final String API_DORMELIN_DEALFRIENDSHIP = "/ppstrongs/dealFriendShip.action";//Dealing with friends
    public static final String API_DORMELIN_SYSMESSAGEBYUSERID = "/ppstrongs/selectSystemMessageByUserID.action";//Obtaining system messages
    /**
     * Same path as API_DORMELIN_MESSAGE_DELETE, held as a separate literal. Editing one does not
     * move the other.
     */
    public static final String API_DORMELIN_DELSYSMESSAGEBYUSERID = "/ppstrongs/deleteDeviceMsgByMsgID.action";//Delete message
    public static final String API_DORMELIN_DELETEMOREMESSAGE = "/ppstrongs/deleteMoreMessage.action";//Delete multiple messages
    public static final String API_DORMELIN_SELECTDEVICESTATUS = "/ppstrongs/getDeviceStatus.action";//Obtain device status
    public static final String API_DORMELIN_VERIFACTION = "/ppstrongs/getEmailVerifaction.action";//Authentication code
    public static final String API_DORMELIN_GETDEVICEONLINE = "/ppstrongs/getDeviceOnLine.action";//Check if the device is online before adding a device
    public static final String API_DORMELIN_FRIDENDSHAREDEVICE = "/ppstrongs/friendshareDeviceBySN.action";//sn
    public static final String API_DORMELIN_DELETEBYDEVICEID = "/ppstrongs/deleteDeviceByUUIDAndUserID.action";//Delete device
    public static final String API_DORMELIN_LOGOUT = "/ppstrongs/logOut.action";//Log out
    public static final String API_DORMELIN_ADD_FRIEND = "/ppstrongs/insertFriend.action";//Add a friend
    public static final String API_DORMELIN_DELETE_FRIEND = "/ppstrongs/deleteMoreFriend.action";//Delete a friend
    public static final String API_DORMELIN_DEVICE_CANCEL_SHARE_FRIEND = "/ppstrongs/cancelFriendDevice.action";//Cancel shared Device
    public static final String API_DORMELIN_DEVICE_SHARE_FRIEND = "/ppstrongs/shareFriendDevice.action";//Share a device

    public static final String API_DORMELIN_NVR_SHARE_FRIEND = "/ppstrongs/putShareNvr.action";  //n-share-m设置
    public static final String API_DORMELIN_DELETE_NVR_SHARE_FRIEND = "/ppstrongs/deleteShareNvr.action";//删除nvr分享设备

    public static final String API_REMOTE_WAKE = "/ppstrongs/remoteWake.action";//Remotely wake up
    public static final String API_GET_FIRMWARE_VERSION = "/ppstrongs/device/version";//Get firmware version
    /**
     * API_DORMELIN_SELECTVERSION is the /ppstrongs .action form of a device-version query. This
     * one lives under /v2/app, so the two are not interchangeable.
     */
    public static final String API_DORMELIN_SELECTVERSION_2 = "/v2/app/version/device/get";//get version information
    /**
     * The get and set constants on this line and the next form a pair that differs only in the
     * final segment. They are a separate path family from API_UPLOAD_CONFIG.
     */
    public static final String API_GET_CONFIG = "/pps/user/ability/get";//get user set
    public static final String API_UPDATE_CONFIG = "/pps/user/ability/set";//upload user set
    /**
     * This is the only endpoint here that already carries a scheme and host. Used as is, it
     * bypasses BASE_URL_DEFAULT. Concatenated to an origin, it would give a string with two
     * schemes.
     */
    public static final String API_UPLOAD_CONFIG = "https://pre-apis.vendor.example/api/app/cloud/config/set";//upload user set
    public static final String API_FACE_RECOGNITION = "/fenrofen/app/face/aliyun/recognition";
    public static final String API_GET_FACE_OSS_TOKEN = "/fenrofen/app/face/sts_token";
    public static final String API_POST_FACE_INFO = "/fenrofen/app/face/aliyun/save";
    public static final String API_GET_FACE_LIST = "/fenrofen/app/face/aliyun/get";
    public static final String API_UPDATE_FACE_NAME = "/fenrofen/app/face/aliyun/name/update";
    public static final String API_REMOVE_FACE = "/fenrofen/app/face/aliyun/remove";
    public static final String API_VERIFICATION_CHECK = "/v1/app/verification/check";
    public static final String API_GET_IOT_INFO = "/v1/app/config/pf/init";
    public static final String API_GET_IOT_TOKEN = "/fenrofen/app/iot/token";
    public static final String API_GET_IOT_PROPERTY = "/fenrofen/app/iot/model/get";
    /**
     * This is a template with one placeholder for the sn query value. For example,
     * String.format(API_SET_IOT_PROPERTY, "A1") gives /fenrofen/app/iot/model/set?sn=A1. Formatter
     * does no URL encoding, so characters such as & in the value go into the query unchanged. Any
     * further query parameters must be joined with & because ? is already present.
     */
    public static final String API_SET_IOT_PROPERTY = "/fenrofen/app/iot/model/set?sn=%s";
    /**
     * This one ends in an open query parameter with no placeholder, so the identifier is appended
     * by concatenation, not by String.format. Passing it to String.format returns it unchanged.
     */
    public static final String API_CAMERAS_IOT_GET = "/fenrofen/app/iot/model/get/batch?snIdentifier=";
    public static final String API_CAMERAS_IOT_SET = "/fenrofen/app/iot/model/set/batch";
    /**
     * The single-device model get/set paths sit under /fenrofen/app/iot. This batch read is under
     * /v2/app/iot, a different prefix from the batch pair above.
     */
    public static final String API_GET_IOT_INFO_BATCH = "/v2/app/iot/model/get/batch";
    public static final String API_GET_IOT_DEVICE = "/v1/app/iot/device/list/get";
    public static final String API_GET_IOT_DEVICE_BINDING_INFO = "/v1/app/iot/device/bind/info/get";
    public static final String API_GET_S3_TOKEN = "/fenrofen/app/s3/sts_token";
    public static final String API_GET_S3_DEVICE_TOKEN = "/fenrofen/app/s3/sts_token_device";
    public static final String API_GET_AWS_IOT_KEYSTORE = "/pps/user/aws/cert";
    public static final String API_GET_TIME_ZONE = "/v1/app/time/zone/get";
    public static final String API_GET_VIDEO_URL = "/fenrofen/distribute/network";
    /**
     * API_GET_ALERT_MSG_HAS is this path with /has appended, but it is declared as its own literal
     * and is not derived from this one.
     */
    public static final String API_GET_DAY_ALERT_MSG = "/pps/msg/alert/list";
    public static final String API_GET_MESSAGE_HAS = "/pps/message/has";
    public static final String API_GET_ALERT_MSG_HAS = "/pps/msg/alert/list/has";
    public static final String API_GET_VOICE_MAIL_LIST = "/pps/device/bell/voice/list";
    public static final String API_DEL_WORD_NEW = "/pps/device/bell/voice/remove";
    public static final String API_PLAY_VOICE_MESSAGE = "/pps/device/bell/voice/play";
    public static final String API_UPLOAD_WORD_NEW = "/pps/device/bell/voice/put";
    /**
     * This template takes one argument. String.format(API_GET_OSS_IMAGE_TOKEN, "d1") gives
     * /cloud/app/alert-img/oss-down-token?deviceID=d1. With no argument, String.format throws
     * MissingFormatArgumentException.
     */
    public static final String API_GET_OSS_IMAGE_TOKEN = "/cloud/app/alert-img/oss-down-token?deviceID=%s";

    /**
     * Four placeholders are filled strictly by position: deviceID, userID, userToken, phoneType.
     * Passing fewer than four arguments throws MissingFormatArgumentException, and any extra
     * arguments are ignored.
     */
    public static final String API_GET_INTERCOM_OSS_TOKEN = "/pps/oss/token/voice-intercom?deviceID=%s&userID=%s&userToken=%s&phoneType=%s";
    /**
     * The doorbell voice-message templates put their values in path segments, not query
     * parameters. Update, remove and batch remove take one argument each, and the list template
     * takes two.
     */
    public static final String API_UPDATE_VISITOR_MESSAGE = "/doorbell/voice/msg/status/update/%s";
    public static final String API_DELETE_VISITOR_MESSAGE = "/doorbell/voice/msg/remove/%s";
    public static final String API_GET_VISITOR_MESSAGE = "/doorbell/voice/msg/list/%s/%s";
    public static final String API_DELETE_ALL_VISITOR_MESSAGE = "/doorbell/voice/msg/remove/batch/%s";


    public static final String API_UPLOAD_LOG = "/log/putAppLog";
    public static final String API_UPLOAD_PUSH_TOKEN = "/push/token/put";
    /**
     * This older push-token path carries three positional path segments filled by String.format,
     * while API_UPLOAD_PUSH_TOKEN sends to a fixed path.
     */
    public static final String API_UPLOAD_PUSH_TOKEN_OLD = "/push/token/%s/%s/%s";
    public static final String API_REMOVE_PUSH_TOKEN = "/push/token/remove";
    /**
     * This has one placeholder for deviceID. It is a different path from API_GET_OSS_IMAGE_TOKEN,
     * which is under /cloud/app/alert-img.
     */
    public static final String API_GET_OSS_TOKEN = "/cloud/app/voice/token/get?deviceID=%s";
    /**
     * API_GET_AVATAR_OSS_IMAGE_TOKEN holds this same literal, so both names resolve to the same
     * path. Each is still edited independently.
     */
    public static final String API_GET_USER_OSS_TOKEN = "/v2/app/cloud/sts/user";
    public static final String API_GET_AVATAR_OSS_IMAGE_TOKEN = "/v2/app/cloud/sts/user";
    /**
     * The migration status query and the migration request share the /v1/app/user/migration stem.
     * Only the status constant adds /status/get.
     */
    public static final String ACCOUNT_MOVE_STATUS = "/v1/app/user/migration/status/get";
    public static final String ACCOUNT_MOVE_EVENT = "/v1/app/user/migration";
    public static final String API_DELETE_ACCOUNT = "/pps/user/recycle/mark";
    public static final String API_SHARE_DEVICE = "/pps/share/auth";//分享设备 分享权限和有效时间
    public static final String API_CANCEL_SHARE = "/pps/share/cancel";//取消分享
    public static final String API_UPDATE_SHARE_PERMISSION = "/pps/share/access/sign/update";//更新分享权限
    public static final String API_GET_SHARE_LIST = "/pps/share/list";//分享权限和有效期列表
    public static final String API_GET_SHARE_CONTACT_LIST = "/pps/share/contact/list";//已分享联系人列表
    public static final String API_GET_SHARE_CONTACT_INFO = "/pps/share/user";//获取已分享联系人信息
    public static final String API_GET_SHARE_DEVICE_LIST = "/pps/share/device/user";//获取已分享联系人分享的设备列表
    public static final String API_DELETE_HISTORICAL_SHARE_CONTACT = "/pps/share/contact/cancel";//删除已分享的联系人历史记录
    public static final String API_LOGIN_TY = "/ppstrongs/tyLogin.action";// tuya登陆
    public static final String API_PAYPAL_TOKEN = "/ppstrongs/getPaypalClientToken.action";// paypal token
    public static final String API_CANCEL_CLOUD_TRIALS = "/v1/app/cloud/trial/cancel";//取消试用

    public static final String API_REVOKE_MEMBER_INVITATION = "/v1/app/home/invite/revoke";
    /**
     * This holds the same literal as API_FAMILY_ADD_MEMBER_SEARCH, and
     * API_HOME_INVITED_CONTACT_LIST matches API_FAMILY_MEMBER_HISTORY in the same way. Each pair
     * is two independent literals with equal values.
     */
    public static final String API_HOME_SEARCH_SHARED_CONTACT = "/v1/app/home/member/user/search";//联系人列表
    public static final String API_HOME_INVITED_CONTACT_LIST = "/v1/app/home/member/user/history";
    public static final String API_DELETE_FAMILY = "/v1/app/home/remove";
    public static final String API_FAMILY_ADD_MEMBER = "/v1/app/home/member/add";
    public static final String API_FAMILY_REMOVE_MEMBER = "/v1/app/home/member/remove";
    public static final String API_MODIFY_FAMILY = "/v1/app/home/update";
    public static final String API_CREATE_FAMILY = "/v1/app/home/add";
    public static final String API_GET_FAMILY_LIST = "/v1/app/home/list";

    /**
     * The room endpoints all share /v1/app/home/room. The device operations add a /device segment,
     * with list, distribution and remove as the final segment.
     */
    public static final String API_GET_ROOM_LIST = "/v1/app/home/room/list";
    public static final String API_ROOM_ADD = "/v1/app/home/room/add";
    public static final String API_ROOM_DELETE = "/v1/app/home/room/remove";
    public static final String API_ROOM_UPDATE = "/v1/app/home/room/update";
    public static final String API_ROOM_TYPE_LIST = "/v1/app/home/room/types";
    public static final String API_ROOM_DEVICE_LIST = "/v1/app/home/room/device/list";
    public static final String API_ROOM_DEVICE_DISTRIBUTION = "/v1/app/home/room/device/distribution";
    public static final String API_ROOM_DEVICE_REMOVE = "/v1/app/home/room/device/remove";

    public static final String API_DELETE_HOME_SHARE_MSG = "/v1/app/home/message/remove";
    public static final String API_DEAL_HOME_SHARE_MSG = "/v1/app/home/message/deal";
    public static final String API_HOME_SHARE_MSG_LIST = "/v1/app/home/message/list";
    public static final String API_FAMILY_ADD_MEMBER_SEARCH = "/v1/app/home/member/user/search";
    public static final String API_JINGLE4_UNBIND = "/v1/jingle/device/unbind";
    public static final String API_FAMILY_MEMBER_NAME_UPDATE = "/v1/app/home/member/name/update";
    /**
     * This /ppstrongs .action path and API_DEL_WORD_NEW under /pps/device/bell/voice are distinct
     * endpoints. API_UPLOAD_WORD and API_UPLOAD_WORD_NEW differ the same way.
     */
    public static final String API_DEL_WORD = "/ppstrongs/delDoorBellVoice.action";//删除欢迎语
    public static final String API_FAMILY_MEMBER_LEAVE = "/v1/app/home/member/leave";
    public static final String API_JOIN_FAMILY = "/v1/app/home/join";
    public static final String API_FAMILY_DEVICE_PERMISSION_UPDATE = "/v1/app/home/permission/device/update";
    public static final String API_DELETE_SHARE_ACCEPT = "/pps/share/accept/remove";
    public static final String API_DEAL_SHARE_PASSIVE = "/pps/share/passive";
    public static final String PPS_SHARE_ACCEPT_LIST = "/pps/share/accept/list";
    public static final String API_DEAL_SHARE_ACCEPT = "/pps/share/message/deal";
    public static final String API_FAMILY_MEMBER_LIST = "/v1/app/home/member/list";
    public static final String API_FAMILY_MEMBER_HISTORY = "/v1/app/home/member/user/history";

    public static final String API_JOIN_FAMILY_DEVICE_LIST = "/v1/app/home/join/device/list";
    public static final String API_DEVICES_WITH_NEWEST_MSG = "/v2/app/msg/alert/latest/list"; //获取设备及最新消息
    public static final String API_DEVICES_ADD_4G = "/v2/app/device/4g/add";
    public static final String API_UPLOAD_WORD = "/ppstrongs/postDoorBellVoice.action";//上传留言
    public static final String API_DELETE_DEVICE_BATCH = "/v2/app/device/delete/batch";//批量删除设备
    public static final String API_GETORDERLISTINFS = "/ppstrongs/getOrderListInfos.action";//获取订单信息
    public static final String API_CREATEPAYORDER = "/ppstrongs/createPayOrderNew.action";
    public static final String API_CLOUDTRIALS = "/ppstrongs/cloudStorageTrials.action"; //试用云服务
    /**
     * The product list has a second form with an added /v2 segment, so callers choose between the
     * two paths by constant name.
     */
    public static final String API_ARENTI_PRODUCT_LIST = "/arenti/product/list";
    public static final String API_ARENTI_PRODUCT_LIST_TWO = "/arenti/v2/product/list";
    public static final String API_ARENTI_AUDIT_CHECK = "/v1/app/audit/check"; //region package and version audit
    public static final String API_ARENTI_ADVERT_GET = "/v1/app/advert/get"; //Get Banner Information
    public static final String API_ARENTI_ADVERT_MARK = "/v1/app/advert/mark";
    public static final String API_BELL_ANSWER = "/ppstrongs/doorbell/callback";
    public static final String API_BELL_HANGUP = "/ppstrongs/doorbell/close";
    public static final String API_BELL_ALIVE = "/ppstrongs/doorbell/keepalive";
    /**
     * The relay token path and the binding path sit under different prefixes, /app and /v12, and
     * are not built from a common stem.
     */
    public static final String API_CHIME_GET_TOKEN = "/app/token-relay/get";
    public static final String API_CHIME_ADD = "/v12/devices/relay/binding";
    public static final String API_GET_WORK_JUDGE = "/fenrofen/app/customer/work-order/judge";
    public static final String API_GET_CUSTOMER_CHOOSE = "/fenrofen/app/customer/choose";
    public static final String API_SET_JUDGE = "/fenrofen/app/customer/leave/judge";
    public static final String API_SET_CUSTOMER_FINISH = "/fenrofen/app/customer/leave/finish";
    public static final String API_GET_CUSTOMER_MSG_LIST = "/fenrofen/app/customer/work-order/list";
    /**
     * This differs from API_GET_CUSTOMER_MSG_LIST only in the last segment, v2list versus list.
     */
    public static final String API_GET_NEW_CUSTOMER_MSG_LIST = "/fenrofen/app/customer/work-order/v2list";
    public static final String API_GET_TOPIC_MSG_LIST = "/fenrofen/app/customer/leave/work-topic-list";
    public static final String API_GET_DETAIL_TOPIC_MSG_LIST = "/fenrofen/app/customer/leave/detail-topic-list";
    public static final String API_METHOD_PROBLEM_UPLOAD_FEEDBACK = "/fenrofen/app/customer/leave/build";
    public static final String API_METHOD_PROBLEM_UPLOAD_OTHER_FEEDBACK = "/fenrofen/app/customer/leave/topic-send";
    public static final String API_CHIME_GET_ADDITABLE_SUBDEVICES = "/pps/relay/device/list/can";
    public static final String API_CHIME_GET_ADDED_SUBDEVICES = "/pps/relay/device/list";
    public static final String API_CHIME_GET_RINGS = "/pps/relay/ring/list";
    /**
     * The cloud-video removal pair shares /v2/app/cloud/manage/remove-video and ends in day or
     * part.
     */
    public static final String API_DELETE_CLOUD_VIDEO_BY_DAY = "/v2/app/cloud/manage/remove-video/day";
    public static final String API_DELETE_CLOUD_VIDEO = "/v2/app/cloud/manage/remove-video/part";
    public static final String API_CHIME_BIND_SUBDEVICES = "/pps/relay/device/binding/app";
    public static final String API_CHIME_UNBIND_SUBDEVICES = "/pps/relay/device/unbinding";
    public static final String API_CHIME_REMOVE = "/pps/relay/remove";
    public static final String API_CHIME_STATUS = "/fenrofen/app/iot/device/online";
    /**
     * Unlike the minute and day pairs, the /pps/v2 counterpart on the next line ends in detail
     * rather than list, so the two differ in their tail as well as their prefix.
     */
    public static final String API_METHOD_GETVIDEOS = "/ppstrongs/cloudstorage/video/list";
    public static final String API_METHOD_GETVIDEOS_AWS= "/pps/v2/cloudstorage/video/detail";
    /**
     * App upgrade checks sit under /v2/app, while device upgrade checks use /v3/app. The two
     * version lookups differ in version segment and in the app versus device path.
     */
    public static final String API_CHECK_APP_VERSION_1 = "/v2/app/upgrade/version/get";
    public static final String API_CLOUD_PROMOTION = "/v1/app/promotion/list";
    public static final String API_CHECK_1023 = "/fenrofen/app/1023";
    public static final String API_METHOD_POST_ADV = "/ppstrongs/adv";// 获取广告
    /**
     * The four third-party email-binding paths all extend /v2/app/third/login/bind/email. The bare
     * stem is the bind call itself, and the rest append state, password check and
     * verification-code check.
     */
    public static final String THIRD_BIND_EMAIL = "/v2/app/third/login/bind/email";
    public static final String THIRD_BIND_EMAIL_STATUS = "/v2/app/third/login/bind/email/state";
    public static final String THIRD_BIND_EMAIL_CHECK = "/v2/app/third/login/bind/email/password/check";
    public static final String THIRD_VERIFICATION_CODE_CHECK = "/v2/app/third/login/bind/email/verification-code/check";
    public static final String API_AI_TOTAL_SWITCH = "/v1/app/ai/alarm/switch/update";// ai识别开关
    public static final String API_GET_AI_UPDATE_PROJECTS = "/v1/app/ai/alarm/projects/get";// AI识别项目查询
    public static final String API_AI_UPDATE_PROJECTS = "/v1/app/ai/alarm/projects/update";// AI识别项目更新
    public static final String API_GET_AI_INFO = "/v1/app/ai/info/get";// AI开关信息查询
    public static final String API_GET_AI_TRIAL = "/v1/app/ai/trial";// AI是否试用查询
    public static final String API_AI_ALARM_FEEDBACK = "/v1/app/ai/alarm/feedback";// AI告警反馈
    public static final String API_CHECK_DEVICE_APP_VERSION = "/v3/app/device/upgrade/version/get";
    public static final String API_GET_CURRENT_ANNOUNCEMENT = "/fenrofen/app/announcement/current";
    public static final String API_GET_GUIDE_VIDEO_FILE_NAME = "/fenrofen/service/install_guide";
    public static final String API_GET_ONLINE_HELP_RUL = "/fenrofen/service/customer/v2";//大客服页面
    public static final String API_DORMELIN_MUSIC_LIST = "/ppstrongs/musicPlayList";
    public static final String API_GET_SCENE_LIST = "/scenario/list";
    public static final String API_GET_SCENE_RESET = "/scenario/reset";
    public static final String API_GET_SCENE_UPDATE = "/scenario/customize";
    public static final String API_IOT_DEVICE_BIND_DEVICE = "/v1/app/iot/device/bind";
    public static final String API_ACTIVATION_CODE = "/pps/cloud/code/deal";
    public static final String APP_CONFIG_INFORMATION = "/v2/app/cfg";

    public static final String API_BATTERY_WIFI = "/v1/app/home/battery/wifi/list";
    /**
     * This template takes two path arguments in order. The desired-state template on the next line
     * also takes two, so both must receive the same number of values.
     */
    public static final String API_GET_DEVICE_SHADOW = "/iothub/device/shadow/%s/%s";
    public static final String API_POST_DEVICE_SHADOW_DESIRED= "/iothub/device/shadow/desired/%s/%s";
    /**
     * The history list and latest-message endpoints are separate /v1/app paths. They are not
     * versions of API_GET_DAY_ALERT_MSG or API_DEVICES_WITH_NEWEST_MSG.
     */
    public static final String API_GET_DEVICE_ALL_DAY_MSG = "/v1/app/history/message/list/get";
    public static final String API_GET_DEVICE_NEWEST_MSG = "/v1/app/latest/history/message/get";
}
