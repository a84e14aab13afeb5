package com.dormelin.weeye.view.playcontrol;

import android.content.Context;

import com.dormelin.weeye.R;
import com.fenrofen.base.view.widget.playcontrolview.PlayControlImp;

/** The cloud playback's record button: a tap starts recording, the next one stops it (shown selected meanwhile). */
public class RecordVideoPlayCloudControlView extends BasePlayCloudControlView {

    public RecordVideoPlayCloudControlView(Context context, ViewStyle viewStyle, PlayControlImp playControlImp) {
        super(context, viewStyle, playControlImp, R.drawable.ic_play_control_record, R.string.play_control_record);
    }

    @Override
    protected void onControlClick() {
        setSelected(!isSelected());
        playControlImp.onRecordVideo(isSelected());
    }
}
