/*
 * Supplies OneInboxRepository from the injection module each time get() runs; no scope is recorded
 * and nothing besides the module is stored. Callers use create() and get(), or the static method
 * with a module.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.portal.mail.maillist.OneInboxRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MailListInjectionModule_ProvideOneInboxRepositoryFactory implements Factory<OneInboxRepository> {
  /**
   * The module whose provideOneInboxRepository method produces every repository this factory
   * returns.
   */
  private final MailListInjectionModule module;

  private MailListInjectionModule_ProvideOneInboxRepositoryFactory(MailListInjectionModule module) {
    this.module = module;
  }

  @Override
  public OneInboxRepository get() {
    return provideOneInboxRepository(module);
  }

  public static MailListInjectionModule_ProvideOneInboxRepositoryFactory create(
      MailListInjectionModule module) {
    return new MailListInjectionModule_ProvideOneInboxRepositoryFactory(module);
  }

  public static OneInboxRepository provideOneInboxRepository(MailListInjectionModule instance) {
    // A null repository from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideOneInboxRepository());
  }
}
