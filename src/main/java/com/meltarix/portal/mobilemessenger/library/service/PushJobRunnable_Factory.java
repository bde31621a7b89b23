/*
 * Dagger factory for PushJobRunnable. Each get() builds a new runnable with the default 30-second
 * timeout, drawing the facade from its provider. newPushJobRunnable builds one directly from a
 * facade already in hand, without a provider.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import com.meltarix.portal.mobilemessenger.library.push.PushProcessorFacade;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * {@link Factory} creating {@link PushJobRunnable} objects.
 */
public final class PushJobRunnable_Factory implements Factory<PushJobRunnable> {
    private final Provider<PushProcessorFacade> pushProcessorFacadeProvider;

    public PushJobRunnable_Factory(Provider<PushProcessorFacade> pushProcessorFacadeProvider) {
        this.pushProcessorFacadeProvider = pushProcessorFacadeProvider;
    }

    @Override
    public PushJobRunnable get() {
        return new PushJobRunnable(pushProcessorFacadeProvider.get());
    }

    public static Factory<PushJobRunnable> create(Provider<PushProcessorFacade> pushProcessorFacadeProvider) {
        return new PushJobRunnable_Factory(pushProcessorFacadeProvider);
    }

    /**
     * Same construction as get(), but the caller supplies the facade instead of the provider.
     */
    public static PushJobRunnable newPushJobRunnable(PushProcessorFacade pushProcessorFacade) {
        return new PushJobRunnable(pushProcessorFacade);
    }
}
