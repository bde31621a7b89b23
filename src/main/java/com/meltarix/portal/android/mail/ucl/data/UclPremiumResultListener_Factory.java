/*
 * Builds UclPremiumResultListener objects for Dagger. Each listener receives a UclRepository
 * resolved from the stored provider at get() time. Nothing is cached, so each call returns a new
 * listener.
 */
package com.meltarix.portal.android.mail.ucl.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UclPremiumResultListener_Factory implements Factory<UclPremiumResultListener> {
  private final Provider<UclRepository> uclRepositoryProvider;

  private UclPremiumResultListener_Factory(Provider<UclRepository> uclRepositoryProvider) {
    this.uclRepositoryProvider = uclRepositoryProvider;
  }

  @Override
  public UclPremiumResultListener get() {
    return newInstance(uclRepositoryProvider.get());
  }

  public static UclPremiumResultListener_Factory create(
      Provider<UclRepository> uclRepositoryProvider) {
    return new UclPremiumResultListener_Factory(uclRepositoryProvider);
  }

  /**
   * Static path for callers that already have a repository, skipping the provider.
   */
  public static UclPremiumResultListener newInstance(UclRepository uclRepository) {
    return new UclPremiumResultListener(uclRepository);
  }
}
