/*
 * Dagger factory for SharesRepository. The repository needs a ResourceHelper, the account manager,
 * a Context, a RepositoryHelper and a Kotlin CoroutineContext used as its IO dispatcher. create()
 * stores the five providers, and get() resolves all of them and passes them to newInstance, which
 * calls the constructor. No provider is read until get() runs.
 */
package com.meltarix.portal.android.onlinestorage.shares;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

@SuppressWarnings({"javadoc"})
public final class SharesRepository_Factory implements Factory<SharesRepository> {
  private final Provider<ResourceHelper> resourceHelperProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RepositoryHelper> repositoryHelperProvider;

  // This is typed as a plain CoroutineContext, so the binding that supplies it decides which
  // dispatcher the repository runs its work on.
  private final Provider<CoroutineContext> ioDispatcherProvider;

  private SharesRepository_Factory(
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<Context> contextProvider,
      Provider<RepositoryHelper> repositoryHelperProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.resourceHelperProvider = resourceHelperProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.contextProvider = contextProvider;
    this.repositoryHelperProvider = repositoryHelperProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SharesRepository get() {
    // Resolves the five providers in constructor order and builds a new repository on every call;
    // whether the RepositoryHelper is shared depends on what its provider returns.
    return newInstance(
        resourceHelperProvider.get(),
        onlineStorageAccountManagerProvider.get(),
        contextProvider.get(),
        repositoryHelperProvider.get(),
        ioDispatcherProvider.get());
  }

  // The only public way to get the factory, because the constructor is private.
  public static SharesRepository_Factory create(
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<Context> contextProvider,
      Provider<RepositoryHelper> repositoryHelperProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    return new SharesRepository_Factory(
        resourceHelperProvider,
        onlineStorageAccountManagerProvider,
        contextProvider,
        repositoryHelperProvider,
        ioDispatcherProvider);
  }

  // Bypasses the providers; the arguments must follow the constructor's order, with the dispatcher
  // last.
  public static SharesRepository newInstance(
      ResourceHelper resourceHelper,
      OnlineStorageAccountManager onlineStorageAccountManager,
      Context context,
      RepositoryHelper repositoryHelper,
      CoroutineContext ioDispatcher) {
    return new SharesRepository(
        resourceHelper,
        onlineStorageAccountManager,
        context,
        repositoryHelper,
        ioDispatcher);
  }
}
