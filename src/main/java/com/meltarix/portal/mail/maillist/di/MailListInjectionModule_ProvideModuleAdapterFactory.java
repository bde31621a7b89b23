/*
 * Supplies the MailListModuleAdapter binding from the injection module, with no other inputs, and
 * refuses a null result.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.portal.mail.maillist.MailListModuleAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton is recorded only as metadata; the factory keeps just the module, so repeated get()
 * calls each invoke provideModuleAdapter on it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MailListInjectionModule_ProvideModuleAdapterFactory implements Factory<MailListModuleAdapter> {
  private final MailListInjectionModule module;

  private MailListInjectionModule_ProvideModuleAdapterFactory(MailListInjectionModule module) {
    this.module = module;
  }

  @Override
  public MailListModuleAdapter get() {
    return provideModuleAdapter(module);
  }

  public static MailListInjectionModule_ProvideModuleAdapterFactory create(
      MailListInjectionModule module) {
    return new MailListInjectionModule_ProvideModuleAdapterFactory(module);
  }

  public static MailListModuleAdapter provideModuleAdapter(MailListInjectionModule instance) {
    // Null from the module ends in a NullPointerException instead of a null injection.
    return Preconditions.checkNotNullFromProvides(instance.provideModuleAdapter());
  }
}
