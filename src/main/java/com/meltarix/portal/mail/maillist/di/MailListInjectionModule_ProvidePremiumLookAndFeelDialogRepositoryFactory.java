/*
 * Supplies the PremiumLookAndFeelDialogRepository to Dagger by calling the module's no-argument
 * provide method. Each get() calls the module again; with the singleton marker on the binding,
 * reuse of one repository is up to the component.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.portal.repository.PremiumLookAndFeelDialogRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MailListInjectionModule_ProvidePremiumLookAndFeelDialogRepositoryFactory implements Factory<PremiumLookAndFeelDialogRepository> {
  /**
   * The module that builds the repository; shared by every get() call.
   */
  private final MailListInjectionModule module;

  private MailListInjectionModule_ProvidePremiumLookAndFeelDialogRepositoryFactory(MailListInjectionModule module) {
    this.module = module;
  }

  @Override
  public PremiumLookAndFeelDialogRepository get() {
    return providePremiumLookAndFeelDialogRepository(module);
  }

  public static MailListInjectionModule_ProvidePremiumLookAndFeelDialogRepositoryFactory create(MailListInjectionModule module) {
    return new MailListInjectionModule_ProvidePremiumLookAndFeelDialogRepositoryFactory(module);
  }

  public static PremiumLookAndFeelDialogRepository providePremiumLookAndFeelDialogRepository(MailListInjectionModule instance) {
    // A null repository from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providePremiumLookAndFeelDialogRepository());
  }
}
