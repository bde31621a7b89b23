/*
 * Builds CrashTrackingConfigBlock instances from three providers. The application and the opt-out
 * preferences are fetched as soon as get() runs. The account manager provider is wrapped with
 * DoubleCheck.lazy, so the AccountManager is requested only when the block first calls get on it
 * and is then cached for that block.
 */
package com.meltarix.portal.trackingcrashes;

import com.meltarix.portal.MailApplication;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.trackingcrashes.optout.CrashTrackingOptOutPreferences;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Declares singleton scope for the block this factory produces.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CrashTrackingConfigBlock_Factory implements Factory<CrashTrackingConfigBlock> {
  // Supplies the application used for SharedPreferences, string resources and crash managers.
  private final Provider<MailApplication> mailApplicationProvider;

  private final Provider<CrashTrackingOptOutPreferences> optInPreferencesProvider;

  private final Provider<AccountManager> accountManagerProvider;

  // Private constructor, so instances come only from create.
  private CrashTrackingConfigBlock_Factory(Provider<MailApplication> mailApplicationProvider,
      Provider<CrashTrackingOptOutPreferences> optInPreferencesProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.mailApplicationProvider = mailApplicationProvider;
    this.optInPreferencesProvider = optInPreferencesProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public CrashTrackingConfigBlock get() {
    // Each call constructs a new block and a new lazy wrapper around the account manager provider.
    return newInstance(mailApplicationProvider.get(), optInPreferencesProvider.get(), DoubleCheck.lazy(accountManagerProvider));
  }

  // Captures the providers without calling them; nothing is resolved until get().
  public static CrashTrackingConfigBlock_Factory create(
      Provider<MailApplication> mailApplicationProvider,
      Provider<CrashTrackingOptOutPreferences> optInPreferencesProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new CrashTrackingConfigBlock_Factory(mailApplicationProvider, optInPreferencesProvider, accountManagerProvider);
  }

  // Builds a block from dependencies that are already resolved, bypassing the providers.
  public static CrashTrackingConfigBlock newInstance(MailApplication mailApplication,
      CrashTrackingOptOutPreferences optInPreferences, Lazy<AccountManager> accountManager) {
    return new CrashTrackingConfigBlock(mailApplication, optInPreferences, accountManager);
  }
}
