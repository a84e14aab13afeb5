package com.fenrofen.base.view;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.binioter.guideview.Component;
import com.fenrofen.base.R;

/**
 * The home page guide's explanation: the card's options button.
 */
public class GuideComponentThird implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        TextView text = new TextView(inflater.getContext());
        text.setTextColor(Color.WHITE);
        text.setText(R.string.home_guide_set);
        return text;
    }
}
