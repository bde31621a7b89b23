/*
 * Produces an AppInstallationTime by passing the Context from its provider to the module's
 * provideAppInstallationTime method. create() wires the module and the provider together. The
 * static provideAppInstallationTime can also be called on its own with a concrete Context. Nothing
 * is cached here, so each get() resolves the Context and calls the module anew.
 */
package com.meltarix.portal.android.mail.login.fedcm.di;

import android.content.Context;

import com.meltarix.portal.android.mail.login.fedcm.data.AppInstallationTime;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FedCMModule_ProvideAppInstallationTimeFactory implements Factory<AppInstallationTime> {
  private final FedCMModule module;

  private final Provider<Context> contextProvider;

  private FedCMModule_ProvideAppInstallationTimeFactory(FedCMModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppInstallationTime get() {
    return provideAppInstallationTime(module, contextProvider.get());
  }

  public static FedCMModule_ProvideAppInstallationTimeFactory create(FedCMModule module,
      Provider<Context> contextProvider) {
    return new FedCMModule_ProvideAppInstallationTimeFactory(module, contextProvider);
  }

  public static AppInstallationTime provideAppInstallationTime(FedCMModule instance,
      Context context) {
    // Rejects a null result from the module with an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideAppInstallationTime(context));
  }
}
