/*
 * Supplies an AdDependencyProvider for injection by calling the module's no-argument
 * provideAdDependencyProvider each time get() runs. Nothing is cached in this class.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MailListInjectionModule_ProvideAdDependencyProviderFactory implements Factory<AdDependencyProvider> {
  private final MailListInjectionModule module;

  private MailListInjectionModule_ProvideAdDependencyProviderFactory(MailListInjectionModule module) {
    this.module = module;
  }

  @Override
  public AdDependencyProvider get() {
    return provideAdDependencyProvider(module);
  }

  public static MailListInjectionModule_ProvideAdDependencyProviderFactory create(
      MailListInjectionModule module) {
    return new MailListInjectionModule_ProvideAdDependencyProviderFactory(module);
  }

  // Lets a caller obtain the value from a module instance without building a factory; a null
  // result raises NullPointerException.
  public static AdDependencyProvider provideAdDependencyProvider(MailListInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdDependencyProvider());
  }
}
