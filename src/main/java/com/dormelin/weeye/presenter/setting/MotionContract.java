/*
 * Declares the alarm management screen's callbacks, each told whether the device accepted one
 * change to detection, sensitivity, alarm frequency or the removal alert.
 */
package com.dormelin.weeye.presenter.setting;

import com.fenrofen.base.base.BaseView;

public interface MotionContract {
    interface View extends BaseView {
        void showSwitchMotionEnable(boolean ret);

        void showSetMotionSensitivity(boolean ret);

        void showSetAlarmFrequency(boolean ret);

        void showSwitchHumanDet(boolean ret);

        void showSwitchHumanDetDay(boolean ret);

        void showSwitchHumanDetNight(boolean ret);

        void showSwitchRemoveProtectAlert(boolean ret);
    }
}
