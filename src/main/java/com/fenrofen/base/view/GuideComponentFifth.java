package com.fenrofen.base.view;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.binioter.guideview.Component;
import com.fenrofen.base.R;

/**
 * The message list guide's explanation: the message's kind and time.
 */
public class GuideComponentFifth implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        TextView text = new TextView(inflater.getContext());
        text.setTextColor(Color.WHITE);
        text.setText(R.string.msg_guide_des);
        return text;
    }
}
