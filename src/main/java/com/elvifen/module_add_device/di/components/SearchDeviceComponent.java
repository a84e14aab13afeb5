/*
 * Dagger component that builds the search screen's graph from SearchDeviceModule and fills that
 * activity's injected fields.
 */
package com.elvifen.module_add_device.di.components;

import com.elvifen.module_add_device.di.modules.SearchDeviceModule;
import com.elvifen.module_add_device.view.SearchDeviceActivity;

import dagger.Component;

@Component(modules = SearchDeviceModule.class)
public interface SearchDeviceComponent {
    void inject(SearchDeviceActivity activity);
}
