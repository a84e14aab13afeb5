package com.fenrofen.base.view;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.binioter.guideview.Component;
import com.fenrofen.base.R;

/**
 * The home page guide's explanation: the card plays live video.
 */
public class GuideComponentSecond implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        TextView text = new TextView(inflater.getContext());
        text.setTextColor(Color.WHITE);
        text.setText(R.string.home_guide_play);
        return text;
    }
}
