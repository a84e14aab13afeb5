package com.fenrofen.base.route_name.route_interface;

import com.fenrofen.sdk.bean.CameraInfo;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The app's doorbell call screen, as the other modules reach it. Served by ARouter.
 */
public interface BellCallActivitynterface extends IProvider {
    void finish();

    /** True when a doorbell call screen is open (the name says the opposite). */
    boolean isNull();

    CameraInfo getCameraInfo();
}
