/*
 * Dagger component that fills DayNightActivity's injected fields using the bindings DayNightModule
 * provides.
 */
package com.dormelin.weeye.di.components.setting;

import com.dormelin.weeye.di.modules.setting.DayNightModule;
import com.dormelin.weeye.view.activity.setting.DayNightActivity;

import dagger.Component;

@Component(modules = DayNightModule.class)
public interface DayNightComponent {
    void inject(DayNightActivity activity);
}
