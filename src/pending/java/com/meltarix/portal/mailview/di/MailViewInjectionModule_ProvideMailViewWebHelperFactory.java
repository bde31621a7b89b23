/*
 * Supplies a MailViewWebHelper from the module's provideMailViewWebHelper. The factory holds only
 * the module passed to create and forwards each get call to the static helper.
 */
package com.meltarix.portal.mailview.di;

import com.meltarix.portal.mailview.ui.MailViewWebHelper;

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
public final class MailViewInjectionModule_ProvideMailViewWebHelperFactory implements Factory<MailViewWebHelper> {
  private final MailViewInjectionModule module;

  private MailViewInjectionModule_ProvideMailViewWebHelperFactory(MailViewInjectionModule module) {
    this.module = module;
  }

  @Override
  public MailViewWebHelper get() {
    return provideMailViewWebHelper(module);
  }

  public static MailViewInjectionModule_ProvideMailViewWebHelperFactory create(
      MailViewInjectionModule module) {
    return new MailViewInjectionModule_ProvideMailViewWebHelperFactory(module);
  }

  // The static form lets callers obtain a helper from a module without building a factory. A null
  // from the module raises an exception here.
  public static MailViewWebHelper provideMailViewWebHelper(MailViewInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMailViewWebHelper());
  }
}
