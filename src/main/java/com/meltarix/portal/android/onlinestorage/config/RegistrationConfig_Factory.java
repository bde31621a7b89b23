/*
 * Builds RegistrationConfig objects for Dagger from a Provider of Android Context. create wraps
 * the provider, and get pulls a Context from it each time and hands it to newInstance, which calls
 * the constructor, so nothing is cached.
 */
package com.meltarix.portal.android.onlinestorage.config;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RegistrationConfig_Factory implements Factory<RegistrationConfig> {
    private final Provider<Context> contextProvider;

    private RegistrationConfig_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public RegistrationConfig get() {
        return newInstance(contextProvider.get());
    }

    public static RegistrationConfig_Factory create(Provider<Context> contextProvider) {
        return new RegistrationConfig_Factory(contextProvider);
    }

    public static RegistrationConfig newInstance(Context context) {
        return new RegistrationConfig(context);
    }
}
