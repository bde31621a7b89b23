/*
 * Supplies an AccountManager by asking an AlertCenterInjectionModule for one on every get(), and
 * turns a null result into an exception. The private constructor makes create() the only way to
 * build a factory. The static provide method reaches the same module call without a factory
 * instance.
 */
package com.meltarix.portal.android.mail.alertcenter.di;

import com.meltarix.portal.android.mail.account.manager.AccountManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.meltarix.portal.android.mail.alertcenter.di.AlertCenterScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AlertCenterInjectionModule_ProvideAccountManager$alertcenter_gmxReleaseFactory implements Factory<AccountManager> {
  // The module is the only state held here. No AccountManager is cached, so two get() calls make
  // two calls into the module.
  private final AlertCenterInjectionModule module;

  private AlertCenterInjectionModule_ProvideAccountManager$alertcenter_gmxReleaseFactory(
      AlertCenterInjectionModule module) {
    this.module = module;
  }

  @Override
  public AccountManager get() {
    return provideAccountManager$alertcenter_gmxRelease(module);
  }

  public static AlertCenterInjectionModule_ProvideAccountManager$alertcenter_gmxReleaseFactory create(
      AlertCenterInjectionModule module) {
    return new AlertCenterInjectionModule_ProvideAccountManager$alertcenter_gmxReleaseFactory(module);
  }

  public static AccountManager provideAccountManager$alertcenter_gmxRelease(
      AlertCenterInjectionModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers never receive a null AccountManager from here.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountManager$alertcenter_gmxRelease());
  }
}
