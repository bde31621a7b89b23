/*
 * Builds ExplorerRepository instances from five providers: the account manager, a resource helper,
 * the content-observer converter, a resource-list sorter and an IO coroutine context. create
 * stores the providers without touching them. get resolves all five in constructor order on each
 * call, and newInstance performs the actual construction, so code that already holds the values
 * can skip the providers.
 */
package com.meltarix.portal.android.onlinestorage.explorer;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper;
import com.meltarix.portal.android.onlinestorage.shares.link.ResourceListSorter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class ExplorerRepository_Factory implements Factory<ExplorerRepository> {
  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  /**
   * Supplies the ContentObserverToRxJavaConverter, which its own factory builds from a Context.
   * Whether one converter is shared across repositories depends on this provider's scope.
   */
  private final Provider<ContentObserverToRxJavaConverter> contentObserverToRxJavaConverterProvider;

  private final Provider<ResourceListSorter> resourceListSorterProvider;

  /**
   * Only a CoroutineContext reaches this repository; unlike ResourcesRepository, no CoroutineScope
   * is injected.
   */
  private final Provider<CoroutineContext> ioDispatcherProvider;

  private ExplorerRepository_Factory(Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<ContentObserverToRxJavaConverter> contentObserverToRxJavaConverterProvider,
      Provider<ResourceListSorter> resourceListSorterProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.contentObserverToRxJavaConverterProvider = contentObserverToRxJavaConverterProvider;
    this.resourceListSorterProvider = resourceListSorterProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Every call resolves all five providers and constructs a new repository; the factory itself
   * caches no instance.
   */
  @Override
  public ExplorerRepository get() {
    return newInstance(accountManagerProvider.get(), resourceHelperProvider.get(), contentObserverToRxJavaConverterProvider.get(), resourceListSorterProvider.get(), ioDispatcherProvider.get());
  }

  public static ExplorerRepository_Factory create(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<ContentObserverToRxJavaConverter> contentObserverToRxJavaConverterProvider,
      Provider<ResourceListSorter> resourceListSorterProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    return new ExplorerRepository_Factory(accountManagerProvider, resourceHelperProvider, contentObserverToRxJavaConverterProvider, resourceListSorterProvider, ioDispatcherProvider);
  }

  public static ExplorerRepository newInstance(OnlineStorageAccountManager accountManager,
      ResourceHelper resourceHelper,
      ContentObserverToRxJavaConverter contentObserverToRxJavaConverter,
      ResourceListSorter resourceListSorter, CoroutineContext ioDispatcher) {
    return new ExplorerRepository(accountManager, resourceHelper, contentObserverToRxJavaConverter, resourceListSorter, ioDispatcher);
  }
}
