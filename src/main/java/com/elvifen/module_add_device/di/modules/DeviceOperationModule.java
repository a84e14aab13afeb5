/*
 * Hands the View it was built with to Dagger, so the scan guide presenter's @Inject constructor
 * receives the screen that created this module.
 */
package com.elvifen.module_add_device.di.modules;

import com.elvifen.module_add_device.contract.DeviceOperationContract;

import dagger.Module;
import dagger.Provides;

@Module
public class DeviceOperationModule {
    private final DeviceOperationContract.View view;

    public DeviceOperationModule(DeviceOperationContract.View view) {
        this.view = view;
    }

    @Provides
    DeviceOperationContract.View provideView() {
        return view;
    }
}
