package com.fenrofen.base.view.widget.playcontrolview;

/** What the video screen's control buttons ask of the page that holds them. */
public interface PlayControlImp {
    /** Take a picture of the video. */
    void onScreenshot();

    /** Start ({@code start}) or stop recording the video. */
    void onRecordVideo(boolean start);

    /** Delete recordings. */
    void onDeleteVideo();
}
