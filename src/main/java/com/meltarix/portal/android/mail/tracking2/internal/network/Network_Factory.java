/*
 * Builds Network objects for Dagger from three providers: a Tracking2ModuleAdapter, a TimeProvider
 * and a Kotlin CoroutineDispatcher. create stores the providers unresolved; get resolves each one
 * and passes the results to newInstance, which calls the Network constructor in the same order.
 * Callers that already hold these dependencies can use newInstance directly and skip the
 * providers.
 */
package com.meltarix.portal.android.mail.tracking2.internal.network;

import com.meltarix.portal.android.lib.util.TimeProvider;
import com.meltarix.portal.android.mail.tracking2.Tracking2ModuleAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class Network_Factory implements Factory<Network> {
  private final Provider<Tracking2ModuleAdapter> tracking2AdapterProvider;

  private final Provider<TimeProvider> timeProvider;

  /**
   * Holds the provider whose CoroutineDispatcher reaches Network as its backgroundDispatcher
   * argument.
   */
  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private Network_Factory(Provider<Tracking2ModuleAdapter> tracking2AdapterProvider,
      Provider<TimeProvider> timeProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.tracking2AdapterProvider = tracking2AdapterProvider;
    this.timeProvider = timeProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public Network get() {
    // Resolves the providers left to right, adapter, time source, dispatcher; if one throws, the
    // later ones are not asked and no Network is built.
    return newInstance(tracking2AdapterProvider.get(), timeProvider.get(), backgroundDispatcherProvider.get());
  }

  public static Network_Factory create(
      Provider<Tracking2ModuleAdapter> tracking2AdapterProvider,
      Provider<TimeProvider> timeProvider, Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    return new Network_Factory(tracking2AdapterProvider, timeProvider, backgroundDispatcherProvider);
  }

  public static Network newInstance(Tracking2ModuleAdapter tracking2Adapter,
      TimeProvider timeProvider, CoroutineDispatcher backgroundDispatcher) {
    return new Network(tracking2Adapter, timeProvider, backgroundDispatcher);
  }
}
