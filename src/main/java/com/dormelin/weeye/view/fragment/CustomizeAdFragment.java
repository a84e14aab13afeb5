package com.dormelin.weeye.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormelin.weeye.R;
import com.fenrofen.base.base.BaseFragment;

/**
 * The brand's own offers tab (only in builds whose bool customize_ad_enable is true).
 */
public class CustomizeAdFragment extends BaseFragment {

    public static CustomizeAdFragment newInstance() {
        return new CustomizeAdFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = (TextView) inflater.inflate(R.layout.fragment_main_text, container, false);
        view.setText(R.string.main_customize_ad_title);
        return view;
    }
}
