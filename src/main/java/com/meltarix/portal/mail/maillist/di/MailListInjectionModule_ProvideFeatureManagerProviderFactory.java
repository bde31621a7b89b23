/*
 * Supplies the FeatureManagerModuleAdapter binding by forwarding to the injection module's
 * provider method and rejecting a null result. Callers build the factory with create() and then
 * call get(), or call the static method directly with a module.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.portal.mail.maillist.FeatureManagerModuleAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is recorded only as metadata; this class holds no instance, so every get()
 * asks the module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MailListInjectionModule_ProvideFeatureManagerProviderFactory implements Factory<FeatureManagerModuleAdapter> {
  private final MailListInjectionModule module;

  private MailListInjectionModule_ProvideFeatureManagerProviderFactory(
      MailListInjectionModule module) {
    this.module = module;
  }

  @Override
  public FeatureManagerModuleAdapter get() {
    return provideFeatureManagerProvider(module);
  }

  public static MailListInjectionModule_ProvideFeatureManagerProviderFactory create(
      MailListInjectionModule module) {
    return new MailListInjectionModule_ProvideFeatureManagerProviderFactory(module);
  }

  public static FeatureManagerModuleAdapter provideFeatureManagerProvider(
      MailListInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureManagerProvider());
  }
}
