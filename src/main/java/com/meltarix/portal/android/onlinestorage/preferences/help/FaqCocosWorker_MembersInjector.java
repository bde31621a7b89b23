/*
 * Sets the two injectable fields of a FaqCocosWorker. injectMembers assigns the FAQ command
 * provider first and then the coroutine context used for IO work, each taken from its own
 * provider.
 */
package com.meltarix.portal.android.onlinestorage.preferences.help;

import com.meltarix.portal.android.lib.di.async.Dispatcher;
import com.meltarix.portal.android.lib.di.async.UipDispatchers;

import dagger.MembersInjector;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class FaqCocosWorker_MembersInjector implements MembersInjector<FaqCocosWorker> {
  private final Provider<FaqCommandProvider> commandProvider;

  private final Provider<CoroutineContext> ioDispatcherProvider;

  private FaqCocosWorker_MembersInjector(Provider<FaqCommandProvider> commandProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.commandProvider = commandProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public void injectMembers(FaqCocosWorker instance) {
    injectCommandProvider(instance, commandProvider.get());
    injectIoDispatcher(instance, ioDispatcherProvider.get());
  }

  public static MembersInjector<FaqCocosWorker> create(
      Provider<FaqCommandProvider> commandProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    return new FaqCocosWorker_MembersInjector(commandProvider, ioDispatcherProvider);
  }

  public static void injectCommandProvider(FaqCocosWorker instance,
      FaqCommandProvider commandProvider) {
    // A direct field write, so the worker's field must be visible from this package.
    instance.commandProvider = commandProvider;
  }

  /**
   * The Dispatcher annotation with the IO choice marks which CoroutineContext binding is meant,
   * since the plain CoroutineContext type alone does not pick a dispatcher.
   */
  @Dispatcher(
      uipDispatcher = UipDispatchers.IO
  )
  public static void injectIoDispatcher(FaqCocosWorker instance, CoroutineContext ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }
}
