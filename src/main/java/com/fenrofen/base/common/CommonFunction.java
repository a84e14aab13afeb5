package com.fenrofen.base.common;

/**
 * 所有控制开关都在这里
 */
public interface CommonFunction {


    /** 来源App的类型 */
    int SOURCEAPP = 77;
    /**
     * Fields here are implicitly public static final. Their constant values are inlined into
     * callers at compile time, so changing one needs every user rebuilt.
     */
    int currentFirmwareVersion = 10;
    /** 上传log到日志服务器  */
    int FUC_UPLOAD_LOG = 0;

    /** 无线网络测试 */
    int FUC_NETWORK_TEST = 0;
    /**
     * As with the other switches documented here, 0 means off and 1 means on.
     */
    int FUC_QR_WITH_SMART_WIFI = 0;

    // 日志上传服务器
    String FUC_SERVER_LOG = "";
    // 服务器
    String FUC_SERVER_API = "";
    // 设备服务器
    String FUC_SERVER_DEVICE_API = "";
    /** 是否设置了新的URL(IP) */
    int FUC_IS_SET_NEW_URL = 0;
    /**  简约版  0代表默认的使用设备画面 1 使用 预览画面  */
    int FUC_TYPE_LAYOUT_PREVIEW = 1;
    int FUC_TYPE_MAIN_TOOLBAR = 0;
    /**  如果是 简约版  0代表默认的附近设备  1 使用 自定义布局   */
    int FUC_TYPE_LAYOUT_MAIN = 0;
    /**  如果是 简约版  0代表默认的使用WIFI页面 1 使用 手动添加页面   */
    int FUC_TYPE_LAYOUT_ADD = 0;
    int FUC_PREVIEW_FRAME = 1;
    /**
     *  配置后主页面 是否需要支持切换为列表展示
     *  0代表不支持 1代表支持
     */
    int showSelectDevice = 1;
    /**
     *  预览页面 云台下面黑色 0消失 1保留
     */
    int FUC_PREVIEW_BOTTOM_BLACK = 0;
    /** 登录方式 */
    int FUC_LOGIN_TYPE = 2;

    /**
     * Chrome Cast 开关, 0:关闭  1:开启
     */
    int FUC_CHROME_CAST = 1;

    /** Facebook登录开关 */
    int FUC_LOGIN_FACEBOOK = 0;
    /** 微信登录开关 */
    int FUC_LOGIN_WECHART = 0;
    /**
     * 云服开关, 0:关闭  1:开启
     */
    int FUC_CLOUD = 1;

    int CLOUD_TYPE = 1;

    /**
     * 云服key输入开关, 0:关闭  1:开启
     */
    int FUC_CLOUD_ACTIVATION_CODE = 0;

    /**
     * 分享设备视频到第三方, 0:关闭  1:开启
     */
    int FUC_SHOW_SHARE_DEVICE_VIDEO = 1;
    /**
     * 更换语言, 0:关闭  1:开启
     */
    int FUC_SHOW_CHANGE_LANGUAGE = 0;

    /*Alexa的智能入口/一键配置入口，开启、关闭 , 0:关闭  1:开启*/
    int FUC_ECHO_SHOW = 1;

    int FUC_SHOW_DINGDONG_PAIR = 1;
    int SHOW_CHIME_PAIR_VIDEO = 0;
    int  SHOW_HOME_CUSTOMER= 0;

    /** 0java 绘制  1是google动图  2是gif 图片
     * 3:app图片
     * */
    int FUC_CUSTOM_UI_TYPE = 2;


    /**
     * 帮助 0关闭  1:开启
     */
    int FUC_SHOW_HELP = 0;
    /**
     * 引导页 0关闭  1:开启
     */
    int FUC_SHOW_GUIDE = 0;
    String TAB_SEARCH = "https://www.vendor.example/g100";

    /**
     * 机械铃 0关闭  1:开启
     */
    int FUC_MECHANICAL_BELL = 1;

    int FUC_SOUND_ALARM = 1;

    int FUC_MOTION_ALARM = 0;

    int FUC_SLEEP_WIFI = 1;

    int  FUC_IS_SET_STATUS_COLOR = 0;

    int  FUC_SHOW_MAIN_DEVICE_ICON = 1;

    /** 是否加载手动添加 */
    int FUC_MANUAL_ADD = 0;

    /** 连接WiFi时 是否语音提示 0关闭 1：开启*/
    int FUC_ADD_DEVICE_VOICE = 1;

    /** debug 模式*/
    int  FUC_DEBUG_MODE = 0;
    /**隐私协议*/
    int  FUC_OPEN_PRIVACY_POLICY = 0;
    int  FUC_SHOW_BOTTOM_TEXT = 1;

    int  FUC_SHOW_ONLINE_HELP = 1;

    /**默认邮箱*/
    String FUC_ABOUT_EMAIL = "support@mail.example";

    int  FUC_OPEN_LOG_OFF = 1;

    int SUPPORT_MAX_ANNOUNCEMENT_VERSION =1;

    int showAdvancedSetting = 1;

    /**
     * Min and max pairs: 20 to 26 and 30 to 70. Each min must stay below its max.
     */
    int suitableTMin        = 20;
    int suitableTMax        = 26;
    int suitableRHMin       = 30;
    int suitableRHMax       = 70;

    /**
     * Other switches documented here use 0 for off and 1 for on.
     */
    int FUC_JPUSH_ONLY = 0;

    /** Bugly 开关 */
    int FUC_BUGLY_ENABLE = 1;
    /** Bugly 使用的KEY **/
    String FUC_BUGLY_KEY = "YOUR_BUGLY_APP_ID";

    /** 小米 使用的KEY **/
    String  FUC_XIAOMI_APPID   = "xx";
    String  FUC_XIAOMI_APPKEY  = "xx";


    String  FUC_PHONE_CODE = "";
    /** 登录 使用的国家码 **/
    String  FUC_COUNTRY_CODE = "";


    int FUC_PHONE_REGISTER = 0;

    /**小米推送*/
    int  FUC_PUSH_XIAOMI_ENABLE = 0;
    /**Vivo推送*/
    int  FUC_PUSH_VIVO_ENABLE = 0;
    /**Oppo推送*/
    int  FUC_PUSH_OPPO_ENABLE = 0;
    /**华为推送*/
    int  FUC_PUSH_HUAWEI_ENABLE = 1;


    /**
     * Other switches documented here use 0 for off and 1 for on.
     */
    int FUC_ABOUT_US = 0;
    String FUC_POLICY_URL = "";

    /** 关于我们页面网址 **/
     String FUC_ABOUT_WEBSITE = "";
     /** 关于我们页面电话 **/
     String FUC_ABOUT_PHONE = "";
}
