package com.fenrofen.base.view;

import com.fenrofen.base.R;

/**
 * The message list guide's explanation: the alarm picture (tap to open it).
 */
public class GuideComponentSixth extends GuideTextComponent {
    public GuideComponentSixth() {
        super(R.string.msg_guide_img);
    }
}
