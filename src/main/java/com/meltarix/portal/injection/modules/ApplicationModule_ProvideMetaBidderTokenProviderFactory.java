/*
 * Creates a MetaBidderTokenProvider from four inputs: two resolved at once and two deferred. On
 * each get() the Context and CoroutineDispatcher are pulled from their providers straight away.
 * The AccountManager and RemoteConfigsRepository providers are wrapped as Lazy values and only
 * queried when the token provider first uses them. The module method receives all four, and its
 * result is checked for null before it is returned.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.advertising.domain.MetaBidderTokenProvider;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ApplicationModule_ProvideMetaBidderTokenProviderFactory implements Factory<MetaBidderTokenProvider> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private ApplicationModule_ProvideMetaBidderTokenProviderFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
  }

  @Override
  public MetaBidderTokenProvider get() {
    // Only the account manager and the remote config repository go through DoubleCheck.lazy. Each
    // resulting Lazy calls its provider at most once and then caches the result, so building the
    // token provider does not force either dependency to be built. The Context and dispatcher, by
    // contrast, are resolved before the module runs.
    return provideMetaBidderTokenProvider(module, this.contextProvider.get(), this.dispatcherProvider.get(), DoubleCheck.lazy(accountManagerProvider), DoubleCheck.lazy(remoteConfigsRepositoryProvider));
  }

  public static ApplicationModule_ProvideMetaBidderTokenProviderFactory create(
      ApplicationModule module, Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    return new ApplicationModule_ProvideMetaBidderTokenProviderFactory(module, contextProvider, dispatcherProvider, accountManagerProvider, remoteConfigsRepositoryProvider);
  }

  /**
   * The static form takes the two deferred inputs already wrapped as Lazy. Callers that bypass the
   * factory must wrap them themselves to keep the same deferred behaviour.
   */
  public static MetaBidderTokenProvider provideMetaBidderTokenProvider(ApplicationModule instance,
      Context context, CoroutineDispatcher dispatcher, Lazy<AccountManager> accountManager,
      Lazy<RemoteConfigsRepository> remoteConfigsRepository) {
    // A null token provider from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMetaBidderTokenProvider(context, dispatcher, accountManager, remoteConfigsRepository));
  }
}
