/*
 * Supplies PinLockLifecycleObserver instances for Dagger, each one wrapping the manager resolved
 * from a single provider.
 */
package com.meltarix.portal.ui.pinlock;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PinLockLifecycleObserver_Factory implements Factory<PinLockLifecycleObserver> {
    private final Provider<PinLockManager> pinLockManagerProvider;

    private PinLockLifecycleObserver_Factory(Provider<PinLockManager> pinLockManagerProvider) {
        this.pinLockManagerProvider = pinLockManagerProvider;
    }

    @Override
    public PinLockLifecycleObserver get() {
        // Resolves the provider on every call and wraps the result in a new observer, so two calls
        // yield two observers that may share one manager.
        return newInstance(pinLockManagerProvider.get());
    }

    public static PinLockLifecycleObserver_Factory create(
            Provider<PinLockManager> pinLockManagerProvider) {
        return new PinLockLifecycleObserver_Factory(pinLockManagerProvider);
    }

    public static PinLockLifecycleObserver newInstance(PinLockManager pinLockManager) {
        return new PinLockLifecycleObserver(pinLockManager);
    }
}
