/*
 * Builds MemoryInformationProvider objects for Dagger from a wrapped Context provider: create
 * keeps the provider, and every get call fetches a Context and routes it through newInstance to
 * the constructor.
 */
package com.meltarix.portal.trackingcrashes.sentry.provider;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MemoryInformationProvider_Factory implements Factory<MemoryInformationProvider> {
    private final Provider<Context> contextProvider;

    private MemoryInformationProvider_Factory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public MemoryInformationProvider get() {
        // Each call yields a new MemoryInformationProvider, because the factory itself keeps no
        // instance.
        return newInstance(this.contextProvider.get());
    }

    public static MemoryInformationProvider_Factory create(Provider<Context> provider) {
        return new MemoryInformationProvider_Factory(provider);
    }

    public static MemoryInformationProvider newInstance(Context context) {
        return new MemoryInformationProvider(context);
    }
}
