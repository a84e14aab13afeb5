package com.dormelin.weeye;

import android.view.View;

/**
 * A click listener for layouts that name a screen in their tag: a tap tells the listener that
 * name. mainDrawerClickListener is the main screen's (it opens the drawer) while that screen
 * lives.
 */
public class CommonClickForClickIntentLayout implements View.OnClickListener {
    public static CommonClickForClickIntentLayout mainDrawerClickListener;

    private final OnLayoutClickListener listener;

    public CommonClickForClickIntentLayout(OnLayoutClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view.getTag() == null ? null : view.getTag().toString());
    }
}
