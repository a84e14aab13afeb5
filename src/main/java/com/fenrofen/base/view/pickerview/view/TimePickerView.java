/*
 * Builds the whole panel once, in the constructor, from a TimePickerBuilder: a white vertical
 * layout holding a bar (cancel stretched on the left, submit on the right) above a platform
 * DatePicker limited to the builder's range. show attaches the panel to the bottom of the host
 * view, isShowing checks whether it has a parent, and dismiss detaches it, so the same instance
 * can be shown again.
 */
package com.fenrofen.base.view.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrofen.base.view.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * A day picker shown at the bottom of a screen: a bar with cancel and submit over the day wheels.
 * Submit hands the picked day (at the opening date's time of day) to the listener and closes it.
 */
public class TimePickerView {
    private final ViewGroup decorView;
    private final LinearLayout rootView;

    public TimePickerView(TimePickerBuilder builder) {
        Context context = builder.context;
        // Without a decor view from the builder, the context must be an Activity, whose content
        // view then hosts the panel.
        decorView = builder.decorView != null ? builder.decorView
                : (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundColor(Color.WHITE);
        // Being clickable, the panel takes the taps on its own area, so they do not reach the
        // views beneath it.
        rootView.setClickable(true);

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, builder.cancelText, builder.cancelColor);
        TextView submit = button(context, builder.submitText, builder.submitColor);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        rootView.addView(bar);

        DatePicker datePicker = new DatePicker(context);
        if (builder.startDate != null) {
            datePicker.setMinDate(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null) {
            datePicker.setMaxDate(builder.endDate.getTimeInMillis());
        }
        // A copy, so picking a day never changes the builder's Calendar; its time of day is kept
        // for the result, e.g. opening at 08:30 yields the picked day at 08:30.
        Calendar date = (Calendar) (builder.date != null ? builder.date : Calendar.getInstance()).clone();
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        rootView.addView(datePicker);

        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            // DatePicker and Calendar both count months from 0, so the month passes straight
            // across.
            date.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            builder.listener.onTimeSelect(date.getTime(), v);
            dismiss();
        });
    }

    private static TextView button(Context context, String text, Integer color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setPadding(32, 24, 32, 24);
        if (color != null) {
            button.setTextColor(color);
        }
        return button;
    }

    public void show() {
        // Keeps the panel from being added twice, which addView would reject while it already has
        // a parent.
        if (!isShowing()) {
            decorView.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void dismiss() {
        decorView.removeView(rootView);
    }
}
