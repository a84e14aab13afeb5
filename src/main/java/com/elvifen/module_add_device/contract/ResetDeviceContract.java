package com.elvifen.module_add_device.contract;

import android.os.Bundle;

import com.fenrofen.base.base.BasePresenter;
import com.fenrofen.base.base.BaseView;
import com.elvifen.module_add_device.presenter.VoicePromptPresenter;

public interface ResetDeviceContract {

    /** The voice icon, and the set-up method that follows the reset (each with the flow's extras). */
    interface View extends BaseView, VoicePromptPresenter.View {
        void goRouterWiFiActivity(Bundle bundle);

        void goConfigWifiActivity(Bundle bundle);

        void goDeviceOperationActivity(Bundle bundle);

        void goChimeScanCodeActivity(Bundle bundle);

        void goConnectDeviceActivity(Bundle bundle);

        void goSmartWiFiActivity(Bundle bundle);
    }

    interface Presenter extends BasePresenter {
    }
}
