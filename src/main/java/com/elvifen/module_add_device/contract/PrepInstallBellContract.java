/*
 * Pairs a View and Presenter for the doorbell installation step. The View adds nothing beyond the
 * base view and the voice prompt icon callback it inherits.
 */
package com.elvifen.module_add_device.contract;

import com.fenrofen.base.base.BasePresenter;
import com.fenrofen.base.base.BaseView;
import com.elvifen.module_add_device.presenter.VoicePromptPresenter;

public interface PrepInstallBellContract {

    interface View extends BaseView, VoicePromptPresenter.View {
    }

    interface Presenter extends BasePresenter {
    }
}
