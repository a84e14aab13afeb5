/*
 * Lets other modules reach the live doorbell-call screen as an ARouter service at
 * /app/bellCallActivity. Each call reads BellCallActivity's static instance when invoked. finish
 * guards against a missing instance but getCameraInfo does not, so callers check isNull first.
 */
package com.dormelin.weeye.arouter_skip;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenrofen.base.route_name.route_interface.BellCallActivitynterface;
import com.fenrofen.sdk.bean.CameraInfo;
import com.dormelin.weeye.view.activity.device.BellCallActivity;

@Route(path = "/app/bellCallActivity")
public class BellCallActivitynterfaceImpl implements BellCallActivitynterface {

    @Override
    public void init(Context context) {

    }

    @Override
    public void finish() {
        if (BellCallActivity.getInstance() != null) { //挂断门铃
            BellCallActivity.getInstance().finish();
        }
    }

    // true when a BellCallActivity instance exists
    @Override
    public boolean isNull() {
        return BellCallActivity.getInstance() != null;
    }

    @Override
    public CameraInfo getCameraInfo() {
        // Returns the activity's bell info as this interface's CameraInfo.
        return BellCallActivity.getInstance().getBellInfo();
    }
}
