/*
 * Adapts ComposeInjectionModule.provideAccountManager() to Dagger's Factory interface. create()
 * binds one module instance, and each get() forwards to the static provideAccountManager, which
 * calls the module and rejects a null result. Callers that already hold the module can use the
 * static method and skip the factory object.
 */
package com.meltarix.portal.android.mail.compose.di;

import com.meltarix.portal.android.mail.account.manager.AccountManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ComposeInjectionModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final ComposeInjectionModule module;

  private ComposeInjectionModule_ProvideAccountManagerFactory(ComposeInjectionModule module) {
    this.module = module;
  }

  @Override
  public AccountManager get() {
    return provideAccountManager(module);
  }

  public static ComposeInjectionModule_ProvideAccountManagerFactory create(
      ComposeInjectionModule module) {
    return new ComposeInjectionModule_ProvideAccountManagerFactory(module);
  }

  public static AccountManager provideAccountManager(ComposeInjectionModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get()
    // never yields a null AccountManager.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountManager());
  }
}
