/*
 * Supplies a MailWizardStepProvider by resolving an AccountManager and handing it to
 * LoginInjectionModule.provideMailWizardStepProvider, with a null result rejected. The static
 * create method wires the module and the AccountManager provider into a new factory. get resolves
 * the manager and builds a step provider on each call, because no scope is recorded and nothing is
 * stored.
 */
package com.meltarix.portal.android.mail.login.di;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.login.onboarding.MailWizardStepProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginInjectionModule_ProvideMailWizardStepProviderFactory implements Factory<MailWizardStepProvider> {
  private final LoginInjectionModule module;

  private final Provider<AccountManager> accountManagerProvider;

  private LoginInjectionModule_ProvideMailWizardStepProviderFactory(LoginInjectionModule module,
      Provider<AccountManager> accountManagerProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public MailWizardStepProvider get() {
    return provideMailWizardStepProvider(module, accountManagerProvider.get());
  }

  public static LoginInjectionModule_ProvideMailWizardStepProviderFactory create(
      LoginInjectionModule module, Provider<AccountManager> accountManagerProvider) {
    return new LoginInjectionModule_ProvideMailWizardStepProviderFactory(module, accountManagerProvider);
  }

  // Static so other code can build a step provider from a module and manager it already has;
  // throws NullPointerException if the module returns null.
  public static MailWizardStepProvider provideMailWizardStepProvider(LoginInjectionModule instance,
      AccountManager accountManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideMailWizardStepProvider(accountManager));
  }
}
