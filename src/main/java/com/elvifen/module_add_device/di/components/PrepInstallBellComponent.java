/*
 * Dagger component that builds the installation step's graph from PrepInstallBellModule and fills
 * that activity's injected fields through inject.
 */
package com.elvifen.module_add_device.di.components;

import com.elvifen.module_add_device.di.modules.PrepInstallBellModule;
import com.elvifen.module_add_device.view.PrepInstallBellActivity;

import dagger.Component;

@Component(modules = PrepInstallBellModule.class)
public interface PrepInstallBellComponent {
    void inject(PrepInstallBellActivity activity);
}
