/*
 * Gives Dagger the view passed to the constructor as MainContract.View, so every request for that
 * type gets this one object.
 */
package com.dormelin.weeye.di.modules;

import com.dormelin.weeye.presenter.MainContract;

import dagger.Module;
import dagger.Provides;

@Module
public class MainModule {
    private final MainContract.View view;

    public MainModule(MainContract.View view) {
        this.view = view;
    }

    @Provides
    MainContract.View provideView() {
        return view;
    }
}
