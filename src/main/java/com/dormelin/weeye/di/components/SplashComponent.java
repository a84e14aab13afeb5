/*
 * Dagger component that fills SplashActivity's injected fields from SplashModule's bindings.
 */
package com.dormelin.weeye.di.components;

import com.dormelin.weeye.SplashActivity;
import com.dormelin.weeye.di.modules.SplashModule;

import dagger.Component;

@Component(modules = SplashModule.class)
public interface SplashComponent {
    void inject(SplashActivity activity);
}
