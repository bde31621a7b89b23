/*
 * Supplies a SelectedStateRepository from the MailListInjectionModule passed to create. get()
 * routes through the static provideSelectedStateRepository, which can also be called directly with
 * any module instance, and both paths go through the same null check. Nothing is cached, so each
 * get() returns whatever the module method returns on that call.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.portal.repository.SelectedStateRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MailListInjectionModule_ProvideSelectedStateRepositoryFactory implements Factory<SelectedStateRepository> {
  private final MailListInjectionModule module;

  private MailListInjectionModule_ProvideSelectedStateRepositoryFactory(
      MailListInjectionModule module) {
    this.module = module;
  }

  @Override
  public SelectedStateRepository get() {
    return provideSelectedStateRepository(module);
  }

  public static MailListInjectionModule_ProvideSelectedStateRepositoryFactory create(
      MailListInjectionModule module) {
    return new MailListInjectionModule_ProvideSelectedStateRepositoryFactory(module);
  }

  /**
   * A null from the module becomes a NullPointerException here instead of reaching the consumer.
   */
  public static SelectedStateRepository provideSelectedStateRepository(
      MailListInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSelectedStateRepository());
  }
}
