/*
 * Builds an AccountDataHolder from SecurityPushPreferences through an AccountCleanupModule. create
 * stores the module and a provider for the preferences. Each get first pulls a preferences
 * instance from that provider, then hands it to the module's method. Nothing is cached, so whether
 * the preferences or the holder are shared depends on the provider and the module.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.contracts.AccountDataHolder;
import com.meltarix.portal.android.securityverification.prefs.SecurityPushPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AccountCleanupModule_ProvideSecurityPushPreferencesFactory implements Factory<AccountDataHolder> {
  private final AccountCleanupModule module;

  private final Provider<SecurityPushPreferences> securityPushPreferencesProvider;

  private AccountCleanupModule_ProvideSecurityPushPreferencesFactory(AccountCleanupModule module,
      Provider<SecurityPushPreferences> securityPushPreferencesProvider) {
    this.module = module;
    this.securityPushPreferencesProvider = securityPushPreferencesProvider;
  }

  @Override
  public AccountDataHolder get() {
    // The provider is read at every get before the module runs, so a failure in it stops the call
    // before the module method is reached.
    return provideSecurityPushPreferences(module, securityPushPreferencesProvider.get());
  }

  public static AccountCleanupModule_ProvideSecurityPushPreferencesFactory create(
      AccountCleanupModule module,
      Provider<SecurityPushPreferences> securityPushPreferencesProvider) {
    return new AccountCleanupModule_ProvideSecurityPushPreferencesFactory(module, securityPushPreferencesProvider);
  }

  public static AccountDataHolder provideSecurityPushPreferences(AccountCleanupModule instance,
      SecurityPushPreferences securityPushPreferences) {
    // Throws NullPointerException if the module returns null, so get yields a holder or an
    // exception, never null.
    return Preconditions.checkNotNullFromProvides(instance.provideSecurityPushPreferences(securityPushPreferences));
  }
}
