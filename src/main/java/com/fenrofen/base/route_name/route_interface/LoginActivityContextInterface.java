package com.fenrofen.base.route_name.route_interface;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Tells the base module which of the app's screens a context or activity is. Served by ARouter.
 */
public interface LoginActivityContextInterface extends IProvider {
    boolean isLogin(Context context);

    boolean isMultiVideoActivity(Activity activity);

    boolean isImagePagerActivity(Activity activity);

    boolean isScreenPreviewActivity(Activity activity);

    boolean isLoginActivity(Activity activity);

    boolean isCloudPlanActivity(Activity activity);

    boolean isMainActivity(Activity activity);

    boolean isSingleVideoPlayActivity(Activity activity);
}
