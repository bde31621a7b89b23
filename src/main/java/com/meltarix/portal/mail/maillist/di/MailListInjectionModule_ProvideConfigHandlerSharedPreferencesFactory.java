/*
 * Dagger factory for SharedPreferences. Each get() calls the module's
 * provideConfigHandlerSharedPreferences, which takes no arguments. The factory keeps no
 * preferences object, so every call goes back to the module.
 */
package com.meltarix.portal.mail.maillist.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MailListInjectionModule_ProvideConfigHandlerSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final MailListInjectionModule module;

  private MailListInjectionModule_ProvideConfigHandlerSharedPreferencesFactory(
      MailListInjectionModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideConfigHandlerSharedPreferences(module);
  }

  public static MailListInjectionModule_ProvideConfigHandlerSharedPreferencesFactory create(
      MailListInjectionModule module) {
    return new MailListInjectionModule_ProvideConfigHandlerSharedPreferencesFactory(module);
  }

  // Rejects a null SharedPreferences from the module with NullPointerException.
  public static SharedPreferences provideConfigHandlerSharedPreferences(
      MailListInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfigHandlerSharedPreferences());
  }
}
