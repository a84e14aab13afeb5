/*
 * Shows the alarm-message kinds as rows of a vertical LinearLayout that showList rebuilds whenever
 * the list or the selected index changes, marking the row at curSelectIndex as selected. A row tap
 * stores its index, rebuilds the rows, dismisses the dialog and then hands that kind to the
 * listener. setDataList and setSetCurSelectIndex each rebuild the rows, so they can be called in
 * either order.
 */
package com.dormelin.weeye.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormelin.weeye.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the kind of alarm messages a list shows: one row per kind, the current one marked; a tap
 * picks it and closes the dialog.
 */
public class AlarmMsgTypeSelectDialog extends Dialog {
    private final onMsgTypeSelectedListener listener;
    private final LinearLayout listView;
    private List<AlarmMsgType> dataList = new ArrayList<>();
    /**
     * Starts at 0, so the first row is marked until an index is set. An index outside the list
     * marks no row.
     */
    private int curSelectIndex;

    public interface onMsgTypeSelectedListener {
        void onMsgTypeSelected(AlarmMsgType msgType);
    }

    /** A kind of alarm message: its type (-1 all), icon and name. */
    public static class AlarmMsgType {
        private final int type;
        private final int iconRes;
        private final int typeName;

        public AlarmMsgType(int type, int iconRes, int typeName) {
            this.type = type;
            this.iconRes = iconRes;
            this.typeName = typeName;
        }

        public int getType() {
            return type;
        }

        public int getIconRes() {
            return iconRes;
        }

        /** The name's string resource. */
        public int getTypeName() {
            return typeName;
        }
    }

    public AlarmMsgTypeSelectDialog(Context context, onMsgTypeSelectedListener listener) {
        super(context);
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        listView = new LinearLayout(context);
        listView.setOrientation(LinearLayout.VERTICAL);
        setContentView(listView);
    }

    public void setSetCurSelectIndex(int index) {
        curSelectIndex = index;
        showList();
    }

    public void setDataList(List<AlarmMsgType> dataList) {
        // The list is kept as given, not copied, so later changes to it show only at the next
        // rebuild.
        this.dataList = dataList;
        showList();
    }

    private void showList() {
        listView.removeAllViews();
        for (int i = 0; i < dataList.size(); i++) {
            AlarmMsgType type = dataList.get(i);
            TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_alarm_msg_type, listView, false);
            // getTypeName is a string resource id, so this calls setText(int), which looks the
            // text up.
            row.setText(type.getTypeName());
            row.setCompoundDrawablesWithIntrinsicBounds(type.getIconRes(), 0, 0, 0);
            row.setSelected(i == curSelectIndex);
            // A final copy of i for the click lambda, which cannot capture the changing loop
            // variable.
            int index = i;
            row.setOnClickListener(v -> {
                curSelectIndex = index;
                showList();
                dismiss();
                listener.onMsgTypeSelected(type);
            });
            listView.addView(row);
        }
    }
}
