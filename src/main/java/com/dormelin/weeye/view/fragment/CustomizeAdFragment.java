package com.dormelin.weeye.view.fragment;

import com.dormelin.weeye.R;

/**
 * The brand's own offers tab (only in builds whose bool customize_ad_enable is true).
 */
public class CustomizeAdFragment extends TextTabFragment {
    public CustomizeAdFragment() {
        super(R.string.main_customize_ad_title);
    }

    public static CustomizeAdFragment newInstance() {
        return new CustomizeAdFragment();
    }
}
