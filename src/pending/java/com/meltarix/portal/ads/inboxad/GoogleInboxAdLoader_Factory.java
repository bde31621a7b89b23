/*
 * Dagger factory for GoogleInboxAdLoader, whose eight dependencies include a
 * GoogleInboxAdLoaderHelper. Each dependency is held as a Provider and is resolved only when get()
 * runs, so building the factory requests no values. create() and the public constructor are
 * equivalent ways to build the factory. newInstance() skips the providers entirely and takes the
 * eight values directly, in the loader's constructor order.
 */
package com.meltarix.portal.ads.inboxad;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.consents.GooglePersonalizedAdsStatusProvider;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.util.TimeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleInboxAdLoader_Factory implements Factory<GoogleInboxAdLoader> {
  private final Provider<GoogleInboxAdLoaderHelper> adLoaderHelperProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * Unlike the other fields, this name lacks the Provider suffix, but it is still a
   * Provider<TimeProvider>; get() calls timeProvider.get() to obtain the TimeProvider.
   */
  private final Provider<TimeProvider> timeProvider;

  private final Provider<GooglePersonalizedAdsStatusProvider> googlePersonalizedAdsStatusProvider;

  private final Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider;

  private final Provider<InboxAdDbInserter> inboxAdDbInserterProvider;

  private final Provider<Tracker> trackerProvider;

  /**
   * The eight providers are stored unchanged and no value is requested here, so the dependencies
   * do not need to be ready when the factory is built.
   */
  public GoogleInboxAdLoader_Factory(Provider<GoogleInboxAdLoaderHelper> adLoaderHelperProvider,
      Provider<Preferences> preferencesProvider,
      Provider<FeatureManager> featureManagerProvider, Provider<TimeProvider> timeProvider,
      Provider<GooglePersonalizedAdsStatusProvider> googlePersonalizedAdsStatusProvider,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider,
      Provider<InboxAdDbInserter> inboxAdDbInserterProvider, Provider<Tracker> trackerProvider) {
    this.adLoaderHelperProvider = adLoaderHelperProvider;
    this.preferencesProvider = preferencesProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.timeProvider = timeProvider;
    this.googlePersonalizedAdsStatusProvider = googlePersonalizedAdsStatusProvider;
    this.inboxAdRoomDatabaseProvider = inboxAdRoomDatabaseProvider;
    this.inboxAdDbInserterProvider = inboxAdDbInserterProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public GoogleInboxAdLoader get() {
    // Each call resolves all eight providers once, in field order, and passes the results to
    // newInstance(), returning a new GoogleInboxAdLoader every time.
    return newInstance(adLoaderHelperProvider.get(), preferencesProvider.get(), featureManagerProvider.get(), timeProvider.get(), googlePersonalizedAdsStatusProvider.get(), inboxAdRoomDatabaseProvider.get(), inboxAdDbInserterProvider.get(), trackerProvider.get());
  }

  public static GoogleInboxAdLoader_Factory create(
      Provider<GoogleInboxAdLoaderHelper> adLoaderHelperProvider,
      Provider<Preferences> preferencesProvider,
      Provider<FeatureManager> featureManagerProvider, Provider<TimeProvider> timeProvider,
      Provider<GooglePersonalizedAdsStatusProvider> googlePersonalizedAdsStatusProvider,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider,
      Provider<InboxAdDbInserter> inboxAdDbInserterProvider, Provider<Tracker> trackerProvider) {
    return new GoogleInboxAdLoader_Factory(adLoaderHelperProvider, preferencesProvider, featureManagerProvider, timeProvider, googlePersonalizedAdsStatusProvider, inboxAdRoomDatabaseProvider, inboxAdDbInserterProvider, trackerProvider);
  }

  /**
   * Argument order follows the GoogleInboxAdLoader constructor; callers that already hold all
   * eight dependencies can use this without building any providers.
   */
  public static GoogleInboxAdLoader newInstance(GoogleInboxAdLoaderHelper adLoaderHelper,
      Preferences preferences, FeatureManager featureManager, TimeProvider timeProvider,
      GooglePersonalizedAdsStatusProvider googlePersonalizedAdsStatusProvider,
      InboxAdRoomDatabase inboxAdRoomDatabase, InboxAdDbInserter inboxAdDbInserter,
      Tracker tracker) {
    return new GoogleInboxAdLoader(adLoaderHelper, preferences, featureManager, timeProvider, googlePersonalizedAdsStatusProvider, inboxAdRoomDatabase, inboxAdDbInserter, tracker);
  }
}
