/*
 * Supplies the use case that marks an inbox ad read, taken from the module's no-argument provide
 * method on every get(). The factory stores nothing but the module, so reusing one use case is
 * left to the component under the singleton marker.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.portal.android.mail.advertising.domain.usecase.mark_ad_read.MarkInboxAdReadUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MailListInjectionModule_ProvideMarkInboxAdReadUseCaseFactory implements Factory<MarkInboxAdReadUseCase> {
  private final MailListInjectionModule module;

  private MailListInjectionModule_ProvideMarkInboxAdReadUseCaseFactory(MailListInjectionModule module) {
    this.module = module;
  }

  @Override
  public MarkInboxAdReadUseCase get() {
    return provideMarkInboxAdReadUseCase(module);
  }

  public static MailListInjectionModule_ProvideMarkInboxAdReadUseCaseFactory create(MailListInjectionModule module) {
    return new MailListInjectionModule_ProvideMarkInboxAdReadUseCaseFactory(module);
  }

  public static MarkInboxAdReadUseCase provideMarkInboxAdReadUseCase(MailListInjectionModule instance) {
    // A null from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMarkInboxAdReadUseCase());
  }
}
