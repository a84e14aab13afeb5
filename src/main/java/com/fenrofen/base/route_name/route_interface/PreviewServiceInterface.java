package com.fenrofen.base.route_name.route_interface;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The app's floating preview service, as the base module reaches it. Served by ARouter.
 */
public interface PreviewServiceInterface extends IProvider {
    void stopFloatWindow(Context context);

    /** True when the preview service is running (the name says the opposite). */
    boolean isNull();

    /** True when the running preview service has a camera. */
    boolean isNullCameraInfo();

    String getDeviceId();
}
