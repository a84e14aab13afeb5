/*
 * Binds the NVR settings screen: the layout's rows, switches, labels and buttons are exposed as
 * final typed fields under a RelativeLayout root. inflate loads the layout and passes its root to
 * bind. bind looks up each view by id in field-name order, reuses the root for
 * layoutActivityParent and wraps the included tool bar in ActivityActionbarBinding before calling
 * the private constructor. The first view that is absent stops bind with an exception naming its
 * id, so a returned binding never has a null field. Callers can also call bind directly on a view
 * they inflated themselves.
 */
package com.fenrofen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.fenrofen.base.databinding.ActivityActionbarBinding;
import com.fenrofen.base.view.SwitchButton;
import com.fenrofen.device.R;

/**
 * A view binding class for the layout {@code activity_nvr_main_setting.xml}.
 */
public final class ActivityNvrMainSettingBinding implements ViewBinding {
    /**
     * The layout root; bind casts the given view to RelativeLayout, and the same object is also
     * stored in layoutActivityParent.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnDelete;

    @NonNull
    public final TextView btnReset;

    @NonNull
    public final LinearLayout group1;

    @NonNull
    public final LinearLayout group2;

    @NonNull
    public final LinearLayout group3;

    @NonNull
    public final LinearLayout group4;

    @NonNull
    public final LinearLayout groupPwd;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivArrow2;

    @NonNull
    public final ImageView ivUpdateRedDot;

    /**
     * Not found by id: bind assigns the root view itself, so this field and getRoot always return
     * the same RelativeLayout.
     */
    @NonNull
    public final RelativeLayout layoutActivityParent;

    /**
     * A CardView, unlike most row fields, which are RelativeLayouts; if the element's type changes
     * in the layout this field type must follow, or the lookup in bind throws ClassCastException.
     */
    @NonNull
    public final CardView layoutDelete;

    @NonNull
    public final RelativeLayout layoutDeviceInfo;

    @NonNull
    public final RelativeLayout layoutDeviceQrcode;

    @NonNull
    public final RelativeLayout layoutFirmwareVersion;

    @NonNull
    public final RelativeLayout layoutLed;

    @NonNull
    public final RelativeLayout layoutLocationManager;

    @NonNull
    public final RelativeLayout layoutPwd;

    @NonNull
    public final RelativeLayout layoutReceiveAlarm;

    @NonNull
    public final CardView layoutReset;

    @NonNull
    public final RelativeLayout layoutShare;

    @NonNull
    public final RelativeLayout layoutShareHost;

    @NonNull
    public final LinearLayout layoutShareInfo;

    @NonNull
    public final RelativeLayout layoutShareSn;

    @NonNull
    public final RelativeLayout layoutStorageManagement;

    /**
     * Declared as TextView, so the element with id location_manager_line must be a TextView or a
     * subclass for bind's cast to succeed.
     */
    @NonNull
    public final TextView locationManagerLine;

    /**
     * Its children still get their own fields, because findViewById searches the whole tree below
     * the root, including inside this ScrollView.
     */
    @NonNull
    public final ScrollView svSetting;

    /**
     * SwitchButton comes from the base module's view package; bind requires the views with these
     * ids to be that class or a subclass.
     */
    @NonNull
    public final SwitchButton switchAlarmPush;

    @NonNull
    public final SwitchButton switchLed;

    @NonNull
    public final TextView textSharerTitle;

    @NonNull
    public final TextView textSnTitle;

    /**
     * Holds the nested binding of the included action bar, not the raw view, so its child views
     * are reached through this field.
     */
    @NonNull
    public final ActivityActionbarBinding toolBar;

    @NonNull
    public final TextView tvLocationManager;

    @NonNull
    public final TextView tvShareHost;

    @NonNull
    public final TextView tvShareSn;

    @NonNull
    public final TextView updateDeviceText;

