/*
 * Exposes MailQuotaUpsellPreferences as an AccountDataHolder by passing them through
 * AccountCleanupModule.provideMailQuotaPreferences. The factory form holds the module and a
 * preferences provider, both set once in the constructor, and resolves the preferences at each
 * get. The static form takes a preferences object that is already resolved.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.contracts.AccountDataHolder;
import com.meltarix.portal.ui.mailqoutaupsell.MailQuotaUpsellPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountCleanupModule_ProvideMailQuotaPreferencesFactory implements Factory<AccountDataHolder> {
  private final AccountCleanupModule module;

  /**
   * Held as a Provider rather than a value, so the preferences are not obtained until get runs.
   */
  private final Provider<MailQuotaUpsellPreferences> mailQuotaUpsellPreferencesProvider;

  private AccountCleanupModule_ProvideMailQuotaPreferencesFactory(AccountCleanupModule module,
      Provider<MailQuotaUpsellPreferences> mailQuotaUpsellPreferencesProvider) {
    this.module = module;
    this.mailQuotaUpsellPreferencesProvider = mailQuotaUpsellPreferencesProvider;
  }

  @Override
  public AccountDataHolder get() {
    // No result is cached: each call re-reads the provider and calls the module again, then throws
    // if the module returned null.
    return Preconditions.checkNotNullFromProvides(module.provideMailQuotaPreferences(mailQuotaUpsellPreferencesProvider.get()));
  }

  public static AccountCleanupModule_ProvideMailQuotaPreferencesFactory create(AccountCleanupModule module,
      Provider<MailQuotaUpsellPreferences> mailQuotaUpsellPreferencesProvider) {
    return new AccountCleanupModule_ProvideMailQuotaPreferencesFactory(module, mailQuotaUpsellPreferencesProvider);
  }

  public static AccountDataHolder provideMailQuotaPreferences(AccountCleanupModule instance,
      MailQuotaUpsellPreferences mailQuotaUpsellPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideMailQuotaPreferences(mailQuotaUpsellPreferences));
  }
}
