/*
 * Supplies an AppBrand for Dagger by passing the application Context from its provider to
 * LoginInjectionModule.provideAppBrand and rejecting a null result. create wires the module and
 * the Context provider into a new factory, and get resolves the Context on each call. The static
 * provideAppBrand runs the same path for callers that already hold a module and a Context.
 */
package com.meltarix.portal.android.mail.login.di;

import android.content.Context;

import com.meltarix.portal.authentication.login.AppBrand;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginInjectionModule_ProvideAppBrandFactory implements Factory<AppBrand> {
  private final LoginInjectionModule module;

  private final Provider<Context> appContextProvider;

  private LoginInjectionModule_ProvideAppBrandFactory(LoginInjectionModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AppBrand get() {
    return provideAppBrand(module, appContextProvider.get());
  }

  public static LoginInjectionModule_ProvideAppBrandFactory create(LoginInjectionModule module,
      Provider<Context> appContextProvider) {
    return new LoginInjectionModule_ProvideAppBrandFactory(module, appContextProvider);
  }

  // Throws NullPointerException if the module method returns null.
  public static AppBrand provideAppBrand(LoginInjectionModule instance, Context appContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppBrand(appContext));
  }
}
