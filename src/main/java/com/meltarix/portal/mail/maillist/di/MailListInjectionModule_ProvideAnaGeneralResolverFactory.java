/*
 * Provides the AnaGeneralResolver binding. Each get() calls the module's provideAnaGeneralResolver
 * with no arguments, and the factory stores no result between calls.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MailListInjectionModule_ProvideAnaGeneralResolverFactory implements Factory<AnaGeneralResolver> {
  private final MailListInjectionModule module;

  private MailListInjectionModule_ProvideAnaGeneralResolverFactory(MailListInjectionModule module) {
    this.module = module;
  }

  @Override
  public AnaGeneralResolver get() {
    return provideAnaGeneralResolver(module);
  }

  public static MailListInjectionModule_ProvideAnaGeneralResolverFactory create(
      MailListInjectionModule module) {
    return new MailListInjectionModule_ProvideAnaGeneralResolverFactory(module);
  }

  // Static entry point that works on any module instance and rejects a null result with
  // NullPointerException.
  public static AnaGeneralResolver provideAnaGeneralResolver(MailListInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnaGeneralResolver());
  }
}
