/*
 * Gives Dagger the view passed to the constructor as MessageDeviceContract.View, so every request
 * for that type receives this same single object.
 */
package com.dormelin.weeye.di.modules.device;

import com.dormelin.weeye.presenter.device.MessageDeviceContract;

import dagger.Module;
import dagger.Provides;

@Module
public class MessageDeviceModule {
    private final MessageDeviceContract.View view;

    public MessageDeviceModule(MessageDeviceContract.View view) {
        this.view = view;
    }

    @Provides
    MessageDeviceContract.View provideView() {
        return view;
    }
}
