/*
 * Starts a screen of another module through ARouter by its route path. The overloads add extras,
 * intent flags or a result request.
 */
package com.fenrofen.base.util;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens a screen of another module by its ARouter path.
 */
public class ARouterUtil {

    public static void goActivity(String path) {
        ARouter.getInstance().build(path).navigation();
    }

    public static void goActivity(String path, Bundle bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation();
    }

    public static void goActivity(String path, int flags, Bundle bundle) {
        // The flags go onto the launch intent, and the bundle's entries become its extras.
        ARouter.getInstance().build(path).withFlags(flags).with(bundle).navigation();
    }

    public static void goActivityForResult(String path, Bundle bundle, Activity activity, int requestCode) {
        // The result returns to activity's onActivityResult under requestCode.
        ARouter.getInstance().build(path).with(bundle).navigation(activity, requestCode);
    }
}
