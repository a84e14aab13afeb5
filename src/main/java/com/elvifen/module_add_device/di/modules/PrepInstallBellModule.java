/*
 * Hands the View it was built with to Dagger, so the installation presenter's @Inject constructor
 * receives the screen that created this module.
 */
package com.elvifen.module_add_device.di.modules;

import com.elvifen.module_add_device.contract.PrepInstallBellContract;

import dagger.Module;
import dagger.Provides;

@Module
public class PrepInstallBellModule {
    private final PrepInstallBellContract.View view;

    public PrepInstallBellModule(PrepInstallBellContract.View view) {
        this.view = view;
    }

    @Provides
    PrepInstallBellContract.View provideView() {
        return view;
    }
}
