/*
 * Supplies the AdManagerBuilderExtensionInterface binding from the module's
 * provideAdManagerBuilderExtension, which needs no other dependencies. The factory producing
 * AdManagerBuilderExtension expects this same type through its provider.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.portal.android.mail.advertising.domain.port.AdManagerBuilderExtensionInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MailListInjectionModule_ProvideAdManagerBuilderExtensionFactory implements Factory<AdManagerBuilderExtensionInterface> {
  private final MailListInjectionModule module;

  private MailListInjectionModule_ProvideAdManagerBuilderExtensionFactory(
      MailListInjectionModule module) {
    this.module = module;
  }

  @Override
  public AdManagerBuilderExtensionInterface get() {
    return provideAdManagerBuilderExtension(module);
  }

  public static MailListInjectionModule_ProvideAdManagerBuilderExtensionFactory create(
      MailListInjectionModule module) {
    return new MailListInjectionModule_ProvideAdManagerBuilderExtensionFactory(module);
  }

  public static AdManagerBuilderExtensionInterface provideAdManagerBuilderExtension(
      MailListInjectionModule instance) {
    // A null result fails at once with NullPointerException rather than later at a use site.
    return Preconditions.checkNotNullFromProvides(instance.provideAdManagerBuilderExtension());
  }
}
