/*
 * Pairs an empty View and Presenter for the device type picker, each resting only on the base MVP
 * interfaces.
 */
package com.elvifen.module_add_device.contract;

import com.fenrofen.base.base.BasePresenter;
import com.fenrofen.base.base.BaseView;

public interface AddSeriesTypeContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter {
    }
}
