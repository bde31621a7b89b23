/*
 * Supplies the TrustedDialogRepo that MailTrustedDialogModule provides, so Dagger can request it
 * through the Factory interface; get and the static helper both route to the module's
 * provideTrustedDialogRepo.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.trusteddialog.TrustedDialogRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MailTrustedDialogModule_ProvideTrustedDialogRepoFactory implements Factory<TrustedDialogRepo> {
  private final MailTrustedDialogModule module;

  public MailTrustedDialogModule_ProvideTrustedDialogRepoFactory(MailTrustedDialogModule module) {
    this.module = module;
  }

  @Override
  public TrustedDialogRepo get() {
    return provideTrustedDialogRepo(module);
  }

  public static MailTrustedDialogModule_ProvideTrustedDialogRepoFactory create(
      MailTrustedDialogModule module) {
    return new MailTrustedDialogModule_ProvideTrustedDialogRepoFactory(module);
  }

  public static TrustedDialogRepo provideTrustedDialogRepo(MailTrustedDialogModule instance) {
    // checkNotNull turns a null result from the module into a NullPointerException carrying the
    // given message, so callers never receive null.
    return Preconditions.checkNotNull(instance.provideTrustedDialogRepo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
