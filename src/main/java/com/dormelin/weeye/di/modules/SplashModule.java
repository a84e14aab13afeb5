/*
 * Gives Dagger the view passed to the constructor as SplashContract.View, so every request for
 * that type gets this one object.
 */
package com.dormelin.weeye.di.modules;

import com.dormelin.weeye.presenter.SplashContract;

import dagger.Module;
import dagger.Provides;

@Module
public class SplashModule {
    private final SplashContract.View view;

    public SplashModule(SplashContract.View view) {
        this.view = view;
    }

    @Provides
    SplashContract.View provideView() {
        return view;
    }
}
