package com.fenrofen.base.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import androidx.appcompat.app.AlertDialog;

import com.fenrofen.base.R;
import com.fenrofen.base.view.widget.CustomDialog;
import com.fenrofen.base.app.FenrofenApplication;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.UserRequestManager;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.FenrofenRoom;
import com.fenrofen.sdk.bean.DeviceMessageStatus;
import com.fenrofen.base.entity.app_bean.SettingItemInfo;
import com.fenrofen.base.util.statistic.StatInterface;
import com.fenrofen.sdk.utils.SdkUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Collections;
import java.util.List;

/**
 * Helpers shared by the screens: dialogs, toasts, the words for a request's failure.
 */
public class CommonUtils {

    /** Forgets the saved sign-in, so that the next start asks for it again. */
    public static void clearAutoLoginData() {
        FenrofenUser.getInstance().clearSession();
    }

    /** What a failed request's code means to the user. */
    public static String getRequestDesc(Context context, int requestCode) {
        switch (requestCode) {
            case -1:
                return context.getString(R.string.toast_network_error);
            case UserRequestManager.TOKEN_INVALID:
                return context.getString(R.string.toast_login_expire);
            default:
                return context.getString(R.string.toast_request_failed, requestCode);
        }
    }

    /** Shows a dialog with one message and one OK button. */
    public static Dialog showDialog(Context context, String msg, DialogInterface.OnClickListener listener, boolean cancelable) {
        return new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(R.string.com_ok, listener)
                .setCancelable(cancelable)
                .show();
    }

    /** Shows a dialog with a message and three buttons, left to right. */
    public static Dialog showNeutralDialog(Context context, int msg, int button1, DialogInterface.OnClickListener listener1,
                                          int button2, DialogInterface.OnClickListener listener2,
                                          int button3, DialogInterface.OnClickListener listener3, boolean cancelable) {
        return new AlertDialog.Builder(context)
                .setMessage(msg)
                .setNegativeButton(button1, listener1)
                .setNeutralButton(button2, listener2)
                .setPositiveButton(button3, listener3)
                .setCancelable(cancelable)
                .show();
    }

    /** Shows a dialog telling that {@code msg} is under way, with an OK button. */
    public static Dialog showProgressDialog(Context context, String msg, DialogInterface.OnClickListener listener, boolean cancelable) {
        return showDialog(context, msg, listener, cancelable);
    }

