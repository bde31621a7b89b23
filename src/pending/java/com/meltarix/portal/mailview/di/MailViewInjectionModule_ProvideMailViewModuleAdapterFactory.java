/*
 * Supplies a MailViewModuleAdapter by calling the module's provideMailViewModuleAdapter. create
 * binds the module, and get delegates to the static helper, which refuses null.
 */
package com.meltarix.portal.mailview.di;

import com.meltarix.portal.mailview.MailViewModuleAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Reusable scope recorded here lets the component reuse an adapter instance. This factory
 * keeps no instance itself, so every get call asks the module again.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MailViewInjectionModule_ProvideMailViewModuleAdapterFactory implements Factory<MailViewModuleAdapter> {
  private final MailViewInjectionModule module;

  private MailViewInjectionModule_ProvideMailViewModuleAdapterFactory(MailViewInjectionModule module) {
    this.module = module;
  }

  @Override
  public MailViewModuleAdapter get() {
    return provideMailViewModuleAdapter(module);
  }

  public static MailViewInjectionModule_ProvideMailViewModuleAdapterFactory create(
      MailViewInjectionModule module) {
    return new MailViewInjectionModule_ProvideMailViewModuleAdapterFactory(module);
  }

  public static MailViewModuleAdapter provideMailViewModuleAdapter(MailViewInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMailViewModuleAdapter());
  }
}
