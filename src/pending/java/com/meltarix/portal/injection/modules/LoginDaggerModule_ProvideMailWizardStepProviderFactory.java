/*
 * Supplies MailWizardStepProvider by calling LoginDaggerModule.provideMailWizardStepProvider with
 * no arguments, so the module is the only state kept. The empty qualifier and scope metadata mean
 * an unqualified, unscoped binding, and each get produces whatever the module returns on that
 * call.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.login.onboarding.MailWizardStepProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LoginDaggerModule_ProvideMailWizardStepProviderFactory implements Factory<MailWizardStepProvider> {
  private final LoginDaggerModule module;

  private LoginDaggerModule_ProvideMailWizardStepProviderFactory(LoginDaggerModule module) {
    this.module = module;
  }

  @Override
  public MailWizardStepProvider get() {
    return provideMailWizardStepProvider(module);
  }

  public static LoginDaggerModule_ProvideMailWizardStepProviderFactory create(
      LoginDaggerModule module) {
    return new LoginDaggerModule_ProvideMailWizardStepProviderFactory(module);
  }

  public static MailWizardStepProvider provideMailWizardStepProvider(LoginDaggerModule instance) {
    // A null step provider throws NullPointerException here rather than being handed out.
    return Preconditions.checkNotNullFromProvides(instance.provideMailWizardStepProvider());
  }
}
