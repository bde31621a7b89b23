/*
 * Wires AdvertisementConfigBlock from shared preferences, a context, an ads feature flags manager
 * and a coroutine dispatcher. Each get() resolves the context and dispatcher right away but passes
 * the preferences and the flags manager as Lazy wrappers, so those two are only obtained when the
 * block first asks for them. The metadata names a Reusable scope and a Named qualifier, yet get()
 * itself caches nothing and builds a new block on every call.
 */
package com.meltarix.portal.android.mail.advertising.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltarix.portal.android.mail.featuretoggle.features.ads.AdsFeatureFlagsManager;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AdvertisementConfigBlock_Factory implements Factory<AdvertisementConfigBlock> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AdsFeatureFlagsManager> adsFeatureFlagsManagerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private AdvertisementConfigBlock_Factory(Provider<SharedPreferences> preferencesProvider,
      Provider<Context> contextProvider,
      Provider<AdsFeatureFlagsManager> adsFeatureFlagsManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
    this.adsFeatureFlagsManagerProvider = adsFeatureFlagsManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AdvertisementConfigBlock get() {
    // Each DoubleCheck.lazy call produces a fresh wrapper that calls its provider on first use and
    // then keeps the returned value, so a failure in building the preferences or the flags manager
    // appears at that first use rather than during get().
    return newInstance(DoubleCheck.lazy(preferencesProvider), contextProvider.get(), DoubleCheck.lazy(adsFeatureFlagsManagerProvider), dispatcherProvider.get());
  }

  public static AdvertisementConfigBlock_Factory create(
      Provider<SharedPreferences> preferencesProvider, Provider<Context> contextProvider,
      Provider<AdsFeatureFlagsManager> adsFeatureFlagsManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new AdvertisementConfigBlock_Factory(preferencesProvider, contextProvider, adsFeatureFlagsManagerProvider, dispatcherProvider);
  }

  public static AdvertisementConfigBlock newInstance(Lazy<SharedPreferences> preferences,
      Context context, Lazy<AdsFeatureFlagsManager> adsFeatureFlagsManager,
      CoroutineDispatcher dispatcher) {
    return new AdvertisementConfigBlock(preferences, context, adsFeatureFlagsManager, dispatcher);
  }
}
