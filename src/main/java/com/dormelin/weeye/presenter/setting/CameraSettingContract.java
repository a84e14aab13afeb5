/*
 * Declares what the device settings hub screen offers its presenter: the parameter list or an
 * empty state, the status of the parameter read, and one callback per change, delete, reset or
 * unbind, each told whether it worked. The presenter side adds nothing to BasePresenter.
 */
package com.dormelin.weeye.presenter.setting;

import com.fenrofen.base.base.BasePresenter;
import com.fenrofen.base.base.BaseView;

public interface CameraSettingContract {

    interface View extends BaseView {
        void showScrollView();

        void showEmpty();

        /** -1 not fetched, 0 fetching, 1 fetched, 2 failed. */
        int getParamsStatus();

        /**
         * Called with the outcome of the parameter read; the list is shown after it either way.
         */
        void ShowGetDeviceParams(boolean isSuccess);

        void switchAlarmPush(boolean isSuccess);

        void showSetNickname(boolean isSuccess);

        void showDeleteDevice(boolean isSuccess);

        void showSwitchH265Enable(boolean isSuccess);

        void showSwitchResetDevice(boolean isSuccess);

        void showSwitchLed(boolean isSuccess);

        void showSwitchHumanTrack(boolean isSuccess);

        void showSwitchHumanFrame(boolean isSuccess);

        /**
         * Only called after an unbind succeeds; a failed unbind shows a toast instead.
         */
        void hideUnbindBtn();
    }

    interface Presenter extends BasePresenter {

    }
}
