/*
 * Supplies EndlessIbaApi to Dagger by calling the module's no-argument provide method on every
 * get(). The binding carries the singleton scope marker, yet this factory caches nothing, so
 * keeping one instance is left to the component.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.portal.android.mail.advertising.domain.port.inboxad.EndlessIbaApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MailListInjectionModule_ProvideEndlessIbaApiFactory implements Factory<EndlessIbaApi> {
  private final MailListInjectionModule module;

  private MailListInjectionModule_ProvideEndlessIbaApiFactory(MailListInjectionModule module) {
    this.module = module;
  }

  @Override
  public EndlessIbaApi get() {
    return provideEndlessIbaApi(module);
  }

  public static MailListInjectionModule_ProvideEndlessIbaApiFactory create(MailListInjectionModule module) {
    return new MailListInjectionModule_ProvideEndlessIbaApiFactory(module);
  }

  public static EndlessIbaApi provideEndlessIbaApi(MailListInjectionModule instance) {
    // A null from the module throws a NullPointerException here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideEndlessIbaApi());
  }
}