    /**
     * Private: bind is the only caller, and it passes every argument non-null, with
     * layoutActivityParent being the same object as rootView.
     */
    private ActivityNvrMainSettingBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView btnDelete, @NonNull TextView btnReset, @NonNull LinearLayout group1,
            @NonNull LinearLayout group2, @NonNull LinearLayout group3,
            @NonNull LinearLayout group4, @NonNull LinearLayout groupPwd,
            @NonNull ImageView ivArrow, @NonNull ImageView ivArrow2,
            @NonNull ImageView ivUpdateRedDot, @NonNull RelativeLayout layoutActivityParent,
            @NonNull CardView layoutDelete, @NonNull RelativeLayout layoutDeviceInfo,
            @NonNull RelativeLayout layoutDeviceQrcode,
            @NonNull RelativeLayout layoutFirmwareVersion, @NonNull RelativeLayout layoutLed,
            @NonNull RelativeLayout layoutLocationManager, @NonNull RelativeLayout layoutPwd,
            @NonNull RelativeLayout layoutReceiveAlarm, @NonNull CardView layoutReset,
            @NonNull RelativeLayout layoutShare, @NonNull RelativeLayout layoutShareHost,
            @NonNull LinearLayout layoutShareInfo, @NonNull RelativeLayout layoutShareSn,
            @NonNull RelativeLayout layoutStorageManagement,
            @NonNull TextView locationManagerLine, @NonNull ScrollView svSetting,
            @NonNull SwitchButton switchAlarmPush, @NonNull SwitchButton switchLed,
            @NonNull TextView textSharerTitle, @NonNull TextView textSnTitle,
            @NonNull ActivityActionbarBinding toolBar, @NonNull TextView tvLocationManager,
            @NonNull TextView tvShareHost, @NonNull TextView tvShareSn,
            @NonNull TextView updateDeviceText) {
        // Each argument is stored as given, so fields refer to the live views of the inflated
        // tree; changing a view through a field changes what is shown.
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnReset = btnReset;
        this.group1 = group1;
        this.group2 = group2;
        this.group3 = group3;
        this.group4 = group4;
        this.groupPwd = groupPwd;
        this.ivArrow = ivArrow;
        this.ivArrow2 = ivArrow2;
        this.ivUpdateRedDot = ivUpdateRedDot;
        this.layoutActivityParent = layoutActivityParent;
        this.layoutDelete = layoutDelete;
        this.layoutDeviceInfo = layoutDeviceInfo;
        this.layoutDeviceQrcode = layoutDeviceQrcode;
        this.layoutFirmwareVersion = layoutFirmwareVersion;
        this.layoutLed = layoutLed;
        this.layoutLocationManager = layoutLocationManager;
        this.layoutPwd = layoutPwd;
        this.layoutReceiveAlarm = layoutReceiveAlarm;
        this.layoutReset = layoutReset;
        this.layoutShare = layoutShare;
        this.layoutShareHost = layoutShareHost;
        this.layoutShareInfo = layoutShareInfo;
        this.layoutShareSn = layoutShareSn;
        this.layoutStorageManagement = layoutStorageManagement;
        this.locationManagerLine = locationManagerLine;
        this.svSetting = svSetting;
        this.switchAlarmPush = switchAlarmPush;
        this.switchLed = switchLed;
        this.textSharerTitle = textSharerTitle;
        this.textSnTitle = textSnTitle;
        this.toolBar = toolBar;
        this.tvLocationManager = tvLocationManager;
        this.tvShareHost = tvShareHost;
        this.tvShareSn = tvShareSn;
        this.updateDeviceText = updateDeviceText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout root, narrowing the View type declared by ViewBinding.
        return rootView;
    }

    @NonNull
    public static ActivityNvrMainSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout parameters from XML are not resolved against a
        // container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNvrMainSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always off in this call so the inflater returns the layout root rather than
        // parent, which bind needs; parent must be non-null when attachToParent is true, because
        // addView is then called on it.
        View root = inflater.inflate(R.layout.activity_nvr_main_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNvrMainSettingBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one breaks out
        // so its id can be reported.
        int id;
        // Lookups follow alphabetical field-name order, btnDelete first and updateDeviceText last,
        // so when several views are missing the one reported is the alphabetically first field.
        // After a break, id still holds the failing id because each id is assigned just before its
        // lookup.
        missingId: {
            id = R.id.btn_delete;
            // The lookup's type comes from the variable, so a view with this id of another class
            // throws ClassCastException here instead of the missing-view error.
            TextView btnDelete = rootView.findViewById(id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btn_reset;
            TextView btnReset = rootView.findViewById(id);
            if (btnReset == null) {
                break missingId;
            }

            id = R.id.group1;
            LinearLayout group1 = rootView.findViewById(id);
            if (group1 == null) {
                break missingId;
            }

            id = R.id.group2;
            LinearLayout group2 = rootView.findViewById(id);
            if (group2 == null) {
                break missingId;
            }

            id = R.id.group3;
            LinearLayout group3 = rootView.findViewById(id);
            if (group3 == null) {
                break missingId;
            }

            id = R.id.group4;
            LinearLayout group4 = rootView.findViewById(id);
            if (group4 == null) {
                break missingId;
            }

            id = R.id.group_pwd;
            LinearLayout groupPwd = rootView.findViewById(id);
            if (groupPwd == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView ivArrow = rootView.findViewById(id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_arrow_2;
            ImageView ivArrow2 = rootView.findViewById(id);
            if (ivArrow2 == null) {
                break missingId;
            }

            id = R.id.iv_update_red_dot;
            ImageView ivUpdateRedDot = rootView.findViewById(id);
            if (ivUpdateRedDot == null) {
                break missingId;
            }

            // No lookup and no null check: the root itself fills this field, and the cast throws
            // ClassCastException unless the root is a RelativeLayout.
            RelativeLayout layoutActivityParent = (RelativeLayout) rootView;

            // id still holds iv_update_red_dot when this line runs, which is harmless because it
            // is overwritten here before the next lookup and no break can occur in between.
            id = R.id.layoutDelete;
            CardView layoutDelete = rootView.findViewById(id);
            if (layoutDelete == null) {
                break missingId;
            }

            id = R.id.layout_device_info;
            RelativeLayout layoutDeviceInfo = rootView.findViewById(id);
            if (layoutDeviceInfo == null) {
                break missingId;
            }

            id = R.id.layout_device_qrcode;
            RelativeLayout layoutDeviceQrcode = rootView.findViewById(id);
            if (layoutDeviceQrcode == null) {
                break missingId;
            }

            id = R.id.layout_firmware_version;
            RelativeLayout layoutFirmwareVersion = rootView.findViewById(id);
            if (layoutFirmwareVersion == null) {
                break missingId;
            }

            id = R.id.layout_led;
            RelativeLayout layoutLed = rootView.findViewById(id);
            if (layoutLed == null) {
                break missingId;
            }

            id = R.id.layout_location_manager;
            RelativeLayout layoutLocationManager = rootView.findViewById(id);
            if (layoutLocationManager == null) {
                break missingId;
            }

            id = R.id.layout_pwd;
            RelativeLayout layoutPwd = rootView.findViewById(id);
            if (layoutPwd == null) {
                break missingId;
            }

            id = R.id.layout_receive_alarm;
            RelativeLayout layoutReceiveAlarm = rootView.findViewById(id);
            if (layoutReceiveAlarm == null) {
                break missingId;
            }

            // Second CardView lookup; like layoutDelete, it needs the XML element to be a
            // CardView.
            id = R.id.layoutReset;
            CardView layoutReset = rootView.findViewById(id);
            if (layoutReset == null) {
                break missingId;
            }

            id = R.id.layout_share;
            RelativeLayout layoutShare = rootView.findViewById(id);
            if (layoutShare == null) {
                break missingId;
            }

            id = R.id.layout_share_host;
            RelativeLayout layoutShareHost = rootView.findViewById(id);
            if (layoutShareHost == null) {
                break missingId;
            }

            id = R.id.layout_share_info;
            LinearLayout layoutShareInfo = rootView.findViewById(id);
            if (layoutShareInfo == null) {
                break missingId;
            }

            id = R.id.layout_share_sn;
            RelativeLayout layoutShareSn = rootView.findViewById(id);
            if (layoutShareSn == null) {
                break missingId;
            }

            id = R.id.layout_storage_management;
            RelativeLayout layoutStorageManagement = rootView.findViewById(id);
            if (layoutStorageManagement == null) {
                break missingId;
            }

            id = R.id.location_manager_line;
            TextView locationManagerLine = rootView.findViewById(id);
            if (locationManagerLine == null) {
                break missingId;
            }

            id = R.id.sv_setting;
            ScrollView svSetting = rootView.findViewById(id);
            if (svSetting == null) {
                break missingId;
            }

            // Both switches are typed as the base module's SwitchButton, so a view of another
            // switch class with this id would fail the cast here.
            id = R.id.switch_alarm_push;
            SwitchButton switchAlarmPush = rootView.findViewById(id);
            if (switchAlarmPush == null) {
                break missingId;
            }

            id = R.id.switch_led;
            SwitchButton switchLed = rootView.findViewById(id);
            if (switchLed == null) {
                break missingId;
            }

            id = R.id.text_sharer_title;
            TextView textSharerTitle = rootView.findViewById(id);
            if (textSharerTitle == null) {
                break missingId;
            }

            id = R.id.text_sn_title;
            TextView textSnTitle = rootView.findViewById(id);
            if (textSnTitle == null) {
                break missingId;
            }

            // Looked up as a plain View because only the nested binding built from it is stored,
            // not the view itself.
            id = R.id.tool_bar;
            View toolBar = rootView.findViewById(id);
            if (toolBar == null) {
                break missingId;
            }
            // Wrapped as soon as it is found; if a later lookup fails, this binding is dropped
            // with the other locals, and an exception thrown from ActivityActionbarBinding.bind
            // itself escapes as is rather than through the missing-id message.
            ActivityActionbarBinding binding_toolBar = ActivityActionbarBinding.bind(toolBar);

            id = R.id.tv_location_manager;
            TextView tvLocationManager = rootView.findViewById(id);
            if (tvLocationManager == null) {
                break missingId;
            }

            id = R.id.tv_share_host;
            TextView tvShareHost = rootView.findViewById(id);
            if (tvShareHost == null) {
                break missingId;
            }

            id = R.id.tv_share_sn;
            TextView tvShareSn = rootView.findViewById(id);
            if (tvShareSn == null) {
                break missingId;
            }

            // Last lookup; once it passes, every local holds a non-null view and the constructor
            // below receives no null.
            id = R.id.update_device_text;
            TextView updateDeviceText = rootView.findViewById(id);
            if (updateDeviceText == null) {
                break missingId;
            }

            // The cast repeats the one done for layoutActivityParent, so both arguments are the
            // same RelativeLayout object.
            return new ActivityNvrMainSettingBinding((RelativeLayout) rootView, btnDelete, btnReset,
                    group1, group2, group3, group4, groupPwd, ivArrow, ivArrow2, ivUpdateRedDot,
                    layoutActivityParent, layoutDelete, layoutDeviceInfo, layoutDeviceQrcode,
                    layoutFirmwareVersion, layoutLed, layoutLocationManager, layoutPwd,
                    layoutReceiveAlarm, layoutReset, layoutShare, layoutShareHost, layoutShareInfo,
                    layoutShareSn, layoutStorageManagement, locationManagerLine, svSetting,
                    switchAlarmPush, switchLed, textSharerTitle, textSnTitle, binding_toolBar,
                    tvLocationManager, tvShareHost, tvShareSn, updateDeviceText);
        }
        // getResourceName turns the id into its package:type/entry name, so the message shows the
        // XML id, for example the tool_bar entry when no view with that id exists.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
