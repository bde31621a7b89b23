/*
 * Builds ComposeRepo objects for Dagger. The factory keeps a provider of ComposeNetworkExecutor,
 * and on each get it asks that provider for an executor and passes it to the ComposeRepo
 * constructor.
 */
package com.meltarix.portal.android.mail.compose;

import com.meltarix.portal.android.mail.compose.rest.ComposeNetworkExecutor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ComposeRepo_Factory implements Factory<ComposeRepo> {
    /**
     * This provider is asked once per get call and never when the factory is constructed.
     */
    private final Provider<ComposeNetworkExecutor> composeNetworkExecutorProvider;

    private ComposeRepo_Factory(
            Provider<ComposeNetworkExecutor> composeNetworkExecutorProvider) {
        this.composeNetworkExecutorProvider = composeNetworkExecutorProvider;
    }

    @Override
    public ComposeRepo get() {
        // Each call makes a new ComposeRepo through newInstance, so nothing is cached in this
        // class.
        return newInstance(composeNetworkExecutorProvider.get());
    }

    public static ComposeRepo_Factory create(
            Provider<ComposeNetworkExecutor> composeNetworkExecutorProvider) {
        return new ComposeRepo_Factory(composeNetworkExecutorProvider);
    }

    /**
     * Builds a ComposeRepo from an executor the caller already holds, without going through any
     * provider.
     */
    public static ComposeRepo newInstance(ComposeNetworkExecutor composeNetworkExecutor) {
        return new ComposeRepo(composeNetworkExecutor);
    }
}
