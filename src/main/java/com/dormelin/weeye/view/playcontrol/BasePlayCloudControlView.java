package com.dormelin.weeye.view.playcontrol;

import android.content.Context;

import com.fenrofen.base.view.widget.playcontrolview.BasePlayControlView;
import com.fenrofen.base.view.widget.playcontrolview.PlayControlImp;

/** A control of the cloud playback page; the page turns it off (greyed, no taps) while it edits. */
public abstract class BasePlayCloudControlView extends BasePlayControlView {

    public BasePlayCloudControlView(Context context, ViewStyle viewStyle, PlayControlImp playControlImp, int iconRes, int nameRes) {
        super(context, viewStyle, playControlImp, iconRes, nameRes);
    }

    public void setUserEnable(boolean enable) {
        setEnabled(enable);
        setAlpha(enable ? 1f : 0.4f);
    }
}
