/*
 * Hands the View it was built with to Dagger, so the search presenter's @Inject constructor
 * receives the screen that created this module.
 */
package com.elvifen.module_add_device.di.modules;

import com.elvifen.module_add_device.contract.SearchDeviceContract;

import dagger.Module;
import dagger.Provides;

@Module
public class SearchDeviceModule {
    private final SearchDeviceContract.View view;

    public SearchDeviceModule(SearchDeviceContract.View view) {
        this.view = view;
    }

    @Provides
    SearchDeviceContract.View provideView() {
        return view;
    }
}
