package com.meltarix.portal.android.mail.advertising.data.repository.banner;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Each call to get builds a new repository; the singleton scope recorded here is kept by the
 * component, not by this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class BannerAdsRepository_Factory implements Factory<BannerAdsRepository> {
  private final Provider<InboxAdRoomDatabase> inboxAdDatabaseProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  private BannerAdsRepository_Factory(
      Provider<InboxAdRoomDatabase> inboxAdDatabaseProvider,
      Provider<TimeRetriever> timeRetrieverProvider) {
    this.inboxAdDatabaseProvider = inboxAdDatabaseProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
  }

  @Override
  public BannerAdsRepository get() {
    // The database is wrapped in a lazy handle so it is not opened until the repository first asks
    // for it, while the time source is resolved right away.
    return newInstance(DoubleCheck.lazy(inboxAdDatabaseProvider), timeRetrieverProvider.get());
  }

  public static BannerAdsRepository_Factory create(
      Provider<InboxAdRoomDatabase> inboxAdDatabaseProvider,
      Provider<TimeRetriever> timeRetrieverProvider) {
    return new BannerAdsRepository_Factory(inboxAdDatabaseProvider, timeRetrieverProvider);
  }

  public static BannerAdsRepository newInstance(Lazy<InboxAdRoomDatabase> inboxAdDatabase,
      TimeRetriever timeRetriever) {
    return new BannerAdsRepository(inboxAdDatabase, timeRetriever);
  }
}
