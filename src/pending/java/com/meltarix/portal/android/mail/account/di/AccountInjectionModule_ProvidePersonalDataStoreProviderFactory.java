/*
 * Supplies a PersonalDataStoreProvider to a Dagger graph by asking the stored
 * AccountInjectionModule for it. Both get and the static helper go through one null check.
 */
package com.meltarix.portal.android.mail.account.di;

import com.meltarix.portal.android.mail.account.data.PersonalDataStoreProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountInjectionModule_ProvidePersonalDataStoreProviderFactory implements Factory<PersonalDataStoreProvider> {
  private final AccountInjectionModule module;

  public AccountInjectionModule_ProvidePersonalDataStoreProviderFactory(AccountInjectionModule module) {
    this.module = module;
  }

  @Override
  public PersonalDataStoreProvider get() {
    return providePersonalDataStoreProvider(module);
  }

  public static AccountInjectionModule_ProvidePersonalDataStoreProviderFactory create(
      AccountInjectionModule module) {
    return new AccountInjectionModule_ProvidePersonalDataStoreProviderFactory(module);
  }

  public static PersonalDataStoreProvider providePersonalDataStoreProvider(
      AccountInjectionModule instance) {
    // checkNotNull throws NullPointerException with this message when the module returns null,
    // because the module method is not marked @Nullable. Otherwise it passes the module's object
    // through.
    return Preconditions.checkNotNull(
        instance.providePersonalDataStoreProvider(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
