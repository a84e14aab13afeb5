/*
 * Holds the views of activity_scene_device_status: a LinearLayout root and seventeen required
 * child views, among them two RadioGroups, five RadioButtons, a SeekBar, a RecyclerView and five
 * TextViews. inflate creates the layout and passes it to bind; bind looks up each id in turn and
 * builds the binding only when all seventeen are present, otherwise it throws a
 * NullPointerException that names the first id not found. The binding sets no text, range or
 * listener; its users do.
 */
package com.fenrofen.scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrofen.scene.R;

/**
 * A view binding class for the layout {@code activity_scene_device_status.xml}.
 */
public final class ActivitySceneDeviceStatusBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Fields are public and final so callers reach each view directly; each is non-null because
     * bind builds no binding with a view missing.
     */
    @NonNull
    public final RelativeLayout actionbar;

    @NonNull
    public final RadioButton cbClose;

    @NonNull
    public final RadioButton cbOpen;

    @NonNull
    public final TextView increase;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView percent;

    /**
     * Two separate RadioGroups; each keeps its own single checked button, so checking a button in
     * one leaves the other's choice alone.
     */
    @NonNull
    public final RadioGroup radioGroupBool;

    @NonNull
    public final RadioGroup radioGroupOperation;

    @NonNull
    public final RadioButton rbEqual;

    @NonNull
    public final RadioButton rbLess;

    @NonNull
    public final RadioButton rbOver;

    @NonNull
    public final RecyclerView recyclerViewEnum;

    @NonNull
    public final TextView reduce;

    @NonNull
    public final RelativeLayout rlValue;

    /**
     * Its range and progress come from whoever uses the binding; nothing here sets them.
     */
    @NonNull
    public final SeekBar sbBrightness;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private: bind is the only way in, and it passes the views in this parameter order, root
     * first.
     */
    private ActivitySceneDeviceStatusBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout actionbar, @NonNull RadioButton cbClose, @NonNull RadioButton cbOpen, @NonNull TextView increase, @NonNull ImageView ivBack, @NonNull TextView percent, @NonNull RadioGroup radioGroupBool, @NonNull RadioGroup radioGroupOperation, @NonNull RadioButton rbEqual, @NonNull RadioButton rbLess, @NonNull RadioButton rbOver, @NonNull RecyclerView recyclerViewEnum, @NonNull TextView reduce, @NonNull RelativeLayout rlValue, @NonNull SeekBar sbBrightness, @NonNull TextView tvNext, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.actionbar = actionbar;
        this.cbClose = cbClose;
        this.cbOpen = cbOpen;
        this.increase = increase;
        this.ivBack = ivBack;
        this.percent = percent;
        this.radioGroupBool = radioGroupBool;
        this.radioGroupOperation = radioGroupOperation;
        this.rbEqual = rbEqual;
        this.rbLess = rbLess;
        this.rbOver = rbOver;
        this.recyclerViewEnum = recyclerViewEnum;
        this.reduce = reduce;
        this.rlValue = rlValue;
        this.sbBrightness = sbBrightness;
        this.tvNext = tvNext;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySceneDeviceStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout params declared on the XML root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySceneDeviceStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToParent false, which still lets the parent supply layout
        // params; attaching is then done by hand, so a true flag with a null parent fails in
        // addView.
        View root = inflater.inflate(R.layout.activity_scene_device_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySceneDeviceStatusBinding bind(@NonNull View rootView) {
        // The first missing view breaks out so its id can be reported.
        int id;
        // Ids are tried in alphabetical order; if rb_less and tv_title were both missing, the
        // first break happens at rb_less, so the message names rb_less and tv_title is never
        // looked up.
        missingId: {
            // id is set before each lookup so that, after a break, it still holds the id of the
            // view that was not found.
            id = R.id.actionbar;
            // findViewById searches the root and all its descendants, so each view may sit at any
            // depth of the layout.
            RelativeLayout actionbar = rootView.findViewById(id);
            if (actionbar == null) {
                break missingId;
            }

            id = R.id.cb_close;
            RadioButton cbClose = rootView.findViewById(id);
            if (cbClose == null) {
                break missingId;
            }

            id = R.id.cb_open;
            RadioButton cbOpen = rootView.findViewById(id);
            if (cbOpen == null) {
                break missingId;
            }

            id = R.id.increase;
            TextView increase = rootView.findViewById(id);
            if (increase == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.percent;
            TextView percent = rootView.findViewById(id);
            if (percent == null) {
                break missingId;
            }

            id = R.id.radio_group_bool;
            RadioGroup radioGroupBool = rootView.findViewById(id);
            if (radioGroupBool == null) {
                break missingId;
            }

            id = R.id.radio_group_operation;
            RadioGroup radioGroupOperation = rootView.findViewById(id);
            if (radioGroupOperation == null) {
                break missingId;
            }

            id = R.id.rb_equal;
            RadioButton rbEqual = rootView.findViewById(id);
            if (rbEqual == null) {
                break missingId;
            }

            id = R.id.rb_less;
            RadioButton rbLess = rootView.findViewById(id);
            if (rbLess == null) {
                break missingId;
            }

            id = R.id.rb_over;
            RadioButton rbOver = rootView.findViewById(id);
            if (rbOver == null) {
                break missingId;
            }

            id = R.id.recycler_view_enum;
            RecyclerView recyclerViewEnum = rootView.findViewById(id);
            if (recyclerViewEnum == null) {
                break missingId;
            }

            id = R.id.reduce;
            TextView reduce = rootView.findViewById(id);
            if (reduce == null) {
                break missingId;
            }

            id = R.id.rl_value;
            RelativeLayout rlValue = rootView.findViewById(id);
            if (rlValue == null) {
                break missingId;
            }

            id = R.id.sb_brightness;
            SeekBar sbBrightness = rootView.findViewById(id);
            if (sbBrightness == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = rootView.findViewById(id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Only reached when all seventeen lookups succeeded; the cast needs a LinearLayout
            // root, else ClassCastException.
            return new ActivitySceneDeviceStatusBinding((LinearLayout) rootView, actionbar, cbClose, cbOpen, increase, ivBack, percent, radioGroupBool, radioGroupOperation, rbEqual, rbLess, rbOver, recyclerViewEnum, reduce, rlValue, sbBrightness, tvNext, tvTitle);
        }
        // Throws rather than returning a partial binding; getResourceName gives the id as
        // package:type/name, e.g. ending in id/rb_less.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
