/*
 * Assembles AdsPreferences from an Android context, a remote configs repository, an ad dependency
 * provider and a time source. create() records the four providers in constructor order. Each get()
 * resolves the context, the dependency provider and the time source immediately, but hands over
 * the repository only as a Lazy wrapper. newInstance() takes that Lazy form directly, so a caller
 * outside Dagger must wrap the repository itself.
 */
package com.meltarix.portal.android.mail.advertising.data.preferences;

import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import android.content.Context;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped factory, so every get() creates a new AdsPreferences. Any state shared between
 * instances must come from the injected context or remote configs.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AdsPreferences_Factory implements Factory<AdsPreferences> {
  private final Provider<Context> contextProvider;

  // Held as a plain Provider but delivered to AdsPreferences only as a Lazy.
  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private final Provider<AdDependencyProvider> adDependencyProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  private AdsPreferences_Factory(Provider<Context> contextProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<AdDependencyProvider> adDependencyProvider,
      Provider<TimeRetriever> timeRetrieverProvider) {
    this.contextProvider = contextProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
    this.adDependencyProvider = adDependencyProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
  }

  @Override
  public AdsPreferences get() {
    // DoubleCheck.lazy wraps the repository provider without calling it here; the returned Lazy
    // calls it on its first get() and returns that same value afterwards. A new wrapper is made on
    // each factory get(), so two AdsPreferences built here do not share one memoized lookup.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(remoteConfigsRepositoryProvider), adDependencyProvider.get(), timeRetrieverProvider.get());
  }

  public static AdsPreferences_Factory create(Provider<Context> contextProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<AdDependencyProvider> adDependencyProvider,
      Provider<TimeRetriever> timeRetrieverProvider) {
    return new AdsPreferences_Factory(contextProvider, remoteConfigsRepositoryProvider, adDependencyProvider, timeRetrieverProvider);
  }

  public static AdsPreferences newInstance(Context context,
      Lazy<RemoteConfigsRepository> remoteConfigsRepository, AdDependencyProvider adDependencyProvider,
      TimeRetriever timeRetriever) {
    return new AdsPreferences(context, remoteConfigsRepository, adDependencyProvider, timeRetriever);
  }
}
