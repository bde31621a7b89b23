/*
 * Supplies a PreferencesInterface by calling the module's providePreferencesInterface. create
 * binds the module, and each get call goes through the static helper.
 */
package com.meltarix.portal.mailview.di;

import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MailViewInjectionModule_ProvidePreferencesInterfaceFactory implements Factory<PreferencesInterface> {
  private final MailViewInjectionModule module;

  private MailViewInjectionModule_ProvidePreferencesInterfaceFactory(
      MailViewInjectionModule module) {
    this.module = module;
  }

  @Override
  public PreferencesInterface get() {
    return providePreferencesInterface(module);
  }

  public static MailViewInjectionModule_ProvidePreferencesInterfaceFactory create(
      MailViewInjectionModule module) {
    return new MailViewInjectionModule_ProvidePreferencesInterfaceFactory(module);
  }

  // Returns the module's value unchanged unless it is null. In that case checkNotNullFromProvides
  // throws an exception that points at the module's provider method.
  public static PreferencesInterface providePreferencesInterface(MailViewInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferencesInterface());
  }
}
