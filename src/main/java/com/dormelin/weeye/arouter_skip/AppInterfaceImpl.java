/*
 * Exposes the single-video playback screen and the customer-service entry to other modules as an
 * ARouter service at /app/appInterface. Each method reads SingleVideoPlayActivity's static
 * instance at call time, so results follow whichever screen is live then. The device-ID read
 * chains through the presenter's camera info without checks, so callers test for the instance,
 * then for camera info, before reading it.
 */
package com.dormelin.weeye.arouter_skip;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenrofen.base.route_name.route_interface.AppInterface;
import com.dormelin.weeye.view.activity.customer.CustomerServiceActivity;
import com.dormelin.weeye.view.activity.device.SingleVideoPlayActivity;

@Route(path = "/app/appInterface")
public class AppInterfaceImpl implements AppInterface {
    // true when a SingleVideoPlayActivity instance exists
    @Override
    public boolean isNullSingleVideoPlayActivity() {
        return SingleVideoPlayActivity.getInstance() != null;
    }

    @Override
    public boolean isNullSingleVideoPlayActivityCameraInfo() {
        // Dereferences the instance with no check, so call it only after
        // isNullSingleVideoPlayActivity has returned true.
        return SingleVideoPlayActivity.getInstance().getPresenter().getCameraInfo() != null;
    }

    @Override
    public String getSingleVideoPlayActivityDeviceId() {
        return SingleVideoPlayActivity.getInstance().getPresenter().getCameraInfo().getDeviceID();
    }

    @Override
    public void setSingleVideoPlayActivityNotShowFloat(boolean have) {
        SingleVideoPlayActivity.getInstance().setNotShowFloat(have);
    }

    @Override
    public void setSingleVideoPlayActivityFinish() {
        // Like the two methods above, this assumes an instance exists. Only the stop method below
        // guards against a missing one.
        SingleVideoPlayActivity.getInstance().finish();
    }

    @Override
    public void setSingleVideoPlayActivityStopPlay() {
        if (SingleVideoPlayActivity.getInstance() != null) { //如果没开摄像头还是空,跳过不停止播放
            SingleVideoPlayActivity.getInstance().stopPlay(SingleVideoPlayActivity.getInstance().getCurrentPosition());
        }
    }

    @Override
    public void startCustomerService(Context context, String deviceIdOrCusName, String lid, int msgMode, String questionType, String title, String questionId) {
        // Forwards all seven arguments unchanged to CustomerServiceActivity.startQuestion.
        CustomerServiceActivity.startQuestion(context, deviceIdOrCusName, lid, msgMode, questionType, title, questionId);
    }

    @Override
    public void init(Context context) {

    }
}
