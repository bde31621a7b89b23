/*
 * Supplies one CleanAccountData from AccountCleanupModule.provideFedCMDataCleaner; this is the
 * element type of the task Set the cleaner factory takes. get() delegates to the static method,
 * which throws NullPointerException if the module returns null.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.account.manager.CleanAccountData;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope or qualifier is recorded, so each get() builds through the module again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountCleanupModule_ProvideFedCMDataCleanerFactory implements Factory<CleanAccountData> {
  private final AccountCleanupModule module;

  private AccountCleanupModule_ProvideFedCMDataCleanerFactory(AccountCleanupModule module) {
    this.module = module;
  }

  @Override
  public CleanAccountData get() {
    return provideFedCMDataCleaner(module);
  }

  public static AccountCleanupModule_ProvideFedCMDataCleanerFactory create(
      AccountCleanupModule module) {
    return new AccountCleanupModule_ProvideFedCMDataCleanerFactory(module);
  }

  public static CleanAccountData provideFedCMDataCleaner(AccountCleanupModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFedCMDataCleaner());
  }
}
