/*
 * Dagger component that fills MotionActivity's injected fields from the bindings MotionModule
 * provides.
 */
package com.dormelin.weeye.di.components.setting;

import com.dormelin.weeye.di.modules.setting.MotionModule;
import com.dormelin.weeye.view.activity.setting.MotionActivity;

import dagger.Component;

@Component(modules = MotionModule.class)
public interface MotionComponent {
    void inject(MotionActivity activity);
}
