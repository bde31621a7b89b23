/*
 * Supplies an InAppPurchaseAvailabilityRepo by obtaining a LoginModuleAdapter from its provider
 * and passing it to LoginInjectionModule.provideIapAvailabilityRepo. A null return from the module
 * fails in Preconditions.checkNotNullFromProvides instead of reaching the class that is injected.
 * No scope is recorded and get keeps nothing between calls, so every call resolves the adapter and
 * asks the module for a repo again.
 */
package com.meltarix.portal.android.mail.login.di;

import com.meltarix.portal.android.inapppurchase.repository.InAppPurchaseAvailabilityRepo;
import com.meltarix.portal.android.mail.login.LoginModuleAdapter;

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
public final class LoginInjectionModule_ProvideIapAvailabilityRepoFactory implements Factory<InAppPurchaseAvailabilityRepo> {
  private final LoginInjectionModule module;

  private final Provider<LoginModuleAdapter> moduleAdapterProvider;

  private LoginInjectionModule_ProvideIapAvailabilityRepoFactory(LoginInjectionModule module,
      Provider<LoginModuleAdapter> moduleAdapterProvider) {
    this.module = module;
    this.moduleAdapterProvider = moduleAdapterProvider;
  }

  @Override
  public InAppPurchaseAvailabilityRepo get() {
    // The adapter is resolved only here, so its provider is not touched until a repo is requested.
    return provideIapAvailabilityRepo(module, moduleAdapterProvider.get());
  }

  public static LoginInjectionModule_ProvideIapAvailabilityRepoFactory create(
      LoginInjectionModule module, Provider<LoginModuleAdapter> moduleAdapterProvider) {
    return new LoginInjectionModule_ProvideIapAvailabilityRepoFactory(module, moduleAdapterProvider);
  }

  public static InAppPurchaseAvailabilityRepo provideIapAvailabilityRepo(LoginInjectionModule instance,
      LoginModuleAdapter moduleAdapter) {
    return Preconditions.checkNotNullFromProvides(instance.provideIapAvailabilityRepo(moduleAdapter));
  }
}