    /** Shows a CustomDialog with a title, a message and two buttons (a null text leaves its button out). */
    public static CustomDialog showDlg(Context context, String title, CharSequence msg, String positive,
                                       DialogInterface.OnClickListener positiveListener, String negative,
                                       DialogInterface.OnClickListener negativeListener, boolean cancelable) {
        CustomDialog dialog = new CustomDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton(positive, positiveListener)
                .setNegativeButton(negative, negativeListener)
                .create();
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    /** The close-push warning: the same dialog as showDlg. */
    public static CustomDialog showCustomPicDialog(Context context, String title, CharSequence msg, String positive,
                                                   DialogInterface.OnClickListener positiveListener, String negative,
                                                   DialogInterface.OnClickListener negativeListener, boolean cancelable) {
        return showDlg(context, title, msg, positive, positiveListener, negative, negativeListener, cancelable);
    }

    /** An NVR channel's name: the one given on this phone, else "Channel N". */
    public static String getNvrChannelName(Context context, CameraInfo cameraInfo) {
        if (cameraInfo == null) {
            return "";
        }
        String name = PreferenceUtils.getInstance().getNvrChannelName(cameraInfo.getDeviceID() + "-" + cameraInfo.getNvrChannelId());
        return name != null ? name : context.getString(R.string.com_channel_name, cameraInfo.getNvrChannelId());
    }

    /** The title of a device's message list: an NVR channel's name, else the device's. */
    public static String getNvrChannelName(Context context, DeviceMessageStatus msgInfo) {
        if (msgInfo == null) {
            return "";
        }
        if (msgInfo.getChannel() <= 0) {
            return msgInfo.getDeviceName();
        }
        String name = PreferenceUtils.getInstance().getNvrChannelName(msgInfo.getDeviceID() + "-" + msgInfo.getChannel());
        return name != null ? name : context.getString(R.string.com_channel_name, msgInfo.getChannel());
    }

    /** The alarm intervals the camera offers (firmware 22 on): bit i of afq offers entry i of alarm_frequency_*. */
    public static List<SettingItemInfo> getAlarmFrequencyList(Context context, CameraInfo cameraInfo) {
        List<SettingItemInfo> list = new ArrayList<>();
        if (cameraInfo.getVer() >= 22) {
            String[] names = context.getResources().getStringArray(R.array.alarm_frequency_name);
            int[] values = context.getResources().getIntArray(R.array.alarm_frequency_value);
            for (int i = 0; i < 6; i++) {
                if ((cameraInfo.getAfq() & (1 << i)) != 0) {
                    list.add(settingItem(names[i], values[i]));
                }
            }
        }
        return list;
    }

    /**
     * The event recording lengths the camera offers: the esd bits 0x40, 0x10, 0x1, 0x20, 0x2, 0x4,
     * 0x8 offer entries 0 to 6 of event_item_low_power_*; without esd, the last three.
     */
    public static List<SettingItemInfo> getSdRecordDurationList(Context context, CameraInfo cameraInfo) {
        String[] names = context.getResources().getStringArray(R.array.event_item_low_power_name);
        int[] values = context.getResources().getIntArray(R.array.event_item_low_power_value);
        int[] bits = {0x40, 0x10, 0x1, 0x20, 0x2, 0x4, 0x8};
        List<SettingItemInfo> list = new ArrayList<>();
        for (int i = 0; i < bits.length; i++) {
            if (cameraInfo.getEsd() > 0 ? (cameraInfo.getEsd() & bits[i]) != 0 : i >= 4) {
                list.add(settingItem(names[i], values[i]));
            }
        }
        return list;
    }

    private static SettingItemInfo settingItem(String name, int value) {
        SettingItemInfo item = new SettingItemInfo();
        item.setName(name);
        item.setValue(value);
        return item;
    }

    /** The name of the alarm interval {@code value} ("" if the camera does not offer it). */
    public static String getAlarmFrequencyTime(Context context, CameraInfo cameraInfo, int value) {
        return nameOf(getAlarmFrequencyList(context, cameraInfo), value);
    }

    /** The name of the recording length {@code value} ("" if the camera does not offer it). */
    public static String getSdRecordDurationTime(Context context, CameraInfo cameraInfo, int value) {
        return nameOf(getSdRecordDurationList(context, cameraInfo), value);
    }

    private static String nameOf(List<SettingItemInfo> list, int value) {
        for (SettingItemInfo item : list) {
            if (item.getValue() == value) {
                return item.getName();
            }
        }
        return "";
    }

    /** Counts a first AI feedback on the alarm {@code msgId} in the usage statistics. */
    public static void aiFeedback(Context context, String msgId) {
        Map<String, String> data = new HashMap<>();
        data.put("msg_id", msgId);
        StatInterface.getInstance().addData(data, "ai_feedback");
    }

    /** The text of the raw resource {@code rawId}. */
    public static String getStringDataByResourceId(Context context, int rawId) {
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static void showToast(String msg) {
        ToastUtils.getInstance().showToast(msg);
    }

    public static void showToast(int resId) {
        ToastUtils.getInstance().showToast(FenrofenApplication.getInstance().getString(resId));
    }

    /** The stream a camera's live view opens first: the main stream, "0". */
    public static String getDefaultStreamId(CameraInfo cameraInfo) {
        return "0";
    }

    /** The phone's language as the cloud names it. */
    public static String getLangType(Context context) {
        return SdkUtils.getLangType(context);
    }

    /** Puts {@code devices} in the order the user saved for list {@code key}; devices not in it keep their order after the saved ones. */
    public static void getDeviceTypeListOrder(List<CameraInfo> devices, String key) {
        List<String> order = Arrays.asList(PreferenceUtils.getInstance().getListOrder("device_" + key).split(","));
        Collections.sort(devices, (a, b) -> Integer.compare(rank(order, a.getDeviceID()), rank(order, b.getDeviceID())));
    }

    /** Puts a family's rooms in the order the user saved for it (unsaved rooms after, in their order). */
    public static void getRoomListOrder(List<FenrofenRoom> rooms, String familyId) {
        if (rooms == null) {
            return;
        }
        List<String> order = Arrays.asList(PreferenceUtils.getInstance().getListOrder("room_" + familyId).split(","));
        Collections.sort(rooms, (a, b) -> Integer.compare(rank(order, a.getRoomId()), rank(order, b.getRoomId())));
    }

    private static int rank(List<String> order, String id) {
        int index = order.indexOf(id);
        return index < 0 ? Integer.MAX_VALUE : index;
    }

    /** Asks before the alarm push of a device is switched off. */
    public static void showSwitchPushDialog(Activity activity, String title, String msg, String positive,
                                            DialogInterface.OnClickListener positiveListener, String negative,
                                            DialogInterface.OnClickListener negativeListener, boolean cancelable) {
        showDlg(activity, title, msg, positive, positiveListener, negative, negativeListener, cancelable);
    }
}
