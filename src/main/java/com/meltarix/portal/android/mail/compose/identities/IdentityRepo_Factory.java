/*
 * Builds IdentityRepo instances from an IdentityDatabase, a ComposeNetworkExecutor and a
 * CoroutineDispatcher. create stores one provider for each, and get resolves all three on every
 * call and passes them to newInstance, which calls the IdentityRepo constructor with them in the
 * same order.
 */
package com.meltarix.portal.android.mail.compose.identities;

import com.meltarix.portal.android.mail.compose.rest.ComposeNetworkExecutor;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class IdentityRepo_Factory implements Factory<IdentityRepo> {
  /**
   * Providers are kept rather than values, so nothing is resolved until get runs.
   */
  private final Provider<IdentityDatabase> identityDatabaseProvider;

  private final Provider<ComposeNetworkExecutor> composeNetworkExecutorProvider;

  private final Provider<CoroutineDispatcher> backgroundCoroutineDispatcherProvider;

  private IdentityRepo_Factory(Provider<IdentityDatabase> identityDatabaseProvider,
      Provider<ComposeNetworkExecutor> composeNetworkExecutorProvider,
      Provider<CoroutineDispatcher> backgroundCoroutineDispatcherProvider) {
    this.identityDatabaseProvider = identityDatabaseProvider;
    this.composeNetworkExecutorProvider = composeNetworkExecutorProvider;
    this.backgroundCoroutineDispatcherProvider = backgroundCoroutineDispatcherProvider;
  }

  @Override
  public IdentityRepo get() {
    // The providers are called left to right; if one throws, the ones after it are not reached and
    // no IdentityRepo is built.
    return newInstance(identityDatabaseProvider.get(), composeNetworkExecutorProvider.get(), backgroundCoroutineDispatcherProvider.get());
  }

  public static IdentityRepo_Factory create(
      Provider<IdentityDatabase> identityDatabaseProvider,
      Provider<ComposeNetworkExecutor> composeNetworkExecutorProvider,
      Provider<CoroutineDispatcher> backgroundCoroutineDispatcherProvider) {
    return new IdentityRepo_Factory(identityDatabaseProvider, composeNetworkExecutorProvider, backgroundCoroutineDispatcherProvider);
  }

  public static IdentityRepo newInstance(IdentityDatabase identityDatabase,
      ComposeNetworkExecutor composeNetworkExecutor,
      CoroutineDispatcher backgroundCoroutineDispatcher) {
    // Argument order must match the IdentityRepo constructor, so changing that constructor means
    // updating this call and get together.
    return new IdentityRepo(identityDatabase, composeNetworkExecutor, backgroundCoroutineDispatcher);
  }
}
