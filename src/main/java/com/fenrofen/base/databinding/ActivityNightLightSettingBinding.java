/*
 * Binds the views of the night-light setting screen to typed fields, with the included action bar
 * held as a nested ActivityActionbarBinding. Both inflate overloads pass the root to bind, which
 * looks up every required view by id in a fixed order. It either builds the binding or throws,
 * naming the first id that is absent. The root LinearLayout serves as both getRoot and
 * parentLayout.
 */
package com.fenrofen.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrofen.base.R;
import com.fenrofen.base.view.SwitchButton;
import com.fenrofen.base.view.widget.LightHsvView;

/**
 * A view binding class for the layout {@code activity_night_light_setting.xml}.
 */
public final class ActivityNightLightSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding, so the action bar's views are reached through it (for example
     * actionbar.tvTitle), not as fields of this class.
     */
    @NonNull
    public final ActivityActionbarBinding actionbar;

    @NonNull
    public final LightHsvView hsvView;

    @NonNull
    public final RelativeLayout layoutTimingEnd;

    @NonNull
    public final RelativeLayout layoutTimingStart;

    @NonNull
    public final RadioButton rbAlways;

    @NonNull
    public final RadioButton rbBreath;

    @NonNull
    public final RadioButton rbFlow;

    @NonNull
    public final RadioGroup rgLightingMode;

    @NonNull
    public final SwitchButton switchTimingOpen;

    @NonNull
    public final TextView tvTimingEnd;

    @NonNull
    public final TextView tvTimingStart;

    /**
     * The same object as rootView, because bind casts the root for both.
     */
    @NonNull
    public final LinearLayout parentLayout;

    private ActivityNightLightSettingBinding(@NonNull LinearLayout rootView, @NonNull
            ActivityActionbarBinding actionbar, @NonNull LightHsvView hsvView, @NonNull
            RelativeLayout layoutTimingEnd, @NonNull RelativeLayout layoutTimingStart, @NonNull
            LinearLayout parentLayout, @NonNull RadioButton rbAlways, @NonNull RadioButton rbBreath,
            @NonNull RadioButton rbFlow, @NonNull RadioGroup rgLightingMode, @NonNull SwitchButton
            switchTimingOpen, @NonNull TextView tvTimingEnd, @NonNull TextView tvTimingStart) {
        this.rootView = rootView;
        this.actionbar = actionbar;
        this.hsvView = hsvView;
        this.layoutTimingEnd = layoutTimingEnd;
        this.layoutTimingStart = layoutTimingStart;
        this.parentLayout = parentLayout;
        this.rbAlways = rbAlways;
        this.rbBreath = rbBreath;
        this.rbFlow = rbFlow;
        this.rgLightingMode = rgLightingMode;
        this.switchTimingOpen = switchTimingOpen;
        this.tvTimingEnd = tvTimingEnd;
        this.tvTimingStart = tvTimingStart;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNightLightSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNightLightSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so parent only supplies layout params and the addView below
        // does the attaching. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_night_light_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNightLightSettingBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out to the throw below, with id still set to the id just
        // tried, so the message names exactly that view.
        missingId: {
            id = R.id.actionbar;
            // Found as a plain View because only its root is needed here; the nested bind casts it
            // and finds its children.
            View actionbar = rootView.findViewById(id);
            if (actionbar == null) {
                break missingId;
            }
            // The nested bind searches only inside the found view and throws its own exception
            // naming the action-bar id that is missing. For example, if tv_title is absent, the
            // message names tv_title, and none of the ids after this one are checked.
            ActivityActionbarBinding binding_actionbar = ActivityActionbarBinding.bind(actionbar);

            id = R.id.hsv_view;
            LightHsvView hsvView = rootView.findViewById(id);
            if (hsvView == null) {
                break missingId;
            }

            id = R.id.layout_timing_end;
            RelativeLayout layoutTimingEnd = rootView.findViewById(id);
            if (layoutTimingEnd == null) {
                break missingId;
            }

            id = R.id.layout_timing_start;
            RelativeLayout layoutTimingStart = rootView.findViewById(id);
            if (layoutTimingStart == null) {
                break missingId;
            }

            // The root itself carries the id parent_layout.
            LinearLayout parentLayout = (LinearLayout) rootView;

            id = R.id.rb_always;
            RadioButton rbAlways = rootView.findViewById(id);
            if (rbAlways == null) {
                break missingId;
            }

            id = R.id.rb_breath;
            RadioButton rbBreath = rootView.findViewById(id);
            if (rbBreath == null) {
                break missingId;
            }

            id = R.id.rb_flow;
            RadioButton rbFlow = rootView.findViewById(id);
            if (rbFlow == null) {
                break missingId;
            }

            id = R.id.rg_lighting_mode;
            RadioGroup rgLightingMode = rootView.findViewById(id);
            if (rgLightingMode == null) {
                break missingId;
            }

            id = R.id.switch_timing_open;
            SwitchButton switchTimingOpen = rootView.findViewById(id);
            if (switchTimingOpen == null) {
                break missingId;
            }

            id = R.id.tv_timing_end;
            TextView tvTimingEnd = rootView.findViewById(id);
            if (tvTimingEnd == null) {
                break missingId;
            }

            id = R.id.tv_timing_start;
            TextView tvTimingStart = rootView.findViewById(id);
            if (tvTimingStart == null) {
                break missingId;
            }

            // Reaching here means every lookup, nested ones included, found its view. The casts of
            // the root for rootView and parentLayout refer to one object.
            return new ActivityNightLightSettingBinding((LinearLayout) rootView, binding_actionbar, hsvView,
            layoutTimingEnd, layoutTimingStart, parentLayout, rbAlways, rbBreath, rbFlow,
            rgLightingMode, switchTimingOpen, tvTimingEnd, tvTimingStart);
        }
        // getResourceName gives the package:type/entry name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
