package com.fenrofen.base.view;

import com.fenrofen.base.R;

/**
 * The home page guide's explanation: the card's options button.
 */
public class GuideComponentThird extends GuideTextComponent {
    public GuideComponentThird() {
        super(R.string.home_guide_set);
    }
}
