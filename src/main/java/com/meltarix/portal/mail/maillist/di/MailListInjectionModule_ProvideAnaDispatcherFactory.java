/*
 * Dagger factory that yields an AnaDispatcher by calling the module's no-argument
 * provideAnaDispatcher on each get(). It holds no state beyond the module reference.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MailListInjectionModule_ProvideAnaDispatcherFactory implements Factory<AnaDispatcher> {
  private final MailListInjectionModule module;

  private MailListInjectionModule_ProvideAnaDispatcherFactory(MailListInjectionModule module) {
    this.module = module;
  }

  @Override
  public AnaDispatcher get() {
    return provideAnaDispatcher(module);
  }

  public static MailListInjectionModule_ProvideAnaDispatcherFactory create(
      MailListInjectionModule module) {
    return new MailListInjectionModule_ProvideAnaDispatcherFactory(module);
  }

  public static AnaDispatcher provideAnaDispatcher(MailListInjectionModule instance) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAnaDispatcher());
  }
}
