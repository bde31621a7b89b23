/*
 * Supplies one AccountDataHolder obtained from AccountCleanupModule.provideDraftsDbCleaner;
 * AccountDataHolder is the element type of the Set the cleaner factory receives. get() forwards to
 * the static method, which rejects a null result.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.contracts.AccountDataHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped and unqualified, so each get() calls the module method again and nothing is cached
 * here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountCleanupModule_ProvideDraftsDbCleanerFactory implements Factory<AccountDataHolder> {
  private final AccountCleanupModule module;

  private AccountCleanupModule_ProvideDraftsDbCleanerFactory(AccountCleanupModule module) {
    this.module = module;
  }

  @Override
  public AccountDataHolder get() {
    return provideDraftsDbCleaner(module);
  }

  public static AccountCleanupModule_ProvideDraftsDbCleanerFactory create(AccountCleanupModule module) {
    return new AccountCleanupModule_ProvideDraftsDbCleanerFactory(module);
  }

  public static AccountDataHolder provideDraftsDbCleaner(AccountCleanupModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDraftsDbCleaner());
  }
}
