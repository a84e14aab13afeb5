package com.fenrofen.base.route_name.route_interface;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The app's main screen, as the other modules reach it. Served by ARouter.
 */
public interface MainActivityInterface extends IProvider {
    /** True when the main screen exists (the name says the opposite). */
    boolean isNull();

    void finish();

    Context getInstance();
}
