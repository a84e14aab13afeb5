/*
 * Pairs a splash view that can open the main, login, bell-call or device-message screen with a
 * presenter that adds nothing beyond BasePresenter.
 */
package com.dormelin.weeye.presenter;

import android.os.Bundle;

import com.fenrofen.base.base.BasePresenter;
import com.fenrofen.base.base.BaseView;

public interface SplashContract {

    interface View extends BaseView {

        void goMainActivity(int flag);

        void goLoginActivity();

        void goBellCallActivity(String jsonObj);

        void goMessageDevice(String deviceName, long deviceId, String deviceUUID, String channel, Bundle extras);
    }

    interface Presenter extends BasePresenter {

    }
}
