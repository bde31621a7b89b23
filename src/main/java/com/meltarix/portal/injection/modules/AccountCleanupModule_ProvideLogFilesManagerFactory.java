/*
 * Adapts a LogFilesManager into an AccountDataHolder through
 * AccountCleanupModule.provideLogFilesManager. A factory built by create keeps the module and a
 * LogFilesManager provider, and each get pulls the manager from the provider and passes it to the
 * module method. The static helper takes both values directly. A null from the module is rejected
 * on either path.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.contracts.AccountDataHolder;
import com.meltarix.portal.util.logging.file.LogFilesManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountCleanupModule_ProvideLogFilesManagerFactory implements Factory<AccountDataHolder> {
  private final AccountCleanupModule module;

  private final Provider<LogFilesManager> logFilesManagerProvider;

  private AccountCleanupModule_ProvideLogFilesManagerFactory(AccountCleanupModule module,
      Provider<LogFilesManager> logFilesManagerProvider) {
    this.module = module;
    this.logFilesManagerProvider = logFilesManagerProvider;
  }

  @Override
  public AccountDataHolder get() {
    // The provider is consulted on each call, so whether the same LogFilesManager comes back
    // depends on that provider's own binding.
    return Preconditions.checkNotNullFromProvides(module.provideLogFilesManager(logFilesManagerProvider.get()));
  }

  public static AccountCleanupModule_ProvideLogFilesManagerFactory create(AccountCleanupModule module,
      Provider<LogFilesManager> logFilesManagerProvider) {
    return new AccountCleanupModule_ProvideLogFilesManagerFactory(module, logFilesManagerProvider);
  }

  public static AccountDataHolder provideLogFilesManager(AccountCleanupModule instance,
      LogFilesManager logFilesManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideLogFilesManager(logFilesManager));
  }
}
