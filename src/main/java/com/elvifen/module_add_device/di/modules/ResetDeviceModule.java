/*
 * Hands the View it was built with to Dagger, so the reset presenter's @Inject constructor
 * receives the screen that created this module.
 */
package com.elvifen.module_add_device.di.modules;

import com.elvifen.module_add_device.contract.ResetDeviceContract;

import dagger.Module;
import dagger.Provides;

@Module
public class ResetDeviceModule {
    private final ResetDeviceContract.View view;

    public ResetDeviceModule(ResetDeviceContract.View view) {
        this.view = view;
    }

    @Provides
    ResetDeviceContract.View provideView() {
        return view;
    }
}
