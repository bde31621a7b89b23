/*
 * Supplies the DataStoreProvider binding from a held AccountInjectionModule. get hands the module
 * to the static provideDataStoreProvider, which invokes the module's provideDataStoreProvider and
 * stops a null result. The class caches nothing despite the AccountScope metadata, so each get
 * asks the module afresh.
 */
package com.meltarix.portal.android.mail.account.di;

import com.meltarix.portal.android.mail.account.data.store.DataStoreProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.meltarix.portal.android.mail.account.di.AccountScope")
@QualifierMetadata
@DaggerGenerated
public final class AccountInjectionModule_ProvideDataStoreProviderFactory implements Factory<DataStoreProvider> {
  private final AccountInjectionModule module;

  /**
   * The constructor is private, so instances come only from create, which takes the module to
   * delegate to.
   */
  private AccountInjectionModule_ProvideDataStoreProviderFactory(AccountInjectionModule module) {
    this.module = module;
  }

  @Override
  public DataStoreProvider get() {
    return provideDataStoreProvider(module);
  }

  public static AccountInjectionModule_ProvideDataStoreProviderFactory create(
      AccountInjectionModule module) {
    return new AccountInjectionModule_ProvideDataStoreProviderFactory(module);
  }

  public static DataStoreProvider provideDataStoreProvider(AccountInjectionModule instance) {
    // A null from the module method makes checkNotNullFromProvides throw instead of returning, so
    // a null DataStoreProvider never reaches a caller.
    return Preconditions.checkNotNullFromProvides(instance.provideDataStoreProvider());
  }
}
