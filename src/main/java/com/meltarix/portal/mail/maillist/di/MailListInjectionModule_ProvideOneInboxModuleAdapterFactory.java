/*
 * Supplies the OneInboxModuleAdapter binding by forwarding to the injection module and rejecting a
 * null result with a NullPointerException.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.portal.mail.maillist.OneInboxModuleAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton is recorded only as metadata; this class holds just the module, so each get() calls
 * provideOneInboxModuleAdapter again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MailListInjectionModule_ProvideOneInboxModuleAdapterFactory implements Factory<OneInboxModuleAdapter> {
  private final MailListInjectionModule module;

  private MailListInjectionModule_ProvideOneInboxModuleAdapterFactory(
      MailListInjectionModule module) {
    this.module = module;
  }

  @Override
  public OneInboxModuleAdapter get() {
    return provideOneInboxModuleAdapter(module);
  }

  /**
   * Entry point for building the factory, since the constructor is private; every later get() uses
   * the module passed here.
   */
  public static MailListInjectionModule_ProvideOneInboxModuleAdapterFactory create(
      MailListInjectionModule module) {
    return new MailListInjectionModule_ProvideOneInboxModuleAdapterFactory(module);
  }

  public static OneInboxModuleAdapter provideOneInboxModuleAdapter(MailListInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOneInboxModuleAdapter());
  }
}
