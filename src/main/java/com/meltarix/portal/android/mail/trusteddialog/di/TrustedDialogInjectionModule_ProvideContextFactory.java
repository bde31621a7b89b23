/*
 * Supplies the Context by calling TrustedDialogInjectionModule.provideContext on each get. Caching
 * comes from the SingleCheck wrapper the component adds.
 */
package com.meltarix.portal.android.mail.trusteddialog.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrustedDialogInjectionModule_ProvideContextFactory implements Factory<Context> {
  private final TrustedDialogInjectionModule module;

  public TrustedDialogInjectionModule_ProvideContextFactory(TrustedDialogInjectionModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static TrustedDialogInjectionModule_ProvideContextFactory create(
      TrustedDialogInjectionModule module) {
    return new TrustedDialogInjectionModule_ProvideContextFactory(module);
  }

  public static Context provideContext(TrustedDialogInjectionModule instance) {
    // Fails right away with NullPointerException if the module returns no context, instead of
    // passing null on to the request executor.
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
