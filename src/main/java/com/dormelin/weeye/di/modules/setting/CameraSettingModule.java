/*
 * Gives Dagger the view passed to the constructor as CameraSettingContract.View, so every request
 * for that type receives this same single object.
 */
package com.dormelin.weeye.di.modules.setting;

import com.dormelin.weeye.presenter.setting.CameraSettingContract;

import dagger.Module;
import dagger.Provides;

@Module
public class CameraSettingModule {
    private final CameraSettingContract.View view;

    public CameraSettingModule(CameraSettingContract.View view) {
        this.view = view;
    }

    @Provides
    CameraSettingContract.View provideView() {
        return view;
    }
}
