package com.fenrofen.base.view;

import com.fenrofen.base.R;

/**
 * The home page guide's explanation: the family name switches families.
 */
public class GuideComponentFirst extends GuideTextComponent {
    public GuideComponentFirst() {
        super(R.string.home_guide_family);
    }
}
