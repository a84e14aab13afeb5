/*
 * A base main tab whose whole view is one TextView, filled with the string resource id that the
 * subclass passes to the constructor.
 */
package com.dormelin.weeye.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormelin.weeye.R;
import com.fenrofen.base.base.BaseFragment;

/**
 * A main tab that shows one line of text.
 */
public abstract class TextTabFragment extends BaseFragment {
    /**
     * A string resource id, not a count; it is shown through setText(int).
     */
    private final int text;

    protected TextTabFragment(int text) {
        this.text = text;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must itself be a TextView, or this cast fails.
        TextView view = (TextView) inflater.inflate(R.layout.fragment_main_text, container, false);
        view.setText(text);
        return view;
    }
}
