/*
 * Full-screen picture screen; its only code hands the preview title string resource to
 * SimpleActivity's constructor.
 */
package com.dormelin.weeye.view.activity.user;

import com.dormelin.weeye.R;
import com.fenrofen.base.base.activity.SimpleActivity;

/**
 * A picture shown full screen.
 */
public class ScreenPreviewActivity extends SimpleActivity {
    public ScreenPreviewActivity() {
        super(R.string.main_screen_preview_title);
    }
}
