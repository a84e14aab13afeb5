/*
 * Hands the View it was built with to Dagger, so the picker presenter's @Inject constructor
 * receives the screen that created this module.
 */
package com.elvifen.module_add_device.di.modules;

import com.elvifen.module_add_device.contract.AddSeriesTypeContract;

import dagger.Module;
import dagger.Provides;

@Module
public class AddSeriesTypeModule {
    private final AddSeriesTypeContract.View view;

    public AddSeriesTypeModule(AddSeriesTypeContract.View view) {
        this.view = view;
    }

    @Provides
    AddSeriesTypeContract.View provideView() {
        return view;
    }
}
