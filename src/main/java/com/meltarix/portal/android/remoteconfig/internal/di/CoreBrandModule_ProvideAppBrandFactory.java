/*
 * Resolves the AppBrand for the dependency graph from the application Context. It calls the shared
 * CoreBrandModule.INSTANCE rather than holding a module reference, so create() needs only the
 * Context provider. A null brand fails with an exception.
 */
package com.meltarix.portal.android.remoteconfig.internal.di;

import android.content.Context;

import com.meltarix.portal.authentication.login.AppBrand;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CoreBrandModule_ProvideAppBrandFactory implements Factory<AppBrand> {
  private final Provider<Context> appContextProvider;

  private CoreBrandModule_ProvideAppBrandFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AppBrand get() {
    return provideAppBrand(appContextProvider.get());
  }

  public static CoreBrandModule_ProvideAppBrandFactory create(
      Provider<Context> appContextProvider) {
    return new CoreBrandModule_ProvideAppBrandFactory(appContextProvider);
  }

  public static AppBrand provideAppBrand(Context appContext) {
    // Going through the static INSTANCE is why no module is stored or passed in, and a null brand
    // throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(CoreBrandModule.INSTANCE.provideAppBrand(appContext));
  }
}
