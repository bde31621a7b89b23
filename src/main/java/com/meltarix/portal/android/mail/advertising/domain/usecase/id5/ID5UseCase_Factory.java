/*
 * Builds ID5UseCase instances for Dagger from eight providers: account data, remote configs, two
 * dispatchers, a cache, an API service, the ad dependency provider and an Android Context. create
 * stores the providers, and get resolves all of them on each call and passes the values to
 * newInstance, which calls the constructor. No state is kept between calls apart from the
 * providers.
 */
package com.meltarix.portal.android.mail.advertising.domain.usecase.id5;

import android.content.Context;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.advertising.data.network.id5.ID5ApiService;
import com.meltarix.portal.android.mail.advertising.data.preferences.ID5Cache;
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ID5UseCase_Factory implements Factory<ID5UseCase> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  // The IO and main dispatchers share one type, so only their position keeps them apart. Swapping
  // them here, in get or in newInstance compiles but gives the use case the wrong dispatcher.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<ID5Cache> id5CacheProvider;

  private final Provider<ID5ApiService> id5ApiServiceProvider;

  private final Provider<AdDependencyProvider> adDependencyProvider;

  // Context comes last here, while the Meta loader factory takes it first; the two orders are
  // independent.
  private final Provider<Context> contextProvider;

  // Private, so instances come only from create, which does no null checks on the providers.
  private ID5UseCase_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider, Provider<ID5Cache> id5CacheProvider,
      Provider<ID5ApiService> id5ApiServiceProvider,
      Provider<AdDependencyProvider> adDependencyProvider, Provider<Context> contextProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.id5CacheProvider = id5CacheProvider;
    this.id5ApiServiceProvider = id5ApiServiceProvider;
    this.adDependencyProvider = adDependencyProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ID5UseCase get() {
    // Each call resolves all eight providers left to right, ending with the Context.
    return newInstance(accountManagerProvider.get(), remoteConfigsRepositoryProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get(), id5CacheProvider.get(), id5ApiServiceProvider.get(), adDependencyProvider.get(), contextProvider.get());
  }

  public static ID5UseCase_Factory create(Provider<AccountManager> accountManagerProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider, Provider<ID5Cache> id5CacheProvider,
      Provider<ID5ApiService> id5ApiServiceProvider,
      Provider<AdDependencyProvider> adDependencyProvider, Provider<Context> contextProvider) {
    return new ID5UseCase_Factory(accountManagerProvider, remoteConfigsRepositoryProvider, ioDispatcherProvider, mainDispatcherProvider, id5CacheProvider, id5ApiServiceProvider, adDependencyProvider, contextProvider);
  }

  // Builds the use case from values already at hand, with the same parameter order as the
  // constructor call below.
  public static ID5UseCase newInstance(AccountManager accountManager,
      RemoteConfigsRepository remoteConfigsRepository, CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher mainDispatcher, ID5Cache id5Cache, ID5ApiService id5ApiService,
      AdDependencyProvider adDependencyProvider, Context context) {
    return new ID5UseCase(accountManager, remoteConfigsRepository, ioDispatcher, mainDispatcher, id5Cache, id5ApiService, adDependencyProvider, context);
  }
}
