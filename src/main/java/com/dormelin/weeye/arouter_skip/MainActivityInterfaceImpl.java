/*
 * Gives other modules access to the main screen as an ARouter service at /app/mainActivity. All
 * three calls go through MainActivity's static instance. finish skips when there is none, and
 * getInstance hands that activity back as a plain Context, so callers should allow for null just
 * as finish does.
 */
package com.dormelin.weeye.arouter_skip;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenrofen.base.route_name.route_interface.MainActivityInterface;
import com.dormelin.weeye.view.activity.MainActivity;

@Route(path = "/app/mainActivity")
public class MainActivityInterfaceImpl implements MainActivityInterface {

    @Override
    public void init(Context context) {

    }

    // true when a MainActivity instance exists
    @Override
    public boolean isNull() {
        return MainActivity.getInstance() != null;
    }

    @Override
    public void finish() {
        if (MainActivity.getInstance() != null) { //关闭主界面
            MainActivity.getInstance().finish();
        }
    }

    @Override
    public Context getInstance() {
        return MainActivity.getInstance();
    }
}
