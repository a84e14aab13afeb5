/*
 * Dagger component that fills MessageDeviceFragment's injected fields using the bindings
 * MessageDeviceModule provides.
 */
package com.dormelin.weeye.di.components.device;

import com.dormelin.weeye.di.modules.device.MessageDeviceModule;
import com.dormelin.weeye.view.fragment.MessageDeviceFragment;

import dagger.Component;

@Component(modules = MessageDeviceModule.class)
public interface MessageDeviceComponent {
    void inject(MessageDeviceFragment fragment);
}
