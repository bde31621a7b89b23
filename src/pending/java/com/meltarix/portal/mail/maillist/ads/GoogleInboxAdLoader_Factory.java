/*
 * Builds the inbox ad loader from eleven dependencies, each held as a provider until an instance
 * is requested. One of them is the helper built by the helper factory in this package. Like that
 * helper, the loader also receives the inbox ad Room database and a background dispatcher, so the
 * two objects share them whenever the bindings supply the same instances. create captures the
 * providers, get resolves them, and newInstance calls the loader constructor with the values. The
 * built loader is in turn a dependency of the wrapper factory below.
 */
package com.meltarix.portal.mail.maillist.ads;

import android.content.Context;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;
import com.meltarix.portal.android.mail.advertising.data.repository.positioning.InboxAdPositioningRepository;
import com.meltarix.portal.android.mail.advertising.domain.AdRequestBuilder;
import com.meltarix.portal.android.mail.commons.ads.LoadedPibaProvider;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.mail.maillist.FeatureManagerModuleAdapter;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The scope marker records a Reusable binding, but nothing in this class acts on it: get builds a
 * fresh loader every time.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoogleInboxAdLoader_Factory implements Factory<GoogleInboxAdLoader> {
  private final Provider<Context> contextProvider;

  // Resolving this provider does whatever it takes to supply a helper. If it is the helper
  // factory, its get resolves that factory's own five providers and constructs a new helper.
  private final Provider<GoogleInboxAdLoaderHelper> adLoaderHelperProvider;

  private final Provider<MailListModuleAdapter> moduleAdapterProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  private final Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private final Provider<LoadedPibaProvider> loadedPibaProvider;

  private final Provider<FeatureManagerModuleAdapter> featureManagerModuleAdapterProvider;

  private final Provider<AdRequestBuilder> adRequestBuilderProvider;

  private final Provider<InboxAdPositioningRepository> inboxAdPositioningRepositoryProvider;

  // The constructor is private, so instances come only through create. The parameter order here is
  // the order in which get resolves the providers and in which newInstance passes the values on.
  private GoogleInboxAdLoader_Factory(Provider<Context> contextProvider,
      Provider<GoogleInboxAdLoaderHelper> adLoaderHelperProvider,
      Provider<MailListModuleAdapter> moduleAdapterProvider,
      Provider<TimeRetriever> timeRetrieverProvider,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider,
      Provider<Tracker> trackerProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<LoadedPibaProvider> loadedPibaProvider,
      Provider<FeatureManagerModuleAdapter> featureManagerModuleAdapterProvider,
      Provider<AdRequestBuilder> adRequestBuilderProvider,
      Provider<InboxAdPositioningRepository> inboxAdPositioningRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.adLoaderHelperProvider = adLoaderHelperProvider;
    this.moduleAdapterProvider = moduleAdapterProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
    this.inboxAdRoomDatabaseProvider = inboxAdRoomDatabaseProvider;
    this.trackerProvider = trackerProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
    this.loadedPibaProvider = loadedPibaProvider;
    this.featureManagerModuleAdapterProvider = featureManagerModuleAdapterProvider;
    this.adRequestBuilderProvider = adRequestBuilderProvider;
    this.inboxAdPositioningRepositoryProvider = inboxAdPositioningRepositoryProvider;
  }

  @Override
  public GoogleInboxAdLoader get() {
    // Resolves all eleven providers left to right on each call and builds a new loader. If one
    // provider throws, construction stops before the loader constructor runs, and the providers to
    // its left will already have been resolved.
    return newInstance(contextProvider.get(), adLoaderHelperProvider.get(), moduleAdapterProvider.get(), timeRetrieverProvider.get(), inboxAdRoomDatabaseProvider.get(), trackerProvider.get(), backgroundDispatcherProvider.get(), loadedPibaProvider.get(), featureManagerModuleAdapterProvider.get(), adRequestBuilderProvider.get(), inboxAdPositioningRepositoryProvider.get());
  }

  // Only stores the eleven providers; none is resolved here, so no dependency is built yet.
  public static GoogleInboxAdLoader_Factory create(Provider<Context> contextProvider,
      Provider<GoogleInboxAdLoaderHelper> adLoaderHelperProvider,
      Provider<MailListModuleAdapter> moduleAdapterProvider,
      Provider<TimeRetriever> timeRetrieverProvider,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider,
      Provider<Tracker> trackerProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<LoadedPibaProvider> loadedPibaProvider,
      Provider<FeatureManagerModuleAdapter> featureManagerModuleAdapterProvider,
      Provider<AdRequestBuilder> adRequestBuilderProvider,
      Provider<InboxAdPositioningRepository> inboxAdPositioningRepositoryProvider) {
    return new GoogleInboxAdLoader_Factory(contextProvider, adLoaderHelperProvider, moduleAdapterProvider, timeRetrieverProvider, inboxAdRoomDatabaseProvider, trackerProvider, backgroundDispatcherProvider, loadedPibaProvider, featureManagerModuleAdapterProvider, adRequestBuilderProvider, inboxAdPositioningRepositoryProvider);
  }

  // Builds a loader directly from ready values and bypasses every provider. For example, a caller
  // that already holds a helper and the other ten values can construct the loader without a
  // factory.
  public static GoogleInboxAdLoader newInstance(Context context,
      GoogleInboxAdLoaderHelper adLoaderHelper, MailListModuleAdapter moduleAdapter,
      TimeRetriever timeRetriever, InboxAdRoomDatabase inboxAdRoomDatabase, Tracker tracker,
      CoroutineDispatcher backgroundDispatcher, LoadedPibaProvider loadedPibaProvider,
      FeatureManagerModuleAdapter featureManagerModuleAdapter, AdRequestBuilder adRequestBuilder,
      InboxAdPositioningRepository inboxAdPositioningRepository) {
    return new GoogleInboxAdLoader(context, adLoaderHelper, moduleAdapter, timeRetriever, inboxAdRoomDatabase, tracker, backgroundDispatcher, loadedPibaProvider, featureManagerModuleAdapter, adRequestBuilder, inboxAdPositioningRepository);
  }
}
