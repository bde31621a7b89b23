/*
 * Supplies the DataStoreProvider for dependency injection from a single PreferencesInterface
 * provider. get reads the preferences value on each call and hands it to the static
 * provideDataStoreProvider. That method calls the Companion module method and null-checks the
 * result. No instance is kept here, so repeated get calls reach the module method each time.
 */
package com.meltarix.portal.android.mail.account.di;

import com.meltarix.portal.android.mail.account.data.store.DataStoreProvider;
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AccountInjectionModule_Companion_ProvideDataStoreProviderFactory implements Factory<DataStoreProvider> {
  private final Provider<PreferencesInterface> preferencesInterfaceProvider;

  private AccountInjectionModule_Companion_ProvideDataStoreProviderFactory(
      Provider<PreferencesInterface> preferencesInterfaceProvider) {
    this.preferencesInterfaceProvider = preferencesInterfaceProvider;
  }

  @Override
  public DataStoreProvider get() {
    return provideDataStoreProvider(preferencesInterfaceProvider.get());
  }

  public static AccountInjectionModule_Companion_ProvideDataStoreProviderFactory create(
      Provider<PreferencesInterface> preferencesInterfaceProvider) {
    return new AccountInjectionModule_Companion_ProvideDataStoreProviderFactory(preferencesInterfaceProvider);
  }

  public static DataStoreProvider provideDataStoreProvider(
      PreferencesInterface preferencesInterface) {
    // A null return from the module method becomes a NullPointerException here rather than
    // reaching the injection site.
    return Preconditions.checkNotNullFromProvides(AccountInjectionModule.Companion.provideDataStoreProvider(preferencesInterface));
  }
}
