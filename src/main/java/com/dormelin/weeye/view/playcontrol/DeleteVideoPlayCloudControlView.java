/*
 * A cloud playback control with the delete icon and label; a tap is handed to the shared
 * PlayControlImp's onDeleteVideo.
 */
package com.dormelin.weeye.view.playcontrol;

import android.content.Context;

import com.dormelin.weeye.R;
import com.fenrofen.base.view.widget.playcontrolview.PlayControlImp;

/** The cloud playback's delete button. */
public class DeleteVideoPlayCloudControlView extends BasePlayCloudControlView {

    public DeleteVideoPlayCloudControlView(Context context, ViewStyle viewStyle, PlayControlImp playControlImp) {
        super(context, viewStyle, playControlImp, R.drawable.ic_play_control_delete, R.string.play_control_delete);
    }

    @Override
    protected void onControlClick() {
        // The listener decides what deleting means; when the listener is the playback page's, this
        // reaches its onDeleteCloudVideoClick.
        playControlImp.onDeleteVideo();
    }
}
