/*
 * Builds DevelopmentConfig objects for Dagger from a Provider of Android Context: create stores
 * the provider, and get asks it for a Context on each call and passes it to newInstance, which
 * runs the constructor.
 */
package com.meltarix.portal.android.onlinestorage.config;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DevelopmentConfig_Factory implements Factory<DevelopmentConfig> {
    private final Provider<Context> contextProvider;

    private DevelopmentConfig_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public DevelopmentConfig get() {
        return newInstance(contextProvider.get());
    }

    public static DevelopmentConfig_Factory create(Provider<Context> contextProvider) {
        return new DevelopmentConfig_Factory(contextProvider);
    }

    public static DevelopmentConfig newInstance(Context context) {
        return new DevelopmentConfig(context);
    }
}
