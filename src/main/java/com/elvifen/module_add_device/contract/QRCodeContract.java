package com.elvifen.module_add_device.contract;

import android.graphics.Bitmap;

import com.fenrofen.base.base.BasePresenter;
import com.fenrofen.base.base.BaseView;

public interface QRCodeContract {

    interface View extends BaseView {
        /** A token for the code is being fetched (true) or the fetch has ended (false). */
        void showGetQRCodeToken(boolean isloading);

        void showQRCode(Bitmap bitmap);
    }

    interface Presenter extends BasePresenter {
    }
}
