/*
 * Wraps a PopupWindow that holds the photo source buttons; the caller builds it, places it with
 * showAtLocation and closes it with dismiss.
 */
package com.dormelin.weeye.view.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dormelin.weeye.R;

/** The bottom choice of where a photo comes from: camera, gallery or cancel, each told to the listener. */
public class SelectPhotoPop {
    private final PopupWindow popupWindow;

    public SelectPhotoPop(Activity activity, View.OnClickListener itemsOnClick) {
        // Inflated with no parent, since the PopupWindow provides its own container.
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_select_photo, null, false);
        // All three buttons share one listener, which must tell them apart by the clicked view; no
        // button closes the popup, so the listener has to call dismiss.
        view.findViewById(R.id.btn_take_photo).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.btn_pick_photo).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.btn_cancel).setOnClickListener(itemsOnClick);
        // Full width, as tall as its content, and focusable (the last argument), so it takes input
        // focus while it is shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
