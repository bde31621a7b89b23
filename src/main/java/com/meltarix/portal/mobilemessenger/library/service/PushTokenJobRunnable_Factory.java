/*
 * Dagger factory for PushTokenJobRunnable. Each get() builds a new runnable around a sender taken
 * from the provider, and create() wraps a provider in a new factory.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import com.meltarix.portal.mobilemessenger.library.push.PushTokenSender;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * {@link Factory} creating {@link PushTokenJobRunnable} objects.
 */
public final class PushTokenJobRunnable_Factory implements Factory<PushTokenJobRunnable> {
    private final Provider<PushTokenSender> pushTokenSenderProvider;

    public PushTokenJobRunnable_Factory(Provider<PushTokenSender> pushTokenSenderProvider) {
        this.pushTokenSenderProvider = pushTokenSenderProvider;
    }

    @Override
    public PushTokenJobRunnable get() {
        // Asks the provider on every call, so whether the sender is shared depends on the
        // provider.
        return new PushTokenJobRunnable(pushTokenSenderProvider.get());
    }

    public static Factory<PushTokenJobRunnable> create(Provider<PushTokenSender> pushTokenSenderProvider) {
        return new PushTokenJobRunnable_Factory(pushTokenSenderProvider);
    }
}
