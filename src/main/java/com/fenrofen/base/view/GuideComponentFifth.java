package com.fenrofen.base.view;

import com.fenrofen.base.R;

/**
 * The message list guide's explanation: the message's kind and time.
 */
public class GuideComponentFifth extends GuideTextComponent {
    public GuideComponentFifth() {
        super(R.string.msg_guide_des);
    }
}
