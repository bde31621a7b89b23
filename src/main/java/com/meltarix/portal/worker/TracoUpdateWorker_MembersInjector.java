/*
 * Sets a TracoConsentUpdater and an I/O CoroutineContext on an existing TracoUpdateWorker. create
 * keeps both providers. injectMembers resolves the consent updater first and the context second,
 * and writes each through its static setter. The context setter and its parameter carry the
 * @Dispatcher qualifier with the IO entry of UipDispatchers.
 */
package com.meltarix.portal.worker;

import com.meltarix.portal.android.lib.di.async.Dispatcher;
import com.meltarix.portal.android.lib.di.async.UipDispatchers;
import com.meltarix.portal.consents.TracoConsentUpdater;

import dagger.MembersInjector;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class TracoUpdateWorker_MembersInjector implements MembersInjector<TracoUpdateWorker> {
  private final Provider<TracoConsentUpdater> tracoConsentUpdaterProvider;

  /**
   * Typed CoroutineContext, not CoroutineDispatcher, so the worker field it fills must accept a
   * CoroutineContext.
   */
  private final Provider<CoroutineContext> ioDispatcherProvider;

  private TracoUpdateWorker_MembersInjector(
      Provider<TracoConsentUpdater> tracoConsentUpdaterProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.tracoConsentUpdaterProvider = tracoConsentUpdaterProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public void injectMembers(TracoUpdateWorker instance) {
    injectTracoConsentUpdater(instance, tracoConsentUpdaterProvider.get());
    injectIoDispatcher(instance, ioDispatcherProvider.get());
  }

  public static MembersInjector<TracoUpdateWorker> create(
      Provider<TracoConsentUpdater> tracoConsentUpdaterProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    return new TracoUpdateWorker_MembersInjector(tracoConsentUpdaterProvider, ioDispatcherProvider);}

  public static void injectTracoConsentUpdater(TracoUpdateWorker instance,
      TracoConsentUpdater tracoConsentUpdater) {
    instance.tracoConsentUpdater = tracoConsentUpdater;
  }

  /**
   * The qualifier sits on both the method and the parameter. The assignment below does not read it
   * and stores the context as given.
   */
  @Dispatcher(uipDispatcher = UipDispatchers.IO)
  public static void injectIoDispatcher(TracoUpdateWorker instance,
      @Dispatcher(uipDispatcher = UipDispatchers.IO) CoroutineContext ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }
}
