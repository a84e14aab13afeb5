package com.elvifen.module_add_device.contract;

import com.fenrofen.base.base.BasePresenter;
import com.fenrofen.base.base.BaseView;

public interface PrepInstallBellContract {

    interface View extends BaseView {
        /** Shows the voice prompt icon as on or off. */
        void switchSoundIcon(boolean isOpen);
    }

    interface Presenter extends BasePresenter {
    }
}
