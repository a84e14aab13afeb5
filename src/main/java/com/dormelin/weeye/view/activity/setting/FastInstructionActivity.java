package com.dormelin.weeye.view.activity.setting;

import com.dormelin.weeye.R;
import com.fenrofen.base.base.activity.SimpleActivity;

/** The quick installation guide. A screen the app only names: it reads the extras it is sent and shows its title. */
public class FastInstructionActivity extends SimpleActivity {
    public FastInstructionActivity() {
        super(R.string.home_fast_guide);
    }
}
