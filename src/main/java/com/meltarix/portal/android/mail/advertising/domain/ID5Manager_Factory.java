/*
 * Builds ID5Manager instances from seven injected dependencies. Callers obtain the factory through
 * create, passing one Provider per constructor argument. Each get call then asks every provider
 * for a value and hands the results to newInstance, which calls the ID5Manager constructor in the
 * same order. The factory holds only the providers and caches no instance, so the scoping of each
 * dependency comes from the provider passed in.
 */
package com.meltarix.portal.android.mail.advertising.domain;

import android.content.Context;

import com.meltarix.portal.android.mail.advertising.data.network.id5.ID5ApiService;
import com.meltarix.portal.android.mail.advertising.data.preferences.ID5Cache;
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;
import com.meltarix.portal.android.mail.featuretoggle.features.ads.AdsFeatureFlagsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The Named qualifier lets Dagger tell apart bindings of one type, such as the two
 * CoroutineDispatcher providers.
 */
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ID5Manager_Factory implements Factory<ID5Manager> {
  private final Provider<AdsFeatureFlagsManager> adsFeatureFlagsManagerProvider;

  // ioDispatcherProvider and mainDispatcherProvider share a type, so swapping them would still
  // compile but wire the dispatchers into the wrong constructor slots.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<ID5Cache> id5CacheProvider;

  private final Provider<ID5ApiService> id5ApiServiceProvider;

  private final Provider<AdDependencyProvider> adDependencyProvider;

  private final Provider<Context> contextProvider;

  // The constructor is private, so instances come only through create; it stores the providers
  // without calling any.
  private ID5Manager_Factory(Provider<AdsFeatureFlagsManager> adsFeatureFlagsManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider, Provider<ID5Cache> id5CacheProvider,
      Provider<ID5ApiService> id5ApiServiceProvider,
      Provider<AdDependencyProvider> adDependencyProvider, Provider<Context> contextProvider) {
    this.adsFeatureFlagsManagerProvider = adsFeatureFlagsManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.id5CacheProvider = id5CacheProvider;
    this.id5ApiServiceProvider = id5ApiServiceProvider;
    this.adDependencyProvider = adDependencyProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ID5Manager get() {
    // Each call resolves all seven providers, so an unscoped provider yields a fresh dependency
    // for every ID5Manager.
    return newInstance(adsFeatureFlagsManagerProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get(), id5CacheProvider.get(), id5ApiServiceProvider.get(), adDependencyProvider.get(), contextProvider.get());
  }

  public static ID5Manager_Factory create(
      Provider<AdsFeatureFlagsManager> adsFeatureFlagsManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider, Provider<ID5Cache> id5CacheProvider,
      Provider<ID5ApiService> id5ApiServiceProvider,
      Provider<AdDependencyProvider> adDependencyProvider, Provider<Context> contextProvider) {
    // The argument order must match the constructor's parameter order.
    return new ID5Manager_Factory(adsFeatureFlagsManagerProvider, ioDispatcherProvider, mainDispatcherProvider, id5CacheProvider, id5ApiServiceProvider, adDependencyProvider, contextProvider);
  }

  // Builds an ID5Manager from already resolved values without going through any provider; get
  // delegates here.
  public static ID5Manager newInstance(AdsFeatureFlagsManager adsFeatureFlagsManager,
      CoroutineDispatcher ioDispatcher, CoroutineDispatcher mainDispatcher, ID5Cache id5Cache,
      ID5ApiService id5ApiService, AdDependencyProvider adDependencyProvider, Context context) {
    return new ID5Manager(adsFeatureFlagsManager, ioDispatcher, mainDispatcher, id5Cache, id5ApiService, adDependencyProvider, context);
  }
}
