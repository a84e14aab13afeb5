package com.elvifen.module_add_device.contract;

import android.os.Bundle;

import com.fenrofen.base.base.BasePresenter;
import com.fenrofen.base.base.BaseView;
import com.fenrofen.sdk.bean.CameraInfo;

public interface SearchDeviceContract {

    interface View extends BaseView {
        /** The bottom button leads on to the next step (true) instead of home. */
        void setBottomNameNext(boolean isright);

        void onRefreshComplete();

        /** Lets the user rename {@code cameraInfo}. */
        void editDevice(CameraInfo cameraInfo);

        void goSingleVideoPlayActivity(Bundle bundle);
    }

    interface Presenter extends BasePresenter {
    }
}
