/*
 * Holds the string keys that name device properties and actions, each a short numeric string
 * grouped by device family, plus two JSON key names. As interface fields, every entry is
 * implicitly public, static and final, and each is a compile-time constant. Callers can therefore
 * use them in switch labels, but the compiler copies the values into calling classes, which must
 * be recompiled after a value changes. The keys are Strings, so comparisons must use equals rather
 * than ==.
 */
package com.fenrofen.sdk.common;

public interface IotConstants {
    /**
     * The first block runs from "1" to "127" with gaps, so numbers such as "2" have no name here.
     */
    String userId = "1";
    String deviceKey = "3";
    String refreshFaceList = "14";
    String firmwareCode = "51";
    String firmwareVersion = "52";
    String mac = "56";
    String timeZone = "54";
    String cloudUploadEnable = "53";
    String licenseId = "61";
    String supportVersion = "62";
    String deviceModel = "63";
    String platformCode = "64";
    String deviceOnlineTime = "65";
    String lastCheckTime = "60";
    String tp = "66";
    String nvrNeutralChannelCaps="67";
    String wifiName = "100";
    String rotateEnable = "102";
    String ledEnable = "103";
    String sdRecordType = "104";
    String sdRecordDuration = "105";
    String motionDetEnable = "106";
    String motionDetSensitivity = "107";
    String humanDetEnable = "108";
    String soundDetEnable = "109";
    String soundDetSensitivity = "110";
    String cryDetEnable = "111";
    String humanTrackEnable = "112";
    String dayNightMode = "113";
    String sdStatus = "114";
    String sdCapacity = "115";
    String sdRemainingCapacity = "116";
    String humanFrameEnable = "117";
    String sleepMode = "118";
    String sleepTimeList = "119";
    String sleepWifi = "120";
    String onvifEnable = "121";
    String onvifPwd = "122";
    String onvifUrl = "123";
    String h265Enable = "124";
    String alarmPlanList = "125";
    String ip = "126";
    String netMode = "127";

    //wifi信号强度
    String wifiStrength = "1007";
    //温度
    String temperature = "1008";
    //湿度
    String humidity = "1009";
    //门铃/陪伴灯
    String faceRecognitionSwitch = "181";
    String musicPlayMode = "162";
    String powerType = "153";
    String batteryPercent = "154";
    String batteryRemaining = "155";
    String chargeStatus = "156";
    String speakVolume = "152";
    String doublePirStatus = "170";

    //门铃
    String rgbLightSwitch = "197";
    String rgbLightColor = "198";
    String rgbLightMode = "200";
    String rgbLightTiming = "199";
    String musicVolume = "179";
    String soundLightEnable = "182";
    String soundLightType = "183";
    String comeDeviceVolume = "184";

    //物联
    String sdFormatProgress = "1004";
    String OTAUpgradeStatus = "128";

    //唤醒设备
    String deviceWake = "205";
    String bindWirelessChime = "811";
    String unbindWirelessChime = "812";
    String unlockBattery = "813";

    //无线铃铛
    String musicStatus = "1012";
    String wirelessChimeEnable = "157";
    String wirelessChimeVolume = "158";
    String wirelessChimeSongs = "159";
    String wirelessChimeSelectSong = "160";
    String mechanicalChimeEnable = "161";
    /**
     * Holds "162", the same string as musicPlayMode, so any map or switch keyed by these values
     * sees both names as one key, and a switch cannot list both as separate cases.
     */
    String timeFormatSwitch = "162";
    String bellSleepDelay = "163";
    String bellEnterMessageTime = "164";
    String bellMaxMessageTime = "165";
    String removeProtectAlert = "166";

    //照明灯摄像头
    String flightLightSwitch = "167";
    String flightBrightness = "168";
    String flightSchedule = "169";
    String flightLightStatus = "1010";
    String fullColorMode = "209";
    String flightPirDuration = "171";
    String humanDetNightEnable = "173";
    String humanDetDayEnable = "174";
    String flightLinkLightingEnable = "180";
    String flightManualLightingDuration = "185";
    String flightMultiSchedule = "186";
    String flightLinkSirenEnable = "187";
    String jingle4Volume = "000000000000000";
    String jingle4PlanEnable = "828"; // 计划开关
    String jingle4Plan = "827"; // 计划
    String ptzPatrol = "822";
    String timedPtzPatrol = "196";
    String flightSirenSwitch = "823";
    String flightSirenDuration = "1013";
    //nvr通用
    String roi = "177";
    String alarmFrequency = "178";
    String abnormalNoiseEnable = "195";

    //nvr
    String resetDevice = "800";
    String OTAUpgrade = "803";
    String formatSdcard = "806";
    String startPTZ = "807";
    String stopPTZ = "808";
    String refreshProperty = "809";
    String relay = "816";
    String autoUpdate = "203";
    String noFlk = "202";
    String pirJim = "201";
    String homekitEnable = "206";
    String rgbLightStatus = "1014";
    /**
     * Key values within a group are not contiguous (here "1015", then "215", "213", "214"), so a
     * group cannot be found or iterated by numeric range.
     */
    String nvrNeutralChannelStatus = "1015";
    String nvrNeutralDiskStatus = "215";
    String nvrNeutralChannelMax = "213";
    String nvrNeutralQrCode = "214";

    //对讲
    String senSound = "208";
    String menPhone = "207";
    String raeSound = "211";
    String bellPhone = "212";

    //离线升级
    String OTAUpgradeUpdate = "1002";
    String OTAUpgradeDownload = "1001";
    String OTAUpgradeTotal = "1003";

    String videoPwdIsSet = "216";
    String videoPwd = "217";
    String sotTime = "218";
    String timeZoneAuto = "219";
    String timeZoneTime = "220";
    String deviceIccid = "221";
    String deviceImei = "222";
    String musicPlayControl = "821";
    String userAccount = "193";

    /**
     * These two names start with an uppercase letter, unlike most keys here, so callers must spell
     * them exactly as written.
     */
    String PirDetSensitivity = "151";
    String PirDetEnable = "150";

    /**
     * The chime keys together cover "131" through "137" with no gaps, although they are declared
     * out of numeric order.
     */
    String chimePlan = "137";
    String chimeProSnoozeInterval = "136";
    String chimeProRingVolume = "132";
    String chimeProRingUri = "131";
    String chimeProRingType = "135";
    String chimeProMotionVolume = "134";
    String chimeProMotionUri = "133";


    /**
     * Unlike every other entry, these two are word-like JSON field names, not numeric property
     * keys.
     */
    String mqttIotFirstKey = "items";  //一级json键名
    String mqttIotThirdKey = "value";  //三级json键名

}
