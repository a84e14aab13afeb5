/*
 * Tells other modules, through an ARouter service at /app/login/activityis, whether a given
 * context or activity is one of this app's screen classes. Every method is a plain instanceof
 * test, so subclasses also match and a null argument yields false. No state is kept between calls.
 */
package com.dormelin.weeye.arouter_skip;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenrofen.base.route_name.route_interface.LoginActivityContextInterface;
import com.dormelin.weeye.view.activity.MainActivity;
import com.dormelin.weeye.view.activity.device.MultiVideoActivity;
import com.dormelin.weeye.view.activity.device.SingleVideoPlayActivity;
import com.dormelin.weeye.view.activity.message.ImagePagerActivity;
import com.dormelin.weeye.view.activity.setting.CloudPlanActivity;
import com.dormelin.weeye.view.activity.user.LoginActivity;
import com.dormelin.weeye.view.activity.user.ScreenPreviewActivity;

@Route(path = "/app/login/activityis")
public class LoginActivityCOntextInterfaceImpl implements LoginActivityContextInterface {

    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isLogin(Context context) {
        // Unlike isLoginActivity below, this accepts any Context. A service or application context
        // simply yields false.
        if (context instanceof LoginActivity) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isMultiVideoActivity(Activity activity) {
        // Matches MultiVideoActivity and any subclass of it.
        if (activity instanceof MultiVideoActivity) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isImagePagerActivity(Activity activity) {
        if (activity instanceof ImagePagerActivity) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isScreenPreviewActivity(Activity activity) {
        if (activity instanceof ScreenPreviewActivity) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gives the same answer as isLogin whenever the argument is an Activity.
     */
    @Override
    public boolean isLoginActivity(Activity activity) {
        if (activity instanceof LoginActivity) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isCloudPlanActivity(Activity activity) {
        if (activity instanceof CloudPlanActivity) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isMainActivity(Activity in) {
        if (in instanceof MainActivity) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isSingleVideoPlayActivity(Activity activity) {
        // True only when the activity is a SingleVideoPlayActivity or one of its subclasses.
        if (activity instanceof SingleVideoPlayActivity) {
            return true;
        } else {
            return false;
        }
    }
}
