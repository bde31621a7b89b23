/*
 * Creates PremiumDebugModule instances for Dagger from an AccountManager provider. The create
 * method stores the provider, and each get resolves it and hands the result to newInstance, so
 * every call builds a new module.
 */
package com.meltarix.portal.debug;

import com.meltarix.portal.android.mail.account.manager.AccountManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PremiumDebugModule_Factory implements Factory<PremiumDebugModule> {
  // Despite its name, this supplies an AccountManager, which becomes the module's only constructor
  // argument.
  private final Provider<AccountManager> preferencesProvider;

  private PremiumDebugModule_Factory(Provider<AccountManager> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PremiumDebugModule get() {
    return newInstance(preferencesProvider.get());
  }

  public static PremiumDebugModule_Factory create(Provider<AccountManager> preferencesProvider) {
    return new PremiumDebugModule_Factory(preferencesProvider);
  }

  public static PremiumDebugModule newInstance(AccountManager preferences) {
    return new PremiumDebugModule(preferences);
  }
}
