/*
 * Builds TimelineSearchSpotlight objects for Dagger from four dependencies: the spotlight store, a
 * CurrentTime, the online storage account manager and the user info repository. create wraps the
 * four providers in a factory. get() then asks each provider for a value, in that order, and hands
 * the values to newInstance, which calls the constructor with the same argument order. newInstance
 * can also be called directly with ready-made objects, bypassing the providers.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.searchspotlight;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.CurrentTime;
import com.meltarix.portal.android.onlinestorage.restfsrepository.UserInfoRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TimelineSearchSpotlight_Factory implements Factory<TimelineSearchSpotlight> {
  private final Provider<TimelineSearchSpotlightStore> storeProvider;

  private final Provider<CurrentTime> currentTimeProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  // The constructor is private, so create is the only way to obtain a factory. It stores the
  // providers without calling them, so no dependency is resolved until get() runs.
  private TimelineSearchSpotlight_Factory(Provider<TimelineSearchSpotlightStore> storeProvider,
      Provider<CurrentTime> currentTimeProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    this.storeProvider = storeProvider;
    this.currentTimeProvider = currentTimeProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
  }

  @Override
  public TimelineSearchSpotlight get() {
    // Each call resolves all four providers again and constructs a fresh object, since nothing is
    // cached here.
    return newInstance(storeProvider.get(), currentTimeProvider.get(), onlineStorageAccountManagerProvider.get(), userInfoRepositoryProvider.get());
  }

  public static TimelineSearchSpotlight_Factory create(
      Provider<TimelineSearchSpotlightStore> storeProvider,
      Provider<CurrentTime> currentTimeProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider) {
    return new TimelineSearchSpotlight_Factory(storeProvider, currentTimeProvider, onlineStorageAccountManagerProvider, userInfoRepositoryProvider);
  }

  public static TimelineSearchSpotlight newInstance(TimelineSearchSpotlightStore store,
      CurrentTime currentTime, OnlineStorageAccountManager onlineStorageAccountManager,
      UserInfoRepository userInfoRepository) {
    return new TimelineSearchSpotlight(store, currentTime, onlineStorageAccountManager, userInfoRepository);
  }
}
