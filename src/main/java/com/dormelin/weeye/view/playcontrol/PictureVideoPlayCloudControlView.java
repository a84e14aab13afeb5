package com.dormelin.weeye.view.playcontrol;

import android.content.Context;

import com.dormelin.weeye.R;
import com.fenrofen.base.view.widget.playcontrolview.PlayControlImp;

/** The cloud playback's zoom button: switches the picture's zoom on and off (shown selected while on). */
public class PictureVideoPlayCloudControlView extends BasePlayCloudControlView {

    public PictureVideoPlayCloudControlView(Context context, ViewStyle viewStyle, PlayControlImp playControlImp) {
        super(context, viewStyle, playControlImp, R.drawable.ic_play_control_zoom, R.string.play_control_zoom);
    }

    @Override
    protected void onControlClick() {
        setSelected(!isSelected());
    }
}
