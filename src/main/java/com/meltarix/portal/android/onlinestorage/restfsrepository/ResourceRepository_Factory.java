/*
 * Builds ResourceRepository objects from the account manager, a context, a ResourceHelper and a
 * coroutine context. FullRestFSClientImpl also receives a ResourceHelper through a field, so
 * whether the two share one helper depends on how that type is bound. create stores the four
 * providers, and get resolves them again for each new instance.
 */
package com.meltarix.portal.android.onlinestorage.restfsrepository;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class ResourceRepository_Factory implements Factory<ResourceRepository> {
  /**
   * The account manager comes before the context in this constructor, the reverse of
   * QuotaRepository and QuotaStore, so calls to newInstance must keep this argument order.
   */
  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  private final Provider<CoroutineContext> ioDispatcherProvider;

  private ResourceRepository_Factory(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<Context> contextProvider, Provider<ResourceHelper> resourceHelperProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.contextProvider = contextProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ResourceRepository get() {
    return new ResourceRepository(onlineStorageAccountManagerProvider.get(), contextProvider.get(), resourceHelperProvider.get(), ioDispatcherProvider.get());
  }

  public static ResourceRepository_Factory create(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<Context> contextProvider, Provider<ResourceHelper> resourceHelperProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    return new ResourceRepository_Factory(onlineStorageAccountManagerProvider, contextProvider, resourceHelperProvider, ioDispatcherProvider);
  }

  /**
   * Arguments are taken as given; nothing is checked before the constructor runs.
   */
  public static ResourceRepository newInstance(
      OnlineStorageAccountManager onlineStorageAccountManager, Context context,
      ResourceHelper resourceHelper, CoroutineContext ioDispatcher) {
    return new ResourceRepository(onlineStorageAccountManager, context, resourceHelper, ioDispatcher);
  }
}
