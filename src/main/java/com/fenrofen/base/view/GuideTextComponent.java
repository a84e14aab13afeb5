/*
 * Supplies the guide library's Component view for one guide step as a single white TextView; each
 * subclass passes only its string resource.
 */
package com.fenrofen.base.view;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.binioter.guideview.Component;

/**
 * A guide step's explanation: one line of white text.
 */
public abstract class GuideTextComponent implements Component {
    /**
     * A string resource id, resolved into text only when the view is made.
     */
    private final int text;

    protected GuideTextComponent(int text) {
        this.text = text;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        TextView view = new TextView(inflater.getContext());
        view.setTextColor(Color.WHITE);
        view.setText(text);
        return view;
    }
}
