/*
 * Produces the ServiceMapping by resolving a Context from its provider and handing it to the
 * module's provideServiceMapping method. The factory holds only the module and the provider, so
 * each get() repeats both steps. The static helper does the same with a Context that is already
 * resolved.
 */
package com.meltarix.portal.android.mail.login.fedcm.di;

import android.content.Context;

import com.meltarix.portal.android.mail.login.fedcm.data.ServiceMapping;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FedCMModule_ProvideServiceMappingFactory implements Factory<ServiceMapping> {
  private final FedCMModule module;

  private final Provider<Context> contextProvider;

  private FedCMModule_ProvideServiceMappingFactory(FedCMModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ServiceMapping get() {
    return provideServiceMapping(module, contextProvider.get());
  }

  public static FedCMModule_ProvideServiceMappingFactory create(FedCMModule module,
      Provider<Context> contextProvider) {
    return new FedCMModule_ProvideServiceMappingFactory(module, contextProvider);
  }

  public static ServiceMapping provideServiceMapping(FedCMModule instance, Context context) {
    // Fails fast with an exception if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideServiceMapping(context));
  }
}
