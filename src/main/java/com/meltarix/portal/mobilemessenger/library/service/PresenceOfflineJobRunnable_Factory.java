/*
 * Dagger factory for PresenceOfflineJobRunnable that holds providers for the binder and the
 * Android context. Each get() builds a new runnable from fresh provider values through the public
 * constructor, so the timeouts use the computation scheduler. create() is a static shortcut that
 * wraps the two providers in a new factory.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * {@link Factory} creating {@link PresenceOfflineJobRunnable} objects.
 */
public final class PresenceOfflineJobRunnable_Factory implements Factory<PresenceOfflineJobRunnable> {
    private final Provider<RxServerCommunicationServiceBinder> serverCommunicationServiceBinderProvider;
    private final Provider<Context> contextProvider;

    public PresenceOfflineJobRunnable_Factory(Provider<RxServerCommunicationServiceBinder> serverCommunicationServiceBinderProvider,
                                              Provider<Context> contextProvider) {
        this.serverCommunicationServiceBinderProvider = serverCommunicationServiceBinderProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public PresenceOfflineJobRunnable get() {
        // Each call asks both providers again, so whether the binder and context are shared is
        // decided by the providers, not here.
        return new PresenceOfflineJobRunnable(serverCommunicationServiceBinderProvider.get(), contextProvider.get());
    }

    public static Factory<PresenceOfflineJobRunnable> create(
            Provider<RxServerCommunicationServiceBinder> serverCommunicationServiceBinderProvider,
            Provider<Context> contextProvider) {
        return new PresenceOfflineJobRunnable_Factory(serverCommunicationServiceBinderProvider, contextProvider);
    }
}
