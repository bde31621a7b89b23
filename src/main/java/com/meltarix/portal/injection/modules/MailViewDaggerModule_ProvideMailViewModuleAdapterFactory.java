package com.meltarix.portal.injection.modules;

import com.meltarix.portal.mailview.MailViewModuleAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope is recorded, so each injection point gets whatever a fresh call to the module returns.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MailViewDaggerModule_ProvideMailViewModuleAdapterFactory implements Factory<MailViewModuleAdapter> {
  private final MailViewDaggerModule module;

  private MailViewDaggerModule_ProvideMailViewModuleAdapterFactory(
      MailViewDaggerModule module) {
    this.module = module;
  }

  @Override
  public MailViewModuleAdapter get() {
    return provideMailViewModuleAdapter(module);
  }

  public static MailViewDaggerModule_ProvideMailViewModuleAdapterFactory create(
      MailViewDaggerModule module) {
    // The only way to build this factory, since the constructor is private.
    return new MailViewDaggerModule_ProvideMailViewModuleAdapterFactory(module);
  }

  public static MailViewModuleAdapter provideMailViewModuleAdapter(
      MailViewDaggerModule instance) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMailViewModuleAdapter());
  }
}
