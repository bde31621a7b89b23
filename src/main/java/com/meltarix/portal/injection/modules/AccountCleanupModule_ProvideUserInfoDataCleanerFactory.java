/*
 * Supplies a CleanAccountData, not an AccountDataHolder, by asking an AccountCleanupModule for its
 * user-info cleaner. Each get goes through the static method and calls the module again, so this
 * class keeps no result.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.account.manager.CleanAccountData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountCleanupModule_ProvideUserInfoDataCleanerFactory implements Factory<CleanAccountData> {
  private final AccountCleanupModule module;

  private AccountCleanupModule_ProvideUserInfoDataCleanerFactory(AccountCleanupModule module) {
    this.module = module;
  }

  @Override
  public CleanAccountData get() {
    return provideUserInfoDataCleaner(module);
  }

  public static AccountCleanupModule_ProvideUserInfoDataCleanerFactory create(
      AccountCleanupModule module) {
    return new AccountCleanupModule_ProvideUserInfoDataCleanerFactory(module);
  }

  public static CleanAccountData provideUserInfoDataCleaner(AccountCleanupModule instance) {
    // Throws NullPointerException when the module returns null, so get never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideUserInfoDataCleaner());
  }
}
