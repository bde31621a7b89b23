/*
 * Supplies MetaSdkInitializer objects to the Dagger graph from four providers: the application
 * Context, the account manager, the remote configs repository and a coroutine dispatcher. Each get
 * resolves all four in that order and passes them to newInstance, which constructs a new
 * initializer. create wraps the given providers, and the private constructor keeps callers on
 * create.
 */
package com.meltarix.portal.android.mail.advertising.domain;

import android.content.Context;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MetaSdkInitializer_Factory implements Factory<MetaSdkInitializer> {
  private final Provider<Context> appContextProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private MetaSdkInitializer_Factory(Provider<Context> appContextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.appContextProvider = appContextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public MetaSdkInitializer get() {
    // The provider calls run left to right in argument order. If one of them throws, the later
    // providers are not queried and no initializer is built.
    return newInstance(appContextProvider.get(), accountManagerProvider.get(), remoteConfigsRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static MetaSdkInitializer_Factory create(Provider<Context> appContextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new MetaSdkInitializer_Factory(appContextProvider, accountManagerProvider, remoteConfigsRepositoryProvider, ioDispatcherProvider);
  }

  // newInstance needs no providers, so code that already holds the four values can build an
  // initializer directly. Its parameter order must match the MetaSdkInitializer constructor.
  public static MetaSdkInitializer newInstance(Context appContext, AccountManager accountManager,
      RemoteConfigsRepository remoteConfigsRepository, CoroutineDispatcher ioDispatcher) {
    return new MetaSdkInitializer(appContext, accountManager, remoteConfigsRepository, ioDispatcher);
  }
}
