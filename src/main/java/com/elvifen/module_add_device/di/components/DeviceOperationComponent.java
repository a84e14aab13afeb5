/*
 * Dagger component that builds the scan guide's graph from DeviceOperationModule and fills that
 * activity's injected fields through inject.
 */
package com.elvifen.module_add_device.di.components;

import com.elvifen.module_add_device.di.modules.DeviceOperationModule;
import com.elvifen.module_add_device.view.DeviceOperationActivity;

import dagger.Component;

@Component(modules = DeviceOperationModule.class)
public interface DeviceOperationComponent {
    void inject(DeviceOperationActivity activity);
}
