package com.dormelin.weeye.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dormelin.weeye.presenter.device.SingleVideoPlayContract;
import com.dormelin.weeye.presenter.device.SingleVideoPlayPresenter;
import com.fenrofen.base.view.widget.playcontrolview.BasePlayControlView;
import com.fenrofen.base.view.widget.playcontrolview.PlayControlImp;

import java.util.List;

/**
 * A playback page of the video screen (argument "type": 1 card, 2 cloud), run by the screen's
 * presenter. Its layout's views are bound when it is created; its control buttons act on the play
 * mode of its type, and the screen (the view callback) shows the results.
 */
public abstract class PlaybackSdFragment extends BasePlayToolFragment {
    protected SingleVideoPlayPresenter presenter;
    protected List<BasePlayControlView> featuresViews;
    protected View fragmentView;
    protected boolean isPause;

    private final PlayControlImp playControlImp = new PlayControlImp() {
        @Override
        public void onScreenshot() {
            presenter.getPlayVideoMode(playType()).onScreenshot(playType());
        }

        @Override
        public void onRecordVideo(boolean start) {
            if (start) {
                presenter.startRecordVideo(playType());
            } else {
                presenter.stopRecordVideo(playType());
            }
        }

        @Override
        public void onDeleteVideo() {
            onDeleteCloudVideoClick();
        }
    };

    public void setPresenter(SingleVideoPlayPresenter presenter) {
        this.presenter = presenter;
    }

    protected abstract int getLayoutResId();

    private int playType() {
        return getArguments().getInt("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, fragmentView);
        initView(inflater, playControlImp);
        return fragmentView;
    }

    /** Sets the page up once its views are bound; the control buttons report to {@code playControlImp}. */
    protected void initView(LayoutInflater inflater, PlayControlImp playControlImp) {
    }

    /** The video screen, which shows what the play mode reports (null outside it). */
    public SingleVideoPlayContract.View getViewCallback() {
        return getActivity() instanceof SingleVideoPlayContract.View ? (SingleVideoPlayContract.View) getActivity() : null;
    }

    /** Picks the day to play back (the play mode's calendar). */
    public void showCalendarView() {
        presenter.getPlayVideoMode(playType()).showCalendar();
    }

    /** The delete button was tapped. */
    public void onDeleteCloudVideoClick() {
    }

    /** Hides the page's alarm list. */
    public void closeAlarmList() {
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }
}
