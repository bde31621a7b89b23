/*
 * Assembles ResourcesRepository instances from five providers: the Android Context, the account
 * manager, a resource helper, a coroutine scope and a coroutine context. create only captures the
 * providers. get resolves every one of them and passes the values to newInstance, which calls the
 * repository constructor in the same argument order.
 */
package com.meltarix.portal.android.onlinestorage.documentsprovider;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public final class ResourcesRepository_Factory implements Factory<ResourcesRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  /**
   * The factory passes whatever CoroutineScope this provider yields straight into the repository,
   * without checking which dispatcher backs it.
   */
  private final Provider<CoroutineScope> mainScopeProvider;

  /**
   * Typed as a plain CoroutineContext rather than a dispatcher type, so any context the binding
   * supplies is accepted here.
   */
  private final Provider<CoroutineContext> ioDispatcherProvider;

  private ResourcesRepository_Factory(Provider<Context> contextProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<ResourceHelper> resourceHelperProvider, Provider<CoroutineScope> mainScopeProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.mainScopeProvider = mainScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Five provider lookups happen per call, in constructor order, so each call yields a new
   * repository and possibly new instances of unscoped dependencies.
   */
  @Override
  public ResourcesRepository get() {
    return newInstance(contextProvider.get(), onlineStorageAccountManagerProvider.get(), resourceHelperProvider.get(), mainScopeProvider.get(), ioDispatcherProvider.get());
  }

  public static ResourcesRepository_Factory create(Provider<Context> contextProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<ResourceHelper> resourceHelperProvider, Provider<CoroutineScope> mainScopeProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    return new ResourcesRepository_Factory(contextProvider, onlineStorageAccountManagerProvider, resourceHelperProvider, mainScopeProvider, ioDispatcherProvider);
  }

  public static ResourcesRepository newInstance(Context context,
      OnlineStorageAccountManager onlineStorageAccountManager, ResourceHelper resourceHelper,
      CoroutineScope mainScope, CoroutineContext ioDispatcher) {
    return new ResourcesRepository(context, onlineStorageAccountManager, resourceHelper, mainScope, ioDispatcher);
  }
}
