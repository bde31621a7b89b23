/*
 * Supplies a CoroutineDispatcher from the module's provideBackgroundDispatcher on each get(). The
 * type alone does not separate this dispatcher from another one: the banner provider factory takes
 * two Provider<CoroutineDispatcher> arguments, told apart only by how they are wired.
 */
package com.meltarix.portal.mail.maillist.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MailListInjectionModule_ProvideBackgroundDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final MailListInjectionModule module;

  private MailListInjectionModule_ProvideBackgroundDispatcherFactory(MailListInjectionModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideBackgroundDispatcher(module);
  }

  public static MailListInjectionModule_ProvideBackgroundDispatcherFactory create(
      MailListInjectionModule module) {
    return new MailListInjectionModule_ProvideBackgroundDispatcherFactory(module);
  }

  // Throws NullPointerException if the module returns a null dispatcher.
  public static CoroutineDispatcher provideBackgroundDispatcher(MailListInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBackgroundDispatcher());
  }
}
