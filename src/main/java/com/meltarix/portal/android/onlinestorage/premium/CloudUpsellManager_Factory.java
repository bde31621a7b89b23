/*
 * Builds CloudUpsellManager objects for Dagger from four injected providers. create stores the
 * providers once, and each get() call pulls a value from every provider and passes them to
 * newInstance, which calls the CloudUpsellManager constructor. newInstance can also be called on
 * its own when the four dependencies are already at hand.
 */
package com.meltarix.portal.android.onlinestorage.premium;

import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager;
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.quota.QuotaUploadRestarter;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The only state is the four final providers, so one factory can serve any number of get() calls.
 */
public final class CloudUpsellManager_Factory implements Factory<CloudUpsellManager> {
  private final Provider<AnaGeneralResolver> anaGeneralResolverProvider;

  private final Provider<EntryPointManager> entryPointManagerProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<QuotaUploadRestarter> quotaUploadRestarterProvider;

  /**
   * Private, so a factory can be obtained only through create.
   */
  private CloudUpsellManager_Factory(
      Provider<AnaGeneralResolver> anaGeneralResolverProvider,
      Provider<EntryPointManager> entryPointManagerProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<QuotaUploadRestarter> quotaUploadRestarterProvider) {
    this.anaGeneralResolverProvider = anaGeneralResolverProvider;
    this.entryPointManagerProvider = entryPointManagerProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.quotaUploadRestarterProvider = quotaUploadRestarterProvider;
  }

  @Override
  public CloudUpsellManager get() {
    // Each call queries all four providers again and builds a separate CloudUpsellManager. An
    // exception from any provider propagates out of get(), and no manager is built.
    return newInstance(
        anaGeneralResolverProvider.get(),
        entryPointManagerProvider.get(),
        onlineStorageAccountManagerProvider.get(),
        quotaUploadRestarterProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public static CloudUpsellManager_Factory create(
      Provider<AnaGeneralResolver> anaGeneralResolverProvider,
      Provider<EntryPointManager> entryPointManagerProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<QuotaUploadRestarter> quotaUploadRestarterProvider) {
    return new CloudUpsellManager_Factory(
        anaGeneralResolverProvider,
        entryPointManagerProvider,
        onlineStorageAccountManagerProvider,
        quotaUploadRestarterProvider);
  }

  /**
   * The single place in this file where the constructor is called. The arguments go in the
   * constructor's order: resolver, entry point manager, account manager, upload restarter.
   */
  public static CloudUpsellManager newInstance(
      AnaGeneralResolver anaGeneralResolver,
      EntryPointManager entryPointManager,
      OnlineStorageAccountManager onlineStorageAccountManager,
      QuotaUploadRestarter quotaUploadRestarter) {
    return new CloudUpsellManager(
        anaGeneralResolver, entryPointManager, onlineStorageAccountManager, quotaUploadRestarter);
  }
}
