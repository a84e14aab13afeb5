package com.fenrofen.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrofen.base.app.FenrofenApplication;

/**
 * The app's own settings, kept across starts.
 */
public class PreferenceUtils {
    private static final String PREFS = "fenrofen_preference";
    private static final String CONSENT_POLICY = "consent_policy";
    private static final String BELL_ACCEPT_MSG = "bell_accept_msg";
    private static final PreferenceUtils INSTANCE = new PreferenceUtils();

    public static PreferenceUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return FenrofenApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Whether the user has agreed to the user agreement and privacy policy. */
    public boolean getConsentPolicy() {
        return prefs().getBoolean(CONSENT_POLICY, false);
    }

    public void setConsentPolicy(boolean agreed) {
        prefs().edit().putBoolean(CONSENT_POLICY, agreed).apply();
    }

    /** The doorbell call answered last, as "msgID-deviceID-timeStamp", or "". */
    public String getBellAcceptMsg() {
        return prefs().getString(BELL_ACCEPT_MSG, "");
    }

    /** The settings live in the application's preferences; kept for callers that chain from it. */
    public PreferenceUtils init(Context context) {
        return this;
    }

    /** How many channels the NVR {@code sn} has. */
    public void setNvrMaxChannelNum(String sn, int number) {
        prefs().edit().putInt("nvr_max_channel_" + sn, number).apply();
    }

    /** Whether the picture of {@code key} (a device id, plus the channel for an NVR) is hidden (1) on this phone. */
    public int getPrivacyStatus(String key) {
        return prefs().getInt("privacy_" + key, 0);
    }

    public void setPrivacyStatus(String key, int status) {
        prefs().edit().putInt("privacy_" + key, status).apply();
    }

    /** The name given on this phone to an NVR channel ({@code key}: "deviceID-channelId"), or null. */
    public String getNvrChannelName(String key) {
        return prefs().getString("nvr_channel_name_" + key, null);
    }

    public void setNvrChannelName(String key, String name) {
        prefs().edit().putString("nvr_channel_name_" + key, name).apply();
    }

    /** The home page lists the devices as simple rows (else as cards), per user. */
    public boolean getIsSimpleList(String userId) {
        return prefs().getBoolean("is_simple_list_" + userId, false);
    }

    public void setIsSimpleList(String userId, boolean isSimpleList) {
        prefs().edit().putBoolean("is_simple_list_" + userId, isSimpleList).apply();
    }

    /** The home page's new-user guide has been shown. */
    public boolean getShowHomeGuide() {
        return prefs().getBoolean("show_home_guide", false);
    }

    public void setShowHomeGuide(boolean shown) {
        prefs().edit().putBoolean("show_home_guide", shown).apply();
    }

    /** The family the home page shows, or "". */
    public String getCurrentFamilyId() {
        return prefs().getString("current_family_id", "");
    }

    public void setCurrentFamilyId(String familyId) {
        prefs().edit().putString("current_family_id", familyId).apply();
    }

    /** The channels an NVR supports, as it last reported them (0 unknown). */
    public int getNvrMaxChannelNum(String sn) {
        return prefs().getInt("nvr_max_channel_" + sn, 0);
    }

    /** The ids of a list in the order the user saved for it, comma-separated, or "". */
    public String getListOrder(String key) {
        return prefs().getString("list_order_" + key, "");
    }

    /** Whether the notification prompt for OPPO phones was shown. */
    public boolean getOpenNotificationOppo() {
        return prefs().getBoolean("open_notification_oppo", false);
    }

    public void setOpenNotificationOppo(boolean shown) {
        prefs().edit().putBoolean("open_notification_oppo", shown).apply();
    }

    /** Whether the notification prompt for vivo phones was shown. */
    public boolean getOpenNotification() {
        return prefs().getBoolean("open_notification", false);
    }

    public void setOpenNotification(boolean shown) {
        prefs().edit().putBoolean("open_notification", shown).apply();
    }

    /** How many live views the user has opened. */
    public int getPreViewCount() {
        return prefs().getInt("preview_count", 0);
    }

    /** Whether an alarm message has come in since the rating prompt was last put off. */
    public boolean getHasAlarmMsg() {
        return prefs().getBoolean("has_alarm_msg", false);
    }

    public void setHasAlarmMsg(boolean has) {
        prefs().edit().putBoolean("has_alarm_msg", has).apply();
    }

    /** How many times the user answered the rating prompt. */
    public int getScoreCount() {
        return prefs().getInt("score_count", 0);
    }

    public void addScoreCount() {
        prefs().edit().putInt("score_count", getScoreCount() + 1).apply();
    }

    /** Whether the device's alarm-spacing tip has been shown. */
    public boolean getShowAlarmDialog(String deviceId) {
        return prefs().getBoolean("show_alarm_dialog_" + deviceId, false);
    }

    public void setShowAlarmDialog(String deviceId, boolean shown) {
        prefs().edit().putBoolean("show_alarm_dialog_" + deviceId, shown).apply();
    }

    /** When the device's alarm-spacing tip was last shown (ms). */
    public long getShowAlarmDialogTime(String deviceId) {
        return prefs().getLong("show_alarm_dialog_time_" + deviceId, 0);
    }

    public void setShowAlarmDialogTime(String deviceId, long time) {
        prefs().edit().putLong("show_alarm_dialog_time_" + deviceId, time).apply();
    }

    /** 1: times are shown on the 12-hour clock. */
    public int getOpen12HourFormat() {
        return prefs().getInt("open_12_hour_format", 0);
    }

    /** Whether the message list's guide has been shown. */
    public void setShowMsgGuide(boolean shown) {
        prefs().edit().putBoolean("show_msg_guide", shown).apply();
    }

    public void setShowMineGuide(boolean shown) {
        prefs().edit().putBoolean("show_mine_guide", shown).apply();
    }
}
