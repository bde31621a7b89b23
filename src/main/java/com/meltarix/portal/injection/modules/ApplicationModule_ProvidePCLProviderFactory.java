/*
 * Supplies a PCLProvider by handing a Context, fetched from its provider, to
 * ApplicationModule.providePCLProvider. create() only stores the module and the provider, the
 * Context is resolved on each get(), and the static proxy makes the same module call for a caller
 * that already holds a Context.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;

import com.meltarix.android.pcl.persistance.PCLProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvidePCLProviderFactory implements Factory<PCLProvider> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private ApplicationModule_ProvidePCLProviderFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PCLProvider get() {
    // Each call asks the module again, so no instance is kept here; a null result throws
    // NullPointerException instead of reaching the injection site.
    return Preconditions.checkNotNullFromProvides(module.providePCLProvider(contextProvider.get()));  }

  public static ApplicationModule_ProvidePCLProviderFactory create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidePCLProviderFactory(module, contextProvider);
  }

  /** Proxies {@link ApplicationModule#providePCLProvider(Context)}. */
  public static PCLProvider providePCLProvider(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePCLProvider(context));
  }
}
