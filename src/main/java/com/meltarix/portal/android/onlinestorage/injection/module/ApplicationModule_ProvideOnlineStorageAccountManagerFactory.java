/*
 * Creates the OnlineStorageAccountManager for Dagger from five inputs: a Context, an I/O
 * CoroutineScope, an OkHttpClient, and the cloud documents-provider notifier and enabler. These
 * are passed to ApplicationModule.provideOnlineStorageAccountManager. create only stores the
 * module and the providers, and nothing is resolved until get(). get() resolves each provider in
 * parameter order and hands the values to the static method, which calls the module and rejects
 * null. The static method can also be called directly with ready-made values.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import kotlinx.coroutines.CoroutineScope;
import com.meltarix.portal.android.onlinestorage.documentsprovider.CloudDocumentsProviderEnabler;
import com.meltarix.portal.android.onlinestorage.documentsprovider.CloudDocumentsProviderNotifier;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.meltarix.portal.android.lib.network.StandardHttpClient")
@DaggerGenerated
public final class ApplicationModule_ProvideOnlineStorageAccountManagerFactory implements Factory<OnlineStorageAccountManager> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  /**
   * The scope comes entirely from this provider; its dispatcher and lifetime are not set in this
   * class.
   */
  private final Provider<CoroutineScope> ioScopeProvider;

  /**
   * Feeds the okHttpClient argument. Which client binding backs it is decided by whoever calls
   * create, not here.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CloudDocumentsProviderNotifier> cloudDocumentsProviderNotifierProvider;

  private final Provider<CloudDocumentsProviderEnabler> cloudDocumentsProviderEnablerProvider;

  private ApplicationModule_ProvideOnlineStorageAccountManagerFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<CoroutineScope> ioScopeProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CloudDocumentsProviderNotifier> cloudDocumentsProviderNotifierProvider,
      Provider<CloudDocumentsProviderEnabler> cloudDocumentsProviderEnablerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.ioScopeProvider = ioScopeProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.cloudDocumentsProviderNotifierProvider = cloudDocumentsProviderNotifierProvider;
    this.cloudDocumentsProviderEnablerProvider = cloudDocumentsProviderEnablerProvider;
  }

  @Override
  public OnlineStorageAccountManager get() {
    // Resolution follows argument order: context, ioScope, okHttpClient, notifier, enabler. All
    // five are fetched on each call, since this class stores no manager it has built.
    return provideOnlineStorageAccountManager(module, contextProvider.get(), ioScopeProvider.get(), okHttpClientProvider.get(), cloudDocumentsProviderNotifierProvider.get(), cloudDocumentsProviderEnablerProvider.get());
  }

  public static ApplicationModule_ProvideOnlineStorageAccountManagerFactory create(
      ApplicationModule module, Provider<Context> contextProvider,
      Provider<CoroutineScope> ioScopeProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CloudDocumentsProviderNotifier> cloudDocumentsProviderNotifierProvider,
      Provider<CloudDocumentsProviderEnabler> cloudDocumentsProviderEnablerProvider) {
    return new ApplicationModule_ProvideOnlineStorageAccountManagerFactory(module, contextProvider, ioScopeProvider, okHttpClientProvider, cloudDocumentsProviderNotifierProvider, cloudDocumentsProviderEnablerProvider);
  }

  public static OnlineStorageAccountManager provideOnlineStorageAccountManager(
      ApplicationModule instance, Context context, CoroutineScope ioScope,
      OkHttpClient okHttpClient, CloudDocumentsProviderNotifier cloudDocumentsProviderNotifier,
      CloudDocumentsProviderEnabler cloudDocumentsProviderEnabler) {
    // A null from the module surfaces here as a NullPointerException rather than later inside the
    // account code.
    return Preconditions.checkNotNullFromProvides(instance.provideOnlineStorageAccountManager(context, ioScope, okHttpClient, cloudDocumentsProviderNotifier, cloudDocumentsProviderEnabler));
  }
}
