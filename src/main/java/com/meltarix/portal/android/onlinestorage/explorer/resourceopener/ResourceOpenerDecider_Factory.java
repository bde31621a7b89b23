/*
 * Builds ResourceOpenerDecider objects for Dagger from eight dependency providers: the app
 * context, network and file utilities, the account manager, resource helper, preview repository,
 * external download initializer and an I/O coroutine scope. create() only stores the providers.
 * Each get() then resolves one value from every provider and hands them to newInstance(), which
 * calls the constructor. The metadata records singleton scope and a coroutine-scope qualifier, but
 * this class keeps no instance between calls.
 */
package com.meltarix.portal.android.onlinestorage.explorer.resourceopener;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.oovpreview.repository.OOVPreviewRepository;
import com.meltarix.portal.android.onlinestorage.utils.FileUtilsWrapper;
import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils;
import com.meltarix.portal.android.onlinestorage.utils.ResourceHelperWrapper;
import com.meltarix.portal.android.onlinestorage.workers.initializers.ExternalDownloadInitializer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

/**
 * The singleton scope here is only recorded. get() still builds a new decider on every call, so
 * any reuse depends on whatever holds this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.meltarix.portal.android.lib.di.async.CoroutineScopeQualifier")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResourceOpenerDecider_Factory implements Factory<ResourceOpenerDecider> {
  // Providers are stored instead of values, so no dependency is looked up until get() runs, and
  // each get() looks them up again.
  private final Provider<Context> appContextProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<FileUtilsWrapper> fileUtilProvider;

  private final Provider<ResourceHelperWrapper> resourceHelperProvider;

  private final Provider<OOVPreviewRepository> oovPreviewRepositoryProvider;

  private final Provider<ExternalDownloadInitializer> externalDownloadProvider;

  private final Provider<CoroutineScope> ioScopeProvider;

  // Private, so instances come only from create(); the parameter order must stay the same as in
  // create() and newInstance().
  private ResourceOpenerDecider_Factory(Provider<Context> appContextProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<FileUtilsWrapper> fileUtilProvider,
      Provider<ResourceHelperWrapper> resourceHelperProvider,
      Provider<OOVPreviewRepository> oovPreviewRepositoryProvider,
      Provider<ExternalDownloadInitializer> externalDownloadProvider,
      Provider<CoroutineScope> ioScopeProvider) {
    this.appContextProvider = appContextProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.fileUtilProvider = fileUtilProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.oovPreviewRepositoryProvider = oovPreviewRepositoryProvider;
    this.externalDownloadProvider = externalDownloadProvider;
    this.ioScopeProvider = ioScopeProvider;
  }

  @Override
  public ResourceOpenerDecider get() {
    // The eight providers are queried left to right, once each per call, and the results go
    // through newInstance(). Both routes therefore build the decider in the same way.
    return newInstance(appContextProvider.get(), networkUtilsProvider.get(), onlineStorageAccountManagerProvider.get(), fileUtilProvider.get(), resourceHelperProvider.get(), oovPreviewRepositoryProvider.get(), externalDownloadProvider.get(), ioScopeProvider.get());
  }

  // Wraps the given providers without calling any of them, so a missing or failing binding shows
  // up at the first get(), not here.
  public static ResourceOpenerDecider_Factory create(Provider<Context> appContextProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<FileUtilsWrapper> fileUtilProvider,
      Provider<ResourceHelperWrapper> resourceHelperProvider,
      Provider<OOVPreviewRepository> oovPreviewRepositoryProvider,
      Provider<ExternalDownloadInitializer> externalDownloadProvider,
      Provider<CoroutineScope> ioScopeProvider) {
    return new ResourceOpenerDecider_Factory(appContextProvider, networkUtilsProvider, onlineStorageAccountManagerProvider, fileUtilProvider, resourceHelperProvider, oovPreviewRepositoryProvider, externalDownloadProvider, ioScopeProvider);
  }

  // Builds a decider straight from resolved values with no provider involved. Arguments are passed
  // to the constructor unchanged and in the same order.
  public static ResourceOpenerDecider newInstance(Context appContext, NetworkUtils networkUtils,
      OnlineStorageAccountManager onlineStorageAccountManager, FileUtilsWrapper fileUtil,
      ResourceHelperWrapper resourceHelper, OOVPreviewRepository oovPreviewRepository,
      ExternalDownloadInitializer externalDownload, CoroutineScope ioScope) {
    return new ResourceOpenerDecider(appContext, networkUtils, onlineStorageAccountManager, fileUtil, resourceHelper, oovPreviewRepository, externalDownload, ioScope);
  }
}
