/*
 * Dagger component that builds the picker screen's graph from AddSeriesTypeModule and fills the
 * activity's injected fields through inject.
 */
package com.elvifen.module_add_device.di.components;

import com.elvifen.module_add_device.di.modules.AddSeriesTypeModule;
import com.elvifen.module_add_device.view.AddSeriesTypeActivity;

import dagger.Component;

@Component(modules = AddSeriesTypeModule.class)
public interface AddSeriesTypeComponent {
    void inject(AddSeriesTypeActivity activity);
}
