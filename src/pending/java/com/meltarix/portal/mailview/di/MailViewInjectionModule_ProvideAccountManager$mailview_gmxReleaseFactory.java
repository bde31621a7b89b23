/*
 * Supplies an AccountManager by calling the MailViewInjectionModule's provide method. create binds
 * one module instance, and get forwards to the static helper. That helper calls the module and
 * rejects a null result, so the factory path and direct static calls share the same check.
 */
package com.meltarix.portal.mailview.di;

import com.meltarix.portal.android.mail.account.manager.AccountManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MailViewInjectionModule_ProvideAccountManager$mailview_gmxReleaseFactory implements Factory<AccountManager> {
  // The module is fixed at creation and is never replaced, so every get call goes to this same
  // instance.
  private final MailViewInjectionModule module;

  private MailViewInjectionModule_ProvideAccountManager$mailview_gmxReleaseFactory(
      MailViewInjectionModule module) {
    this.module = module;
  }

  @Override
  public AccountManager get() {
    return provideAccountManager$mailview_gmxRelease(module);
  }

  public static MailViewInjectionModule_ProvideAccountManager$mailview_gmxReleaseFactory create(
      MailViewInjectionModule module) {
    return new MailViewInjectionModule_ProvideAccountManager$mailview_gmxReleaseFactory(module);
  }

  public static AccountManager provideAccountManager$mailview_gmxRelease(
      MailViewInjectionModule instance) {
    // If the module's method returns null, this throws at once rather than passing null on to code
    // that injects an AccountManager.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountManager$mailview_gmxRelease());
  }
}
