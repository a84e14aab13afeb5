/*
 * Lets other modules control the floating preview as an ARouter service at
 * /app/previewService/stop. stopFloatWindow delegates to a static call with the caller's context.
 * The other methods read PreviewService's static instance, and the device-ID read is unchecked, so
 * callers test isNull, then isNullCameraInfo, before calling getDeviceId.
 */
package com.dormelin.weeye.arouter_skip;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenrofen.base.route_name.route_interface.PreviewServiceInterface;
import com.dormelin.weeye.service.PreviewService;

@Route(path = "/app/previewService/stop")
public class PreviewServiceInterfaceImpl implements PreviewServiceInterface {

    @Override
    public void init(Context context) {

    }

    @Override
    public void stopFloatWindow(Context context) {
        PreviewService.stopFloatWindow(context);
    }

    // true when a PreviewService instance exists
    @Override
    public boolean isNull() {
        return PreviewService.getInstance() != null;
    }

    @Override
    public boolean isNullCameraInfo() {
        return PreviewService.getInstance().getCameraInfo() != null;
    }

    @Override
    public String getDeviceId() {
        return PreviewService.getInstance().getCameraInfo().getDeviceID();
    }
}
