/*
 * Dagger factory that builds a ConnectedSharesRepository from four injected dependencies. create()
 * only stores the providers and resolves nothing. Each get() call then resolves all four in
 * constructor order and passes them to newInstance, which calls the constructor directly.
 */
package com.meltarix.portal.android.onlinestorage.shares;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.restfsrepository.UserInfoRepository;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareAlteredEventBus;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({"javadoc"})
public final class ConnectedSharesRepository_Factory implements Factory<ConnectedSharesRepository> {
  // Providers are held unresolved; none is read until get() runs, so building the factory never
  // creates a dependency.
  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<ShareExpirityDecider> shareExpirityDeciderProvider;

  private final Provider<ExternalShareAlteredEventBus> externalShareAlteredEventBusProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private ConnectedSharesRepository_Factory(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<ShareExpirityDecider> shareExpirityDeciderProvider,
      Provider<ExternalShareAlteredEventBus> externalShareAlteredEventBusProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.shareExpirityDeciderProvider = shareExpirityDeciderProvider;
    this.externalShareAlteredEventBusProvider = externalShareAlteredEventBusProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
  }

  @Override
  public ConnectedSharesRepository get() {
    // Every call resolves all four providers again and builds a new repository; whether the
    // dependencies themselves are shared depends on what each provider returns.
    return newInstance(
        onlineStorageAccountManagerProvider.get(),
        shareExpirityDeciderProvider.get(),
        externalShareAlteredEventBusProvider.get(),
        userInfoRepositoryProvider.get());
  }

  // The only way to obtain the factory, because the constructor is private; no null checks are
  // made on the providers.
  public static ConnectedSharesRepository_Factory create(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<ShareExpirityDecider> shareExpirityDeciderProvider,
      Provider<ExternalShareAlteredEventBus> externalShareAlteredEventBusProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    return new ConnectedSharesRepository_Factory(
        onlineStorageAccountManagerProvider,
        shareExpirityDeciderProvider,
        externalShareAlteredEventBusProvider,
        userInfoRepositoryProvider);
  }

  // Direct construction path for callers that already hold resolved arguments; the argument order
  // must match the repository constructor.
  public static ConnectedSharesRepository newInstance(
      OnlineStorageAccountManager onlineStorageAccountManager,
      ShareExpirityDecider shareExpirityDecider,
      ExternalShareAlteredEventBus externalShareAlteredEventBus,
      UserInfoRepository userInfoRepository) {
    return new ConnectedSharesRepository(
        onlineStorageAccountManager,
        shareExpirityDecider,
        externalShareAlteredEventBus,
        userInfoRepository);
  }
}
