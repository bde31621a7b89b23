/*
 * Injects four dependencies into a PclContainerFragment: the PCL provider, the action executor,
 * the displayer and an IO coroutine context. create stores one provider per dependency. On each
 * call, injectMembers asks every provider for a value and writes it straight into the fragment's
 * field through the matching static inject method, in that fixed order. The static methods can
 * also be called alone to set a single field.
 */
package com.meltarix.portal.android.onlinestorage.ui.common;

import com.meltarix.portal.android.lib.di.async.Dispatcher;
import com.meltarix.portal.android.lib.di.async.UipDispatchers;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.CloudPclProvider;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.OnlineStoragePclActionExecutor;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.PclDisplayer;

import dagger.MembersInjector;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class PclContainerFragment_MembersInjector implements MembersInjector<PclContainerFragment> {
  // Providers are held rather than values, so each injectMembers call queries them anew, and
  // whether fragments share an instance depends on how that provider is bound.
  private final Provider<CloudPclProvider> pclProvider;

  private final Provider<OnlineStoragePclActionExecutor> onlineStoragePclActionExecutorProvider;

  private final Provider<PclDisplayer> pclDisplayerProvider;

  private final Provider<CoroutineContext> ioDispatcherProvider;

  private PclContainerFragment_MembersInjector(Provider<CloudPclProvider> pclProvider,
      Provider<OnlineStoragePclActionExecutor> onlineStoragePclActionExecutorProvider,
      Provider<PclDisplayer> pclDisplayerProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.pclProvider = pclProvider;
    this.onlineStoragePclActionExecutorProvider = onlineStoragePclActionExecutorProvider;
    this.pclDisplayerProvider = pclDisplayerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  public static MembersInjector<PclContainerFragment> create(
      Provider<CloudPclProvider> pclProvider,
      Provider<OnlineStoragePclActionExecutor> onlineStoragePclActionExecutorProvider,
      Provider<PclDisplayer> pclDisplayerProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    return new PclContainerFragment_MembersInjector(pclProvider, onlineStoragePclActionExecutorProvider, pclDisplayerProvider, ioDispatcherProvider);
  }

  @Override
  public void injectMembers(PclContainerFragment instance) {
    injectPclProvider(instance, pclProvider.get());
    injectOnlineStoragePclActionExecutor(instance, onlineStoragePclActionExecutorProvider.get());
    injectPclDisplayer(instance, pclDisplayerProvider.get());
    injectIoDispatcher(instance, ioDispatcherProvider.get());
  }

  public static void injectPclProvider(PclContainerFragment instance,
      CloudPclProvider pclProvider) {
    // Plain field assignment with no checks, so these fragment fields must stay non-private and
    // reachable from this package, and a null value is stored as null.
    instance.pclProvider = pclProvider;
  }

  public static void injectOnlineStoragePclActionExecutor(PclContainerFragment instance,
      OnlineStoragePclActionExecutor onlineStoragePclActionExecutor) {
    instance.onlineStoragePclActionExecutor = onlineStoragePclActionExecutor;
  }

  public static void injectPclDisplayer(PclContainerFragment instance, PclDisplayer pclDisplayer) {
    instance.pclDisplayer = pclDisplayer;
  }

  // The Dispatcher qualifier with the IO value selects which coroutine context binding fills
  // ioDispatcher, rather than any other CoroutineContext.
  @Dispatcher(
      uipDispatcher = UipDispatchers.IO
  )
  public static void injectIoDispatcher(PclContainerFragment instance,
      CoroutineContext ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }
}
