/*
 * Contract for the doorbell-call screen. The view switches between prepare, accept, talking, voice
 * and refresh states, renders video into a PPSGLSurfaceView and reports the talk and sound
 * toggles. The presenter loads voice mails and device parameters.
 */
package com.dormelin.weeye.presenter.device;

import com.fenrofen.base.base.BasePresenter;
import com.fenrofen.base.base.BaseView;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.listener.FenrofenSetPwdDeviceListener;
import com.dormelin.ppsplayer.PPSGLSurfaceView;

public interface BellCallContract {

    interface View extends BaseView {

        void goVoiceBellTalk();

        void closeActivity();

        void showPrepareView(boolean firstAccept, String reson);//准备中..

        void showTalkingView(boolean doubleTalk, boolean isGoToDeviceList);

        void showRefreshView();

        void resetCallView();

        void hideCallCallView();

        void showAcceptView();

        void showVoiceView(boolean isCall);

        void showImageContent(String url);

        PPSGLSurfaceView getVideoView();

        void showReceiveAgain(BaseJSONObject value);

           void  hideVideoLoadingView();

        boolean isTalkCheck();

        boolean isSoundCheck();

        void setVoiceIcon();

        /**
         * The password dialog reports its outcome through the supplied
         * FenrofenSetPwdDeviceListener.
         */
        void setVideoPwdDialog(final FenrofenSetPwdDeviceListener listener);

        void hideLoadingView();

        void showLoading();

        void updateSpeakTime(String time);
    }

    interface Presenter extends BasePresenter {
        void getVoiceMailList();

        void getDeviceparams();
    }
}
