/*
 * Gives Dagger the view passed to the constructor as MotionContract.View, so every request for
 * that type gets this one object.
 */
package com.dormelin.weeye.di.modules.setting;

import com.dormelin.weeye.presenter.setting.MotionContract;

import dagger.Module;
import dagger.Provides;

@Module
public class MotionModule {
    private final MotionContract.View view;

    public MotionModule(MotionContract.View view) {
        this.view = view;
    }

    @Provides
    MotionContract.View provideView() {
        return view;
    }
}
