/*
 * Produces ApplicationInformationProvider instances for Dagger: create wraps a Context provider,
 * and get pulls a Context from it and passes it to newInstance, which calls the constructor.
 */
package com.meltarix.portal.trackingcrashes.sentry.provider;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ApplicationInformationProvider_Factory implements Factory<ApplicationInformationProvider> {
    private final Provider<Context> contextProvider;

    private ApplicationInformationProvider_Factory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public ApplicationInformationProvider get() {
        // No instance is cached here, so each call builds a new object from whatever Context the
        // provider returns at that moment.
        return newInstance(this.contextProvider.get());
    }

    public static ApplicationInformationProvider_Factory create(Provider<Context> provider) {
        return new ApplicationInformationProvider_Factory(provider);
    }

    public static ApplicationInformationProvider newInstance(Context context) {
        return new ApplicationInformationProvider(context);
    }
}
