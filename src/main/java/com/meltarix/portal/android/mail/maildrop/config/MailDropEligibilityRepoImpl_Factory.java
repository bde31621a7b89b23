/*
 * Creates MailDropEligibilityRepoImpl objects from the feature config, the pay-mail adapter and
 * the storage adapter, each taken from its own provider. create stores the providers, and get
 * resolves them in that order before handing the values to newInstance.
 */
package com.meltarix.portal.android.mail.maildrop.config;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MailDropEligibilityRepoImpl_Factory implements
        Factory<MailDropEligibilityRepoImpl> {
  private final Provider<MailDropFeatureConfig> mailDropFeatureConfigProvider;

  private final Provider<PayMailAdapter> payMailAdapterProvider;

  private final Provider<StorageAdapter> storageAdapterProvider;

  private MailDropEligibilityRepoImpl_Factory(
      Provider<MailDropFeatureConfig> mailDropFeatureConfigProvider,
      Provider<PayMailAdapter> payMailAdapterProvider,
      Provider<StorageAdapter> storageAdapterProvider) {
    this.mailDropFeatureConfigProvider = mailDropFeatureConfigProvider;
    this.payMailAdapterProvider = payMailAdapterProvider;
    this.storageAdapterProvider = storageAdapterProvider;
  }

  @Override
  public MailDropEligibilityRepoImpl get() {
    // Providers are queried again on every get, so each call returns a new repository. If a
    // provider throws, construction stops before the repository constructor runs.
    return newInstance(mailDropFeatureConfigProvider.get(), payMailAdapterProvider.get(), storageAdapterProvider.get());
  }

  public static MailDropEligibilityRepoImpl_Factory create(
      Provider<MailDropFeatureConfig> mailDropFeatureConfigProvider,
      Provider<PayMailAdapter> payMailAdapterProvider,
      Provider<StorageAdapter> storageAdapterProvider) {
    return new MailDropEligibilityRepoImpl_Factory(mailDropFeatureConfigProvider, payMailAdapterProvider, storageAdapterProvider);
  }

  /**
   * Lets a caller that holds the three values build the repository directly, bypassing the
   * providers.
   */
  public static MailDropEligibilityRepoImpl newInstance(
      MailDropFeatureConfig mailDropFeatureConfig, PayMailAdapter payMailAdapter,
      StorageAdapter storageAdapter) {
    return new MailDropEligibilityRepoImpl(mailDropFeatureConfig, payMailAdapter, storageAdapter);
  }
}
