/*
 * Dagger factory that builds TrafficControlProvider objects from six providers: a preferences
 * wrapper, a time source, a remote-config repository, an app monitoring proxy, a selected-state
 * repository and a coroutine context meant for IO work. The constructor is private, so a factory
 * comes only from create, and get builds a new provider object on each call. Two of the six
 * dependencies reach the built object as deferred Lazy handles rather than ready instances.
 */
package com.meltarix.portal.manager;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.repository.SelectedStateRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class TrafficControlProvider_Factory implements Factory<TrafficControlProvider> {
  /**
   * One provider per constructor dependency, kept unresolved until get runs.
   */
  private final Provider<TrafficControlPreferencesWrapper> trafficControlPreferencesWrapperProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private final Provider<MailAppMonProxy> appMonProxyProvider;

  private final Provider<SelectedStateRepository> selectedStateRepositoryProvider;

  private final Provider<CoroutineContext> ioDispatcherProvider;

  /**
   * Only stores the providers, so building the factory creates no dependency.
   */
  private TrafficControlProvider_Factory(
      Provider<TrafficControlPreferencesWrapper> trafficControlPreferencesWrapperProvider,
      Provider<TimeRetriever> timeRetrieverProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<MailAppMonProxy> appMonProxyProvider,
      Provider<SelectedStateRepository> selectedStateRepositoryProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.trafficControlPreferencesWrapperProvider = trafficControlPreferencesWrapperProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
    this.appMonProxyProvider = appMonProxyProvider;
    this.selectedStateRepositoryProvider = selectedStateRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public TrafficControlProvider get() {
    // Four dependencies are resolved right away, while the remote-config and selected-state
    // repositories are wrapped with DoubleCheck.lazy, so each is requested from its provider only
    // when TrafficControlProvider first calls get on its Lazy, and that first value is reused for
    // that instance.
    return newInstance(trafficControlPreferencesWrapperProvider.get(), timeRetrieverProvider.get(), DoubleCheck.lazy(remoteConfigsRepositoryProvider), appMonProxyProvider.get(), DoubleCheck.lazy(selectedStateRepositoryProvider), ioDispatcherProvider.get());
  }

  public static TrafficControlProvider_Factory create(
      Provider<TrafficControlPreferencesWrapper> trafficControlPreferencesWrapperProvider,
      Provider<TimeRetriever> timeRetrieverProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<MailAppMonProxy> appMonProxyProvider,
      Provider<SelectedStateRepository> selectedStateRepositoryProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    // Arguments are passed in the same order the private constructor declares them.
    return new TrafficControlProvider_Factory(trafficControlPreferencesWrapperProvider, timeRetrieverProvider, remoteConfigsRepositoryProvider, appMonProxyProvider, selectedStateRepositoryProvider, ioDispatcherProvider);
  }

  /**
   * Direct construction path that get also uses; callers building by hand must supply the two
   * repositories as Lazy handles, not plain instances.
   */
  public static TrafficControlProvider newInstance(
      TrafficControlPreferencesWrapper trafficControlPreferencesWrapper,
      TimeRetriever timeRetriever, Lazy<RemoteConfigsRepository> remoteConfigsRepository,
      MailAppMonProxy appMonProxy, Lazy<SelectedStateRepository> selectedStateRepository,
      CoroutineContext ioDispatcher) {
    return new TrafficControlProvider(trafficControlPreferencesWrapper, timeRetriever, remoteConfigsRepository, appMonProxy, selectedStateRepository, ioDispatcher);
  }
}
