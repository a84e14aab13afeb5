/*
 * A cloud playback control with the screenshot icon and label; each tap is handed to the shared
 * PlayControlImp's onScreenshot.
 */
package com.dormelin.weeye.view.playcontrol;

import android.content.Context;

import com.dormelin.weeye.R;
import com.fenrofen.base.view.widget.playcontrolview.PlayControlImp;

/** The cloud playback's screenshot button. */
public class ScreenShotPlayCloudControlView extends BasePlayCloudControlView {

    public ScreenShotPlayCloudControlView(Context context, ViewStyle viewStyle, PlayControlImp playControlImp) {
        super(context, viewStyle, playControlImp, R.drawable.ic_play_control_screenshot, R.string.play_control_screenshot);
    }

    @Override
    protected void onControlClick() {
        // No state is kept here, so every tap asks for a new screenshot; on the playback page, the
        // presenter's play mode for that page's type takes it.
        playControlImp.onScreenshot();
    }
}
