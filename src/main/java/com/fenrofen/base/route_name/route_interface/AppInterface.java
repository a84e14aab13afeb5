package com.fenrofen.base.route_name.route_interface;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The app's live-view and customer-service screens, as the other modules reach them. Served by ARouter.
 */
public interface AppInterface extends IProvider {
    /** True when a live-view screen is open (the name says the opposite). */
    boolean isNullSingleVideoPlayActivity();

    boolean isNullSingleVideoPlayActivityCameraInfo();

    String getSingleVideoPlayActivityDeviceId();

    void setSingleVideoPlayActivityNotShowFloat(boolean have);

    void setSingleVideoPlayActivityFinish();

    void setSingleVideoPlayActivityStopPlay();

    void startCustomerService(Context context, String deviceIdOrCusName, String lid, int msgMode, String questionType, String title, String questionId);
}
