package com.fenrofen.base.view;

import com.fenrofen.base.R;

/**
 * The home page guide's explanation: the card plays live video.
 */
public class GuideComponentSecond extends GuideTextComponent {
    public GuideComponentSecond() {
        super(R.string.home_guide_play);
    }
}
