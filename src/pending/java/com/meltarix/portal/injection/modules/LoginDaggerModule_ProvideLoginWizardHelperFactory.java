/*
 * Supplies LoginWizardHelper directly from LoginDaggerModule.provideLoginWizardHelper, which takes
 * no inputs, so the factory holds only the module. The empty @QualifierMetadata and @ScopeMetadata
 * mark the binding as unqualified and unscoped, and get calls the module every time.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.login.onboarding.LoginWizardHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LoginDaggerModule_ProvideLoginWizardHelperFactory implements Factory<LoginWizardHelper> {
  private final LoginDaggerModule module;

  private LoginDaggerModule_ProvideLoginWizardHelperFactory(LoginDaggerModule module) {
    this.module = module;
  }

  @Override
  public LoginWizardHelper get() {
    return provideLoginWizardHelper(module);
  }

  public static LoginDaggerModule_ProvideLoginWizardHelperFactory create(LoginDaggerModule module) {
    return new LoginDaggerModule_ProvideLoginWizardHelperFactory(module);
  }

  public static LoginWizardHelper provideLoginWizardHelper(LoginDaggerModule instance) {
    // A null from the module throws NullPointerException instead of being handed out.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginWizardHelper());
  }
}
