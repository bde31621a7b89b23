/*
 * Adapts MailSyncInjectionModule.provideContext() to the Factory interface. get() delegates to the
 * static provideContext each time and keeps no copy of the Context.
 */
package com.meltarix.portal.android.mail.mailsync.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MailSyncInjectionModule_ProvideContextFactory implements Factory<Context> {
  private final MailSyncInjectionModule module;

  private MailSyncInjectionModule_ProvideContextFactory(MailSyncInjectionModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static MailSyncInjectionModule_ProvideContextFactory create(MailSyncInjectionModule module) {
    return new MailSyncInjectionModule_ProvideContextFactory(module);
  }

  public static Context provideContext(MailSyncInjectionModule instance) {
    // If the module returns null, this throws a NullPointerException here instead of handing null
    // on to dependent objects.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
