/*
 * Supplies a HeaderProvider by passing a Context from contextProvider to
 * LoginInjectionModule.provideHeaderProvider and rejecting a null result. The scope annotation
 * names LoginScope, but get keeps no instance and goes through the module on every call.
 */
package com.meltarix.portal.android.mail.login.di;

import android.content.Context;

import com.meltarix.portal.android.lib.rest.HeaderProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.meltarix.portal.android.mail.login.LoginScope")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginInjectionModule_ProvideHeaderProviderFactory implements Factory<HeaderProvider> {
  private final LoginInjectionModule module;

  private final Provider<Context> contextProvider;

  private LoginInjectionModule_ProvideHeaderProviderFactory(LoginInjectionModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public HeaderProvider get() {
    // The Context is fetched from its provider only here, at call time, so create does not need a
    // Context to exist yet.
    return provideHeaderProvider(module, contextProvider.get());
  }

  public static LoginInjectionModule_ProvideHeaderProviderFactory create(
      LoginInjectionModule module, Provider<Context> contextProvider) {
    return new LoginInjectionModule_ProvideHeaderProviderFactory(module, contextProvider);
  }

  public static HeaderProvider provideHeaderProvider(LoginInjectionModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideHeaderProvider(context));
  }
}
