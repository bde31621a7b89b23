/*
 * Supplies a CleanAccountData by delegating to AccountCleanupModule.provideLocalConfigsCleaner. It
 * can be used as a Factory instance made with create and read with get, or through the static
 * helper given a module directly. Both paths reject a null result.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.account.manager.CleanAccountData;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountCleanupModule_ProvideLocalConfigsCleanerFactory implements Factory<CleanAccountData> {
  private final AccountCleanupModule module;

  private AccountCleanupModule_ProvideLocalConfigsCleanerFactory(AccountCleanupModule module) {
    this.module = module;
  }

  @Override
  public CleanAccountData get() {
    // The module is called on every get, since nothing is cached here, and
    // checkNotNullFromProvides throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideLocalConfigsCleaner());
  }

  public static AccountCleanupModule_ProvideLocalConfigsCleanerFactory create(
      AccountCleanupModule module) {
    return new AccountCleanupModule_ProvideLocalConfigsCleanerFactory(module);
  }

  public static CleanAccountData provideLocalConfigsCleaner(AccountCleanupModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalConfigsCleaner());
  }
}
