/*
 * Supplies a SearchModuleAdapter from the held MailListInjectionModule: get() passes the module to
 * the static provideSearchModuleAdapter, which calls the module and throws if it returns null.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.portal.mail.maillist.SearchModuleAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is only recorded in this annotation; get() keeps no instance and calls the
 * module on every call, so any single-instance behaviour has to come from whatever wraps this
 * factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MailListInjectionModule_ProvideSearchModuleAdapterFactory implements Factory<SearchModuleAdapter> {
  private final MailListInjectionModule module;

  private MailListInjectionModule_ProvideSearchModuleAdapterFactory(MailListInjectionModule module) {
    this.module = module;
  }

  @Override
  public SearchModuleAdapter get() {
    return provideSearchModuleAdapter(module);
  }

  public static MailListInjectionModule_ProvideSearchModuleAdapterFactory create(
      MailListInjectionModule module) {
    return new MailListInjectionModule_ProvideSearchModuleAdapterFactory(module);
  }

  public static SearchModuleAdapter provideSearchModuleAdapter(MailListInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchModuleAdapter());
  }
}
