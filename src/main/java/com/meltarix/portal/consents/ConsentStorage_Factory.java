/*
 * Builds ConsentStorage objects from four providers. get fetches the preferences, the Google
 * consent storage and the Traco user consent storage eagerly. The ReachTracker provider, by
 * contrast, is wrapped in a Lazy, so the tracker is obtained only when ConsentStorage first asks
 * for it, if it ever does. newInstance passes these values straight to the constructor.
 */
package com.meltarix.portal.consents;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.tracking.ReachTracker;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConsentStorage_Factory implements Factory<ConsentStorage> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<GoogleConsentStorage> googleConsentStorageProvider;

  private final Provider<ReachTracker> reachTrackerProvider;

  private final Provider<TracoUserConsentStorage> tracoUserConsentStorageProvider;

  private ConsentStorage_Factory(Provider<Preferences> preferencesProvider,
      Provider<GoogleConsentStorage> googleConsentStorageProvider,
      Provider<ReachTracker> reachTrackerProvider,
      Provider<TracoUserConsentStorage> tracoUserConsentStorageProvider) {
    this.preferencesProvider = preferencesProvider;
    this.googleConsentStorageProvider = googleConsentStorageProvider;
    this.reachTrackerProvider = reachTrackerProvider;
    this.tracoUserConsentStorageProvider = tracoUserConsentStorageProvider;
  }

  @Override
  public ConsentStorage get() {
    // DoubleCheck.lazy gives a Lazy that calls reachTrackerProvider.get at most once, on its first
    // get, and then returns the cached result. Each ConsentStorage built here gets its own Lazy,
    // so two storages can each trigger one fetch.
    return newInstance(preferencesProvider.get(), googleConsentStorageProvider.get(), DoubleCheck.lazy(reachTrackerProvider), tracoUserConsentStorageProvider.get());
  }

  public static ConsentStorage_Factory create(Provider<Preferences> preferencesProvider,
      Provider<GoogleConsentStorage> googleConsentStorageProvider,
      Provider<ReachTracker> reachTrackerProvider,
      Provider<TracoUserConsentStorage> tracoUserConsentStorageProvider) {
    return new ConsentStorage_Factory(preferencesProvider, googleConsentStorageProvider, reachTrackerProvider, tracoUserConsentStorageProvider);
  }

  /**
   * Takes a Lazy<ReachTracker> rather than a tracker, so direct callers must supply their own Lazy
   * wrapper.
   */
  public static ConsentStorage newInstance(Preferences preferences,
      GoogleConsentStorage googleConsentStorage, Lazy<ReachTracker> reachTracker,
      TracoUserConsentStorage tracoUserConsentStorage) {
    return new ConsentStorage(preferences, googleConsentStorage, reachTracker, tracoUserConsentStorage);
  }
}
