package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.mailsync.MailSyncModuleAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Reusable scope is only recorded here and no adapter is kept by this class, so each get()
 * reaches the module. Sharing an instance is left to whatever wraps the factory.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("dagger.Reusable")
public final class MailSyncDaggerModule_ProvideMailSyncModuleAdapterFactory implements Factory<MailSyncModuleAdapter> {
  private final MailSyncDaggerModule module;

  private MailSyncDaggerModule_ProvideMailSyncModuleAdapterFactory(MailSyncDaggerModule module) {
    this.module = module;
  }

  @Override
  public MailSyncModuleAdapter get() {
    return provideMailSyncModuleAdapter(module);
  }

  public static MailSyncDaggerModule_ProvideMailSyncModuleAdapterFactory create(
      MailSyncDaggerModule module) {
    return new MailSyncDaggerModule_ProvideMailSyncModuleAdapterFactory(module);
  }

  public static MailSyncModuleAdapter provideMailSyncModuleAdapter(
      MailSyncDaggerModule instance) {
    // A null adapter from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideMailSyncModuleAdapter());
  }
}
