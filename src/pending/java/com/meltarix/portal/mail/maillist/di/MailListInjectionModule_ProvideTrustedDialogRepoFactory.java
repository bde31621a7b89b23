/*
 * Dagger factory that gets a TrustedDialogRepo by calling provideTrustedDialogRepo on the
 * MailListInjectionModule it was created with, so each get() defers to that module.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.portal.android.mail.trusteddialog.TrustedDialogRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MailListInjectionModule_ProvideTrustedDialogRepoFactory implements Factory<TrustedDialogRepo> {
  private final MailListInjectionModule module;

  public MailListInjectionModule_ProvideTrustedDialogRepoFactory(MailListInjectionModule module) {
    this.module = module;
  }

  @Override
  public TrustedDialogRepo get() {
    return provideTrustedDialogRepo(module);
  }

  public static MailListInjectionModule_ProvideTrustedDialogRepoFactory create(
      MailListInjectionModule module) {
    return new MailListInjectionModule_ProvideTrustedDialogRepoFactory(module);
  }

  public static TrustedDialogRepo provideTrustedDialogRepo(MailListInjectionModule instance) {
    // A null result from the module method fails here with this message instead of reaching the
    // injection site.
    return Preconditions.checkNotNull(instance.provideTrustedDialogRepo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
