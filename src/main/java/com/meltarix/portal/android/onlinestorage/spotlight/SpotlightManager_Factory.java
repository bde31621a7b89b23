/*
 * Builds SpotlightManager instances from three providers. get draws a store, an account manager
 * and a user-info repository from the providers and hands them to newInstance, which calls the
 * constructor directly. create only wraps the providers and builds nothing yet.
 */
package com.meltarix.portal.android.onlinestorage.spotlight;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.restfsrepository.UserInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SpotlightManager_Factory implements Factory<SpotlightManager> {
  private final Provider<SpotlightStore> storeProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  // Private, so instances come only from create.
  private SpotlightManager_Factory(Provider<SpotlightStore> storeProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    this.storeProvider = storeProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
  }

  // Each call asks every provider again and constructs a new SpotlightManager, so whether the
  // dependencies are shared depends on the providers.
  @Override
  public SpotlightManager get() {
    return newInstance(storeProvider.get(), onlineStorageAccountManagerProvider.get(), userInfoRepositoryProvider.get());
  }

  public static SpotlightManager_Factory create(Provider<SpotlightStore> storeProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    return new SpotlightManager_Factory(storeProvider, onlineStorageAccountManagerProvider, userInfoRepositoryProvider);
  }

  // Static, so callers that already hold the three dependencies can build the manager without
  // providers.
  public static SpotlightManager newInstance(SpotlightStore store,
      OnlineStorageAccountManager onlineStorageAccountManager,
      UserInfoRepository userInfoRepository) {
    return new SpotlightManager(store, onlineStorageAccountManager, userInfoRepository);
  }
}
