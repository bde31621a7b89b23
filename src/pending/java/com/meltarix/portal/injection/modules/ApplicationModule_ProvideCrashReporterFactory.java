/*
 * Builds the CrashManager by passing the MailApplication, the CrashTrackingConfigBlock and a
 * deferred AccountManager to the module's provideCrashReporter. The application and the config
 * block are resolved on every get(). The account manager arrives as a Lazy, so it is only
 * requested when the crash manager first reads it. The binding is unscoped, so each get() makes a
 * new call into the module.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.MailApplication;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.trackingcrashes.CrashTrackingConfigBlock;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ApplicationModule_ProvideCrashReporterFactory implements Factory<CrashManager> {
  private final ApplicationModule module;

  private final Provider<MailApplication> mailApplicationProvider;

  private final Provider<CrashTrackingConfigBlock> crashTrackingConfigBlockProvider;

  /**
   * Kept as a Provider so get() can wrap it with DoubleCheck.lazy instead of resolving an
   * AccountManager up front.
   */
  private final Provider<AccountManager> accountManagerProvider;

  private ApplicationModule_ProvideCrashReporterFactory(ApplicationModule module,
      Provider<MailApplication> mailApplicationProvider,
      Provider<CrashTrackingConfigBlock> crashTrackingConfigBlockProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.module = module;
    this.mailApplicationProvider = mailApplicationProvider;
    this.crashTrackingConfigBlockProvider = crashTrackingConfigBlockProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public CrashManager get() {
    // DoubleCheck.lazy calls the account manager provider at most once per Lazy, on first use; a
    // provider that is already a Lazy is reused as is rather than wrapped.
    return provideCrashReporter(module, mailApplicationProvider.get(), crashTrackingConfigBlockProvider.get(), DoubleCheck.lazy(accountManagerProvider));
  }

  public static ApplicationModule_ProvideCrashReporterFactory create(ApplicationModule module,
      Provider<MailApplication> mailApplicationProvider,
      Provider<CrashTrackingConfigBlock> crashTrackingConfigBlockProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new ApplicationModule_ProvideCrashReporterFactory(module, mailApplicationProvider, crashTrackingConfigBlockProvider, accountManagerProvider);
  }

  public static CrashManager provideCrashReporter(ApplicationModule instance,
      MailApplication mailApplication, CrashTrackingConfigBlock crashTrackingConfigBlock,
      Lazy<AccountManager> accountManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideCrashReporter(mailApplication, crashTrackingConfigBlock, accountManager));
  }
}
