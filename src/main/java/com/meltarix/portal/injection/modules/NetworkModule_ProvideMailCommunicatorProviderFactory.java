/*
 * Builds the MailCommunicatorProvider from six dependencies through
 * NetworkModule.provideMailCommunicatorProvider. The NetworkCommunicatorProvider is handed over as
 * a Lazy, so it is resolved only when the module's code first asks for it. The OkHttpClient,
 * Context, TrafficControlProvider, TimeRetriever and Preferences are all resolved before the
 * module is called. create stores the providers, get assembles the arguments and the static method
 * makes sure the result is not null.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;
import com.meltarix.portal.manager.TrafficControlProvider;
import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

/**
 * Singleton is the recorded scope, but this class holds no instance itself, so every get calls the
 * module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.meltarix.portal.android.lib.network.StandardHttpClient")
@DaggerGenerated
public final class NetworkModule_ProvideMailCommunicatorProviderFactory implements Factory<MailCommunicatorProvider> {
  private final NetworkModule module;

  /**
   * Kept as a Provider rather than a resolved object so that get can wrap it in a Lazy and the
   * module receives the wrapper.
   */
  private final Provider<NetworkCommunicatorProvider> networkCommunicatorProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<TrafficControlProvider> trafficControlProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  private final Provider<Preferences> preferencesProvider;

  private NetworkModule_ProvideMailCommunicatorProviderFactory(NetworkModule module,
      Provider<NetworkCommunicatorProvider> networkCommunicatorProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Context> applicationContextProvider,
      Provider<TrafficControlProvider> trafficControlProvider,
      Provider<TimeRetriever> timeRetrieverProvider, Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.networkCommunicatorProvider = networkCommunicatorProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.trafficControlProvider = trafficControlProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public MailCommunicatorProvider get() {
    // DoubleCheck.lazy makes a new Lazy on each call, and within that Lazy the provider runs at
    // most once, on its first get, with the result reused afterwards. Building a
    // MailCommunicatorProvider therefore does not force a NetworkCommunicatorProvider into
    // existence. The remaining five arguments are resolved eagerly, left to right.
    return provideMailCommunicatorProvider(module, DoubleCheck.lazy(networkCommunicatorProvider), okHttpClientProvider.get(), applicationContextProvider.get(), trafficControlProvider.get(), timeRetrieverProvider.get(), preferencesProvider.get());
  }

  public static NetworkModule_ProvideMailCommunicatorProviderFactory create(NetworkModule module,
      Provider<NetworkCommunicatorProvider> networkCommunicatorProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Context> applicationContextProvider,
      Provider<TrafficControlProvider> trafficControlProvider,
      Provider<TimeRetriever> timeRetrieverProvider, Provider<Preferences> preferencesProvider) {
    return new NetworkModule_ProvideMailCommunicatorProviderFactory(module, networkCommunicatorProvider, okHttpClientProvider, applicationContextProvider, trafficControlProvider, timeRetrieverProvider, preferencesProvider);
  }

  public static MailCommunicatorProvider provideMailCommunicatorProvider(NetworkModule instance,
      Lazy<NetworkCommunicatorProvider> networkCommunicatorProvider, OkHttpClient okHttpClient,
      Context applicationContext, TrafficControlProvider trafficControlProvider,
      TimeRetriever timeRetriever, Preferences preferences) {
    // The Lazy reaches the module unresolved, and a null result from the module throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMailCommunicatorProvider(networkCommunicatorProvider, okHttpClient, applicationContext, trafficControlProvider, timeRetriever, preferences));
  }
}
