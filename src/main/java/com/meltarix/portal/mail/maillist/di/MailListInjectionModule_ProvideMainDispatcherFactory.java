/*
 * Supplies a CoroutineDispatcher that the module returns from its main-dispatcher method.
 */
package com.meltarix.portal.mail.maillist.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The Named qualifier metadata marks this as a qualified dispatcher binding, kept apart from any
 * unqualified CoroutineDispatcher binding; the name itself is not recorded here.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class MailListInjectionModule_ProvideMainDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final MailListInjectionModule module;

  private MailListInjectionModule_ProvideMainDispatcherFactory(MailListInjectionModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideMainDispatcher(module);
  }

  public static MailListInjectionModule_ProvideMainDispatcherFactory create(
      MailListInjectionModule module) {
    return new MailListInjectionModule_ProvideMainDispatcherFactory(module);
  }

  public static CoroutineDispatcher provideMainDispatcher(MailListInjectionModule instance) {
    // A null dispatcher from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMainDispatcher());
  }
}
