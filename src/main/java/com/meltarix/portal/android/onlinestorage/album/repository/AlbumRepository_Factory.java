/*
 * Supplies AlbumRepository objects built from the online storage account manager, an Android
 * Context, a ResourceHelper and a Kotlin CoroutineContext. create stores the four providers. Each
 * get resolves them in declaration order and passes the results to newInstance, which invokes the
 * constructor with no other logic.
 */
package com.meltarix.portal.android.onlinestorage.album.repository;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class AlbumRepository_Factory implements Factory<AlbumRepository> {
  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  /**
   * Typed as a plain CoroutineContext, so the binding behind this provider alone decides which
   * context the repository receives.
   */
  private final Provider<CoroutineContext> dispatcherProvider;

  private AlbumRepository_Factory(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<Context> contextProvider, Provider<ResourceHelper> resourceHelperProvider,
      Provider<CoroutineContext> dispatcherProvider) {
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.contextProvider = contextProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AlbumRepository get() {
    // Every call builds a separate AlbumRepository. Whether the account manager, Context or helper
    // are shared between repositories depends on their bindings, not on this factory.
    return newInstance(onlineStorageAccountManagerProvider.get(), contextProvider.get(), resourceHelperProvider.get(), dispatcherProvider.get());
  }

  public static AlbumRepository_Factory create(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<Context> contextProvider, Provider<ResourceHelper> resourceHelperProvider,
      Provider<CoroutineContext> dispatcherProvider) {
    return new AlbumRepository_Factory(onlineStorageAccountManagerProvider, contextProvider, resourceHelperProvider, dispatcherProvider);
  }

  /**
   * Static path for code that already holds the four dependencies. They must be passed in the
   * constructor's order, and because each has a distinct type, a mix-up fails to compile.
   */
  public static AlbumRepository newInstance(
      OnlineStorageAccountManager onlineStorageAccountManager, Context context,
      ResourceHelper resourceHelper, CoroutineContext dispatcher) {
    return new AlbumRepository(onlineStorageAccountManager, context, resourceHelper, dispatcher);
  }
}
