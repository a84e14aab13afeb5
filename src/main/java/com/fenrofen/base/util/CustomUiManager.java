package com.fenrofen.base.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.fenrofen.base.R;

/**
 * The app's look and its switchable parts, as this build's resources and the cloud's
 * configuration (AppConfigManager) set them.
 */
public class CustomUiManager {

    /** Gives the status bar the colour of the screen's tool bar (when it has one). */
    public static void initStatusBar(Activity activity, View toolbar) {
        if (toolbar == null) {
            return;
        }
        Drawable background = toolbar.getBackground();
        if (background instanceof ColorDrawable) {
            activity.getWindow().setStatusBarColor(((ColorDrawable) background).getColor());
        }
    }

    /** The alarm management screen's layout (setContentView binds its views). */
    public static void setMotionView(Activity activity) {
        activity.setContentView(R.layout.activity_motion);
    }

    /** The layout of a device's alarm message list (the fragment binds its views). */
    public static View setMsgDeviceView(Fragment fragment, LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_message_device, null);
    }

    /** 1 when the add-device steps offer voice prompts. */
    public static int getAddDeviceVoice(Context context) {
        return context.getResources().getInteger(R.integer.add_device_voice);
    }

    /** The main screen's navigation: a side drawer when the configuration's drawerNavigation is 1, else bottom tabs. */
    public static boolean isDrawerNavigation() {
        return AppConfigManager.getInstance().getInt("drawerNavigation", 0) == 1;
    }

    /** The main screen draws under the status bar. */
    public static boolean isMainActivityFullScreen() {
        return false;
    }

    /** The main messages tab shows the messages themselves (else only links to them). */
    public static boolean isShowDetailInMainMsgTab() {
        return true;
    }

    /** The bottom tabs carry titles under their icons. */
    public static boolean isShowMenuText() {
        return true;
    }

    /** Shows ({@code show}) or hides the status bar over the screen. */
    public static void switchStatusBar(Activity activity, View toolbar, boolean show) {
        if (show) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            initStatusBar(activity, toolbar);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** 1 when the app checks for a new version at start. */
    public static int getShowAppUpdateDialog(Context context) {
        return AppConfigManager.getInstance().getInt("showAppUpdateDialog", 0);
    }

    /** 1 when usage statistics are collected. */
    public static int getBuriedPointEnable(Context context) {
        return AppConfigManager.getInstance().getInt("buriedPointEnable", 0);
    }

    /** 1 when the four-video view is offered. */
    public static int getShowFourVideos(Context context) {
        return AppConfigManager.getInstance().getInt("showFourVideos", 0);
    }

    /** 1 when the app may ask for a store rating. */
    public static int getShowAppScore(Context context) {
        return AppConfigManager.getInstance().getInt("showAppScore", 0);
    }

    /** The video screen's controls sit on black (configuration playControlBlack 1). */
    public static boolean isPlayControlBlackBackground(Context context) {
        return AppConfigManager.getInstance().getInt("playControlBlack", 0) == 1;
    }

    /** The brand's screen style (0 plain). */
    public static int getCustomUiType(Context context) {
        return AppConfigManager.getInstance().getInt("customUiType", 0);
    }

    /** The languages the app offers, as the configuration lists them ("" for all). */
    public static String getSupportLanguage(Context context) {
        return AppConfigManager.getInstance().getString("supportLanguage", "");
    }

    /** The main tabs' icons (home, messages, search, me), selected. */
    public static int[] mainMenuSelectIcon(Context context) {
        return new int[]{R.drawable.ic_main_tab_selected, R.drawable.ic_main_tab_selected,
                R.drawable.ic_main_tab_selected, R.drawable.ic_main_tab_selected};
    }

    /** The main tabs' icons (home, messages, search, me), not selected. */
    public static int[] mainMenuNormalIcon(Context context) {
        return new int[]{R.drawable.ic_main_tab_normal, R.drawable.ic_main_tab_normal,
                R.drawable.ic_main_tab_normal, R.drawable.ic_main_tab_normal};
    }

    /** Sets the device settings screen's layout. */
    public static void cameraSettingActivity(Activity activity) {
        activity.setContentView(R.layout.activity_camera_setting);
    }

    /** 1 when the device settings offer the SD card entry. */
    public static int getSdCardManagerEnable(Context context) {
        return AppConfigManager.getInstance().getInt("sdCardManagerEnable", 1);
    }

    /** 1 when the device settings offer cloud storage. */
    public static int getCloudStorageEnable(Context context) {
        return AppConfigManager.getInstance().getInt("cloudStorageEnable", 1);
    }

    /** 1 when the device settings link to the Echo Show guide. */
    public static int getEchoShowEnable(Context context) {
        return AppConfigManager.getInstance().getInt("echoShowEnable", 1);
    }

    /** 1 when the device settings link to the Chromecast guide. */
    public static int getChromeCastEnable(Context context) {
        return AppConfigManager.getInstance().getInt("chromeCastEnable", 1);
    }

    /** 1 when a device's time can be shown in 12-hour form. */
    public static int getTwelveHourEnable(Context context) {
        return AppConfigManager.getInstance().getInt("twelveHourEnable", 1);
    }

    /** 1 when doorbells may drive a mechanical bell. */
    public static int getMechanicalBellEnable(Context context) {
        return AppConfigManager.getInstance().getInt("mechanicalBellEnable", 1);
    }

    /** 1 when doorbells may drive a wireless bell. */
    public static int getWirelessBellEnable(Context context) {
        return AppConfigManager.getInstance().getInt("wirelessBellEnable", 1);
    }

    /** The home page offers the quick installation guide. */
    public static boolean isShowInstruction(Context context) {
        return AppConfigManager.getInstance().getInt("showInstruction", 0) == 1;
    }

    /** The columns of a device's all-options dialog. */
    public static int getCameraSettingDialogColumnCount() {
        return AppConfigManager.getInstance().getInt("cameraSettingDialogColumnCount", 4);
    }

    /** The brand's own help page for a device of help {@code type} (1 camera, 2 doorbell, 3 battery camera), or "". */
    public static String getHelpAndProblemFeedback(Context context, int type) {
        return AppConfigManager.getInstance().getString("helpAndProblemFeedback" + type, "");
    }
}
