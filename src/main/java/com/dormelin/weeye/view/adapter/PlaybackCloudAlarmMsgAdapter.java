/*
 * Binds each device alarm message to a row of the playback cloud alarm list. The base adapter
 * calls convert for every item. convert picks a label and an icon from the message's numeric alert
 * type, loads the message's first image as a thumbnail, and shows the time part of its creation
 * timestamp. The camera info passed at construction is the only state kept. Together with a stored
 * preference, it decides whether times appear in 12-hour form.
 */
package com.dormelin.weeye.view.adapter;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenrofen.base.util.FileUtil;
import com.fenrofen.base.util.PreferenceUtils;
import com.fenrofen.base.util.StringUtil;
import com.fenrofen.base.view.recyclerview.BaseQuickAdapter;
import com.fenrofen.base.view.recyclerview.BaseViewHolder;
import com.fenrofen.sdk.bean.BaseDeviceInfo;
import com.fenrofen.sdk.bean.DeviceAlarmMessage;
import com.dormelin.weeye.R;

import java.util.Locale;

import org.joda.time.DateTime;

/**
 * describe : 回看视频报警消息adapter
 */
public class PlaybackCloudAlarmMsgAdapter extends BaseQuickAdapter<DeviceAlarmMessage, BaseViewHolder> {
    /**
     * Read only in convert, where a positive getTtp() is required before the 12-hour time format
     * can apply.
     */
    private final BaseDeviceInfo cameraInfo;

    public PlaybackCloudAlarmMsgAdapter(BaseDeviceInfo baseDeviceInfo) {
        // Every row is inflated from this one layout, and the base adapter then hands each item to
        // convert.
        super(R.layout.item_playback_cloud_alarm_msg);
        cameraInfo = baseDeviceInfo;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceAlarmMessage messageInfo) {
        //消息类型名称
        String typeStr = null;
        // Types 1 and 2 get the same motion label. A type matched by no branch leaves typeStr
        // null, so the label is set to null.
        if (messageInfo.getImageAlertType() == 1) {
            typeStr = mContext.getString(R.string.device_setting_motion_detection);
        } else if (messageInfo.getImageAlertType() == 2) {
            typeStr = mContext.getString(R.string.device_setting_motion_detection);
        } else if (messageInfo.getImageAlertType() == 3) {
            // A null or empty face name falls back to the generic visit label.
            typeStr = (messageInfo.getFaceName() == null || messageInfo.getFaceName().equals("")) ? mContext.getString(R.string.device_visit) : messageInfo.getFaceName();
        } else if (messageInfo.getImageAlertType() == 6) {
            // Appends the decibel value with a "db" suffix, e.g. a decibel of 65 gives the sound
            // label followed by " 65db".
            typeStr = String.format(Locale.CHINA, "%s %s%s", mContext.getString(R.string.device_setting_sound_detection), messageInfo.getDecibel(), "db");
        } else if (messageInfo.getImageAlertType() == 7) {
            typeStr = mContext.getString(R.string.device_setting_cry_detection);
        } else if (messageInfo.getImageAlertType() == 8) {
            // Unlike type 3, there is no fallback text here: a null or empty face name leaves the
            // label null.
            typeStr = null;
            if (messageInfo.getFaceName() != null && !messageInfo.getFaceName().equals("")) {
                typeStr = messageInfo.getFaceName();
            }
        } else if (messageInfo.getImageAlertType() == 9) {
            typeStr = mContext.getString(R.string.device_call_message);
        } else if (messageInfo.getImageAlertType() == 10) {
            typeStr = mContext.getString(R.string.toast_demolitions);
        }
        helper.setText(R.id.tv_type_name, typeStr);
        //消息类型图标

        int drawableId = 0;
        // Each known type maps to exactly one icon, and types 1 and 2 share the motion icon. Any
        // other type keeps drawableId at 0 and is only logged.
        if (messageInfo.getImageAlertType() == 9) {
            drawableId = R.drawable.ic_alarm_sb_1;
        } else if (messageInfo.getImageAlertType() == 2) {//移动
            drawableId = R.drawable.ic_alarm_move_1;
        } else if (messageInfo.getImageAlertType() == 1) {//移动
            drawableId = R.drawable.ic_alarm_move_1;
        } else if (messageInfo.getImageAlertType() == 7) {//啼哭
            drawableId = R.drawable.ic_alarm_cry_1;
        } else if (messageInfo.getImageAlertType() == 6) {//声音
            drawableId = R.drawable.ic_alarm_noise_1;
        } else if (messageInfo.getImageAlertType() == 8) {//人脸
            drawableId = R.drawable.ic_alarm_face_1;
        } else if (messageInfo.getImageAlertType() == 3) {//门铃
            drawableId = R.drawable.ic_alarm_bell_guest_2;
        } else if (messageInfo.getImageAlertType() == 10) {//拆除
            drawableId = R.drawable.ic_alarm_device_destroyed_1;
        } else {
            Log.e(TAG, "设备消息 convert: 没判断的类型---" + messageInfo.getImageAlertType());
        }
        helper.setImageResource(R.id.iv_message_type, drawableId);
        //设置缩略图
        SimpleDraweeView draweeView = helper.getView(R.id.fresco_iv);
        draweeView.setImageURI(FileUtil.getFileUri(mContext, messageInfo.getImageUrl1()));
        //时间
        if (StringUtil.isNotNull(messageInfo.getCreateDate())) {
            // createDate is split on a space into a date and a time, and only the time part,
            // split[1], is displayed. With fewer than two parts, tv_time is not set by this call.
            String[] split = messageInfo.getCreateDate().split(" ");
            if (split.length >= 2) {
                // The 12-hour form needs both the stored preference equal to 1 and a positive
                // getTtp() on the camera. Otherwise the time text is shown exactly as received.
                if (PreferenceUtils.getInstance().getOpen12HourFormat() == 1 && cameraInfo.getTtp() > 0) {
                    // Expects split[1] to hold numeric hour, minute and second fields separated by
                    // colons. A shorter or non-numeric time throws during parsing.
                    int hourOfDay = Integer.parseInt(split[1].split(":")[0]);
                    int minuteOfHour = Integer.parseInt(split[1].split(":")[1]);
                    int secondOfMinute = Integer.parseInt(split[1].split(":")[2]);
                    // The fixed calendar day only carries the parsed clock time into the
                    // formatter, e.g. 14:05:09 becomes "02:05:09 PM".
                    helper.setText(R.id.tv_time, new DateTime(2020, 1, 1, hourOfDay, minuteOfHour, secondOfMinute)
                            .toString("hh:mm:ss a", Locale.ENGLISH));
                } else {
                    helper.setText(R.id.tv_time, split[1]);
                }
            }
        }

    }


    /**
     * 是否已接听
     */
    private boolean isCallAnswered(DeviceAlarmMessage messageInfo) {
        return !TextUtils.isEmpty(messageInfo.getCallbackUser());
    }
}
