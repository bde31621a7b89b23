/*
 * Adapts MailSyncInjectionModule.provideMailSyncModulesAdapter() to the Factory interface. The
 * factory itself does not cache, so each get() runs the module method again; callers that need a
 * single adapter wrap it, as the component does with SingleCheck.
 */
package com.meltarix.portal.android.mail.mailsync.di;

import com.meltarix.portal.android.mail.mailsync.MailSyncModuleAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MailSyncInjectionModule_ProvideMailSyncModulesAdapterFactory implements Factory<MailSyncModuleAdapter> {
  private final MailSyncInjectionModule module;

  private MailSyncInjectionModule_ProvideMailSyncModulesAdapterFactory(
      MailSyncInjectionModule module) {
    this.module = module;
  }

  @Override
  public MailSyncModuleAdapter get() {
    return provideMailSyncModulesAdapter(module);
  }

  public static MailSyncInjectionModule_ProvideMailSyncModulesAdapterFactory create(
      MailSyncInjectionModule module) {
    return new MailSyncInjectionModule_ProvideMailSyncModulesAdapterFactory(module);
  }

  public static MailSyncModuleAdapter provideMailSyncModulesAdapter(
      MailSyncInjectionModule instance) {
    // Rejects a null adapter with a NullPointerException, so consumers such as
    // ListSmartFolderOperation never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideMailSyncModulesAdapter());
  }
}
