/*
 * Supplies an AccountDataHolder by asking an AccountCleanupModule for its track-and-trace database
 * cleaner. Each get goes through the static method and calls the module again, so this class
 * caches no result.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.contracts.AccountDataHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountCleanupModule_ProvideTrackAndTraceDbCleanerFactory implements Factory<AccountDataHolder> {
  private final AccountCleanupModule module;

  private AccountCleanupModule_ProvideTrackAndTraceDbCleanerFactory(AccountCleanupModule module) {
    this.module = module;
  }

  @Override
  public AccountDataHolder get() {
    return provideTrackAndTraceDbCleaner(module);
  }

  public static AccountCleanupModule_ProvideTrackAndTraceDbCleanerFactory create(
      AccountCleanupModule module) {
    return new AccountCleanupModule_ProvideTrackAndTraceDbCleanerFactory(module);
  }

  public static AccountDataHolder provideTrackAndTraceDbCleaner(AccountCleanupModule instance) {
    // A null from the module method raises NullPointerException, so get never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackAndTraceDbCleaner());
  }
}
