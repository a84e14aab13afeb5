package com.fenrofen.base.view.pickerview.listener;

import android.view.View;

import java.util.Date;

/** The date picked in a TimePickerView, and the button that confirmed it. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
