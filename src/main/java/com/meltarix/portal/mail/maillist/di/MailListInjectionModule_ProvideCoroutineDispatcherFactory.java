/*
 * Supplies the mail list's CoroutineDispatcher to Dagger by delegating to the module's
 * provideCoroutineDispatcher method and rejecting a null result. The create method builds a
 * factory tied to one module, and its get calls the static provide method, which callers can also
 * use directly without a factory.
 */
package com.meltarix.portal.mail.maillist.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Records the singleton scope, but this class keeps no cached dispatcher, so each get() asks the
 * module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MailListInjectionModule_ProvideCoroutineDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final MailListInjectionModule module;

  private MailListInjectionModule_ProvideCoroutineDispatcherFactory(
      MailListInjectionModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideCoroutineDispatcher(module);
  }

  public static MailListInjectionModule_ProvideCoroutineDispatcherFactory create(
      MailListInjectionModule module) {
    return new MailListInjectionModule_ProvideCoroutineDispatcherFactory(module);
  }

  public static CoroutineDispatcher provideCoroutineDispatcher(MailListInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCoroutineDispatcher());
  }
}
