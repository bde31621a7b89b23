/*
 * Supplies an AccountManager to Dagger by calling EsimInjectionModule. create() wraps a module
 * instance, get() forwards it to the static provide method, and that method calls the module and
 * rejects a null result. The factory keeps no instance of its own, so each get() calls the module
 * again; the Reusable scope recorded above only lets the component reuse results.
 */
package com.meltarix.portal.android.mail.esim.di;

import com.meltarix.portal.android.mail.account.manager.AccountManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EsimInjectionModule_ProvideAccountManager$esim_gmxReleaseFactory implements Factory<AccountManager> {
  private final EsimInjectionModule module;

  // The constructor is private, so create() is the only way to build this factory.
  private EsimInjectionModule_ProvideAccountManager$esim_gmxReleaseFactory(
      EsimInjectionModule module) {
    this.module = module;
  }

  public static EsimInjectionModule_ProvideAccountManager$esim_gmxReleaseFactory create(
      EsimInjectionModule module) {
    return new EsimInjectionModule_ProvideAccountManager$esim_gmxReleaseFactory(module);
  }

  public static AccountManager provideAccountManager$esim_gmxRelease(EsimInjectionModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountManager$esim_gmxRelease());
  }

  @Override
  public AccountManager get() {
    return provideAccountManager$esim_gmxRelease(module);
  }
}
