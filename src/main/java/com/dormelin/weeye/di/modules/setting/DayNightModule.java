/*
 * Gives Dagger the view passed to the constructor as DayNightContract.View, so every request for
 * that type receives this same object.
 */
package com.dormelin.weeye.di.modules.setting;

import com.dormelin.weeye.presenter.setting.DayNightContract;

import dagger.Module;
import dagger.Provides;

@Module
public class DayNightModule {
    private final DayNightContract.View view;

    public DayNightModule(DayNightContract.View view) {
        this.view = view;
    }

    @Provides
    DayNightContract.View provideView() {
        return view;
    }
}
