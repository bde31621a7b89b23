/*
 * Exposes the module's provideAppContext result as the Context binding. Each get() calls the
 * module again.
 */
package com.meltarix.portal.mail.maillist.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MailListInjectionModule_ProvideAppContextFactory implements Factory<Context> {
  private final MailListInjectionModule module;

  private MailListInjectionModule_ProvideAppContextFactory(MailListInjectionModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideAppContext(module);
  }

  public static MailListInjectionModule_ProvideAppContextFactory create(
      MailListInjectionModule module) {
    return new MailListInjectionModule_ProvideAppContextFactory(module);
  }

  // A null Context from the module is turned into NullPointerException here.
  public static Context provideAppContext(MailListInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppContext());
  }
}
